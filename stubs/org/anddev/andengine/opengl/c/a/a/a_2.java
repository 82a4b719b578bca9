/* Stand-in for the AndEngine game engine (not rebuilt): BitmapTextureAtlas, under its obfuscated name. */
package org.anddev.andengine.opengl.c.a.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.opengl.c.f_2;

/** A texture that image files and sources are placed on. */
public class a_2 extends org.anddev.andengine.opengl.c.a_2 {
	/** Asset paths whose file could not be read. */
	private final List<String> unreadable = new CopyOnWriteArrayList<String>();

	public a_2(int width, int height, f_2 options) {
	}

	/** clearTextureAtlasSources. */
	public void i() {
		unreadable.clear();
	}

	void addAsset(String path, boolean readable) {
		if (!readable) {
			unreadable.add(path);
			if (isLoadedToHardware()) {
				failUpload(path);
			}
		}
	}

	@Override
	protected void loadToHardware() {
		if (!unreadable.isEmpty()) {
			failUpload(unreadable.get(0));
		}
	}

	private static void failUpload(String path) {
		throw new IllegalArgumentException("AssetBitmapTextureAtlasSource: " + path
				+ " returned a null Bitmap.");
	}
}
