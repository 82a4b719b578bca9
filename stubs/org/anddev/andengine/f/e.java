/* Stand-in for the AndEngine game engine (not rebuilt): HorizontalAlign, under its obfuscated name. */
package org.anddev.andengine.f;

/** Horizontal alignment of a Text's lines. */
public enum e {
	CENTER
}
