/* Stand-in for the AndEngine game engine (not rebuilt): SoundManager (never named by the project). */
package org.anddev.andengine.a.b;

/** Master volume of the sounds. */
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
