/* Stand-in for the AndEngine game engine (not rebuilt): FontManager (never named by the project). */
package org.anddev.andengine.opengl.b;

/** Loads fonts; nothing is drawn, so none is kept. */
public class c {
	/** loadFont. */
	public void a(a_2 font) {
	}
}
