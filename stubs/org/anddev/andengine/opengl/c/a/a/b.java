/* Stand-in for the AndEngine game engine (not rebuilt): BitmapTextureAtlasTextureRegionFactory, under its obfuscated name. */
package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/** Places asset images and sources on an atlas and cuts regions for them. */
public final class b {
	private static String basePath = "";

	private b() {
	}

	/** setAssetBasePath. */
	public static void a(String path) {
		basePath = path;
	}

	/**
	 * createTiledFromAsset. The file is read for its size; an unreadable one is logged here and
	 * fails when the atlas is loaded, as in the engine.
	 */
	public static org.anddev.andengine.opengl.c.e.c a(a_2 atlas, Context context, String file,
			int x, int y, int columns, int rows) {
		String path = basePath + file;
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		boolean readable = false;
		try {
			InputStream in = context.getAssets().open(path);
			try {
				BitmapFactory.decodeStream(in, null, bounds);
				readable = true;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e("AndEngine", "Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: "
					+ path, e);
		}
		atlas.addAsset(path, readable);
		return new org.anddev.andengine.opengl.c.e.c(atlas, x, y, Math.max(bounds.outWidth, 0),
				Math.max(bounds.outHeight, 0), columns, rows);
	}

	/** createFromSource. */
	public static org.anddev.andengine.opengl.c.e.c a(a_2 atlas,
			org.anddev.andengine.opengl.c.a.a.a.b source, int x, int y) {
		return new org.anddev.andengine.opengl.c.e.c(atlas, x, y, source.a(), source.b(), 1, 1);
	}
}
