/* Stand-in for the AndEngine game engine (not rebuilt): MusicManager (never named by the project). */
package org.anddev.andengine.a.a;

/** Master volume of the music. */
public class c {
	private volatile float masterVolume = 1f;

	/** setMasterVolume. */
	public void a(float volume) {
		masterVolume = volume;
	}

	public float getMasterVolume() {
		return masterVolume;
	}
}
