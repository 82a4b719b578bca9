/* Stand-in for the AndEngine game engine (not rebuilt): ColorBackground, under its obfuscated name. */
package org.anddev.andengine.d.c.a;

/** A scene background of one colour; nothing is drawn, so it is not kept. */
public class b {
	public b(float red, float green) {
	}
}
