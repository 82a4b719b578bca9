/* Stand-in for the AndEngine game engine (not rebuilt): SoundManager (never named by the project). */
package org.anddev.andengine.a.b;

/** Master volume of the sounds; nothing is heard, so it is not kept. */
public class c {
	/** setMasterVolume. */
	public void a(float volume) {
	}
}
