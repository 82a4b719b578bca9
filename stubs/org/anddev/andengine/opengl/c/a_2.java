/* Stand-in for the AndEngine game engine (not rebuilt): Texture, under its obfuscated name. */
package org.anddev.andengine.opengl.c;

import java.io.IOException;

/** A texture. Nothing is drawn: loading it only reads what it is made of. */
public abstract class a_2 {
	private volatile boolean loaded;

	/** Whether the TextureManager has loaded it. */
	public boolean isLoadedToHardware() {
		return loaded;
	}

	/** Reads the texture's sources, as uploading them would. */
	protected abstract void loadToHardware() throws IOException;

	final void markLoaded() {
		loaded = true;
	}
}
