/* Stand-in for the AndEngine game engine (not rebuilt): Camera, under its obfuscated name. */
package org.anddev.andengine.c.a;

/** The part of the scene that is shown: scene units across and down the surface. */
public class a_2 {
	private final float width;
	private final float height;

	public a_2(float width, float height) {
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
