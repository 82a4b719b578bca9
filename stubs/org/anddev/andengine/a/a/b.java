/* Stand-in for the AndEngine game engine (not rebuilt): MusicFactory, under its obfuscated name. */
package org.anddev.andengine.a.a;

import android.content.Context;

import java.io.IOException;

/** Makes music from files in the assets. */
public final class b {
	private static String basePath = "";

	private b() {
	}

	/** setAssetBasePath. */
	public static void a(String path) {
		basePath = path;
	}

	/** createMusicFromAsset: a missing file throws, as opening it in the engine does. */
	public static a_2 a(c manager, Context context, String file) throws IOException {
		String path = basePath + file;
		context.getAssets().open(path).close();
		return new a_2();
	}
}
