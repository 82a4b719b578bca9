/* Stand-in for the AndEngine game engine (not rebuilt): MusicManager (never named by the project). */
package org.anddev.andengine.a.a;

/** Master volume of the music; nothing is heard, so it is not kept. */
public class c {
	/** setMasterVolume. */
	public void a(float volume) {
	}
}
