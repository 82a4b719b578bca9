/* Stand-in for the AndEngine game engine (not rebuilt): Font, under its obfuscated name. */
package org.anddev.andengine.opengl.b;

import android.graphics.Typeface;

/**
 * A typeface at a size and colour. Nothing is drawn, so text is measured by a fixed rule: each
 * character 0.6 of the size wide, each line 1.2 of the size high.
 */
public class a_2 {
	private final float size;

	public a_2(org.anddev.andengine.opengl.c.a_2 texture, Typeface typeface, float size, int color) {
		this.size = size;
	}

	public float getLineHeight() {
		return size * 1.2f;
	}

	public float getStringWidth(String text) {
		return text.length() * size * 0.6f;
	}
}
