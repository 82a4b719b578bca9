/* Stand-in for the AndEngine game engine (not rebuilt): TextureManager, under its obfuscated name. */
package org.anddev.andengine.opengl.c;

import android.util.Log;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Loads textures once each. */
public class e_2 {
	private final Set<a_2> textures = new CopyOnWriteArraySet<a_2>();

	/**
	 * loadTexture. An unreadable stream is logged, as the engine does; a source that gives no
	 * bitmap throws.
	 */
	public void a(a_2 texture) {
		if (!textures.add(texture)) {
			return;
		}
		texture.markLoaded();
		try {
			texture.loadToHardware();
		} catch (IOException e) {
			Log.e("AndEngine", "Error loading texture " + texture, e);
		}
	}
}
