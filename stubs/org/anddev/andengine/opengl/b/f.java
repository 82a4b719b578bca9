/* Stand-in for the AndEngine game engine (not rebuilt): the Font made by the FontFactory, under its obfuscated name. */
package org.anddev.andengine.opengl.b;

import android.graphics.Typeface;

/** A Font read from a font file. */
public class f extends a_2 {
	public f(org.anddev.andengine.opengl.c.a_2 texture, Typeface typeface, float size, int color) {
		super(texture, typeface, size, color);
	}
}
