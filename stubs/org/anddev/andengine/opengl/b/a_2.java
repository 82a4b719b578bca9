/* Stand-in for the AndEngine game engine (not rebuilt): Font, under its obfuscated name. */
package org.anddev.andengine.opengl.b;

import android.graphics.Typeface;

/**
 * A typeface at a size and colour. Nothing is drawn, so text is measured by a fixed rule: each
 * character 0.6 of the size wide, each line 1.2 of the size high.
 */
public class a_2 {
	private final org.anddev.andengine.opengl.c.a_2 texture;
	private final Typeface typeface;
	private final float size;
	private final int color;

	public a_2(org.anddev.andengine.opengl.c.a_2 texture, Typeface typeface, float size, int color) {
		this.texture = texture;
		this.typeface = typeface;
		this.size = size;
		this.color = color;
	}

	public org.anddev.andengine.opengl.c.a_2 getTexture() {
		return texture;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public float getSize() {
		return size;
	}

	public int getColor() {
		return color;
	}

	public float getLineHeight() {
		return size * 1.2f;
	}

	public float getStringWidth(String text) {
		return text.length() * size * 0.6f;
	}
}
