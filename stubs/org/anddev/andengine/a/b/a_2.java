/* Stand-in for the AndEngine game engine (not rebuilt): Sound, under its obfuscated name. */
package org.anddev.andengine.a.b;

/** A short sound read from the assets. Nothing is heard: plays are counted. */
public class a_2 {
	private final c manager;
	private final String path;
	private volatile int plays;

	a_2(c manager, String path) {
		this.manager = manager;
		this.path = path;
	}

	/** play. */
	public void f() {
		plays++;
	}

	public int getPlayCount() {
		return plays;
	}

	public String getAssetPath() {
		return path;
	}

	public c getSoundManager() {
		return manager;
	}
}
