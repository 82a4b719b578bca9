/* Stand-in for the AndEngine game engine (not rebuilt): FontFactory, under its obfuscated name. */
package org.anddev.andengine.opengl.b;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

/** Makes fonts from font files in the assets. */
public final class b {
	/** Size of the fonts made here. */
	private static final float SIZE = 24f;
	private static String basePath = "";

	private b() {
	}

	/** setAssetBasePath. */
	public static void a(String path) {
		basePath = path;
	}

	/** createFromAsset: a missing file fails as Typeface.createFromAsset does. */
	public static f a(org.anddev.andengine.opengl.c.a_2 texture, Context context, String file) {
		String path = basePath + file;
		try {
			InputStream in = context.getAssets().open(path);
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("Font asset not found " + path, e);
		}
		return new f(texture, Typeface.DEFAULT, SIZE, Color.WHITE);
	}
}
