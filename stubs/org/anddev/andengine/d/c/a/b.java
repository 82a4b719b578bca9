/* Stand-in for the AndEngine game engine (not rebuilt): ColorBackground, under its obfuscated name. */
package org.anddev.andengine.d.c.a;

/** A scene background of one colour, held as given. */
public class b {
	private final float red;
	private final float green;

	public b(float red, float green) {
		this.red = red;
		this.green = green;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}
}
