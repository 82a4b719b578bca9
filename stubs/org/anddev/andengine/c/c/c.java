/* Stand-in for the AndEngine game engine (not rebuilt): RenderOptions (never named by the project). */
package org.anddev.andengine.c.c;

/** Rendering switches of an EngineOptions. */
public class c {
	/** Disables the vertex buffer object extension; nothing is drawn, so it changes nothing. */
	public void b() {
	}
}
