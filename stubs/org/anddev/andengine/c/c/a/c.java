/* Stand-in for the AndEngine game engine (not rebuilt): RatioResolutionPolicy, under its obfuscated name. */
package org.anddev.andengine.c.c.a;

/** Keeps the given width:height ratio when the surface is sized. */
public class c {
	private final float width;
	private final float height;

	public c(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
