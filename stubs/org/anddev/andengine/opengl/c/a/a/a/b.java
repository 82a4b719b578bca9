/* Stand-in for the AndEngine game engine (not rebuilt): IBitmapTextureAtlasSource, under its obfuscated name. */
package org.anddev.andengine.opengl.c.a.a.a;

import android.graphics.Bitmap;

/** A source of pixels placed on a BitmapTextureAtlas. */
public interface b {
	/** Width. */
	int a();

	/** Height. */
	int b();

	/** onLoadBitmap. */
	Bitmap a(Bitmap.Config config);
}
