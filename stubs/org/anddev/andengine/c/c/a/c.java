/* Stand-in for the AndEngine game engine (not rebuilt): RatioResolutionPolicy, under its obfuscated name. */
package org.anddev.andengine.c.c.a;

/** Would keep the given width:height ratio when the surface is sized; nothing is drawn here. */
public class c {
	public c(float width, float height) {
	}
}
