/* Stand-in for the AndEngine game engine (not rebuilt): SoundFactory, under its obfuscated name. */
package org.anddev.andengine.a.b;

import android.content.Context;

import java.io.IOException;

/** Makes sounds from files in the assets. */
public final class b {
	private static String basePath = "";

	private b() {
	}

	/** setAssetBasePath. */
	public static void a(String path) {
		basePath = path;
	}

	/** createSoundFromAsset: a missing file throws, as opening it in the engine does. */
	public static a_2 a(c manager, Context context, String file) throws IOException {
		String path = basePath + file;
		context.getAssets().open(path).close();
		return new a_2();
	}
}
