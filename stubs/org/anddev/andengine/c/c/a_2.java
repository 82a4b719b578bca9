/* Stand-in for the AndEngine game engine (not rebuilt): EngineOptions, under its obfuscated name. */
package org.anddev.andengine.c.c;

/** What an Engine is built with: orientation, resolution policy, camera, sound and music needs. */
public class a_2 {
	private final b orientation;
	private final org.anddev.andengine.c.c.a.c resolutionPolicy;
	private final org.anddev.andengine.c.a.a_2 camera;
	private final c renderOptions = new c();
	private boolean needsSound;
	private boolean needsMusic;

	public a_2(b orientation, org.anddev.andengine.c.c.a.c resolutionPolicy,
			org.anddev.andengine.c.a.a_2 camera) {
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	/** Asks for sound. */
	public a_2 i() {
		needsSound = true;
		return this;
	}

	/** Asks for music. */
	public a_2 k() {
		needsMusic = true;
		return this;
	}

	/** The render options. */
	public c b() {
		return renderOptions;
	}

	public b getScreenOrientation() {
		return orientation;
	}

	public org.anddev.andengine.c.c.a.c getResolutionPolicy() {
		return resolutionPolicy;
	}

	public org.anddev.andengine.c.a.a_2 getCamera() {
		return camera;
	}

	public boolean needsSound() {
		return needsSound;
	}

	public boolean needsMusic() {
		return needsMusic;
	}
}
