/* Stand-in for the AndEngine game engine (not rebuilt): Music, under its obfuscated name. */
package org.anddev.andengine.a.a;

/** A music track read from the assets. Nothing is heard: the playing state is kept. */
public class a_2 {
	private final c manager;
	private final String path;
	private volatile boolean playing;

	a_2(c manager, String path) {
		this.manager = manager;
		this.path = path;
	}

	/** play (the same member as Sound's play). */
	public void f() {
		playing = true;
	}

	/** pause. */
	public void g() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public String getAssetPath() {
		return path;
	}

	public c getMusicManager() {
		return manager;
	}
}
