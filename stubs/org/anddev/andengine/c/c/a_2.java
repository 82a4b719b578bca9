/* Stand-in for the AndEngine game engine (not rebuilt): EngineOptions, under its obfuscated name. */
package org.anddev.andengine.c.c;

/** What an Engine is built with; of it the stand-in uses only the camera. */
public class a_2 {
	private final org.anddev.andengine.c.a.a_2 camera;
	private final c renderOptions = new c();

	public a_2(b orientation, org.anddev.andengine.c.c.a.c resolutionPolicy,
			org.anddev.andengine.c.a.a_2 camera) {
		this.camera = camera;
	}

	/** Asks for sound. */
	public a_2 i() {
		return this;
	}

	/** Asks for music. */
	public a_2 k() {
		return this;
	}

	/** The render options. */
	public c b() {
		return renderOptions;
	}

	public org.anddev.andengine.c.a.a_2 getCamera() {
		return camera;
	}
}
