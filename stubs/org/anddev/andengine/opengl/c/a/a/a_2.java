/* Stand-in for the AndEngine game engine (not rebuilt): BitmapTextureAtlas, under its obfuscated name. */
package org.anddev.andengine.opengl.c.a.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.opengl.c.f_2;

/** A texture that image files and sources are placed on. */
public class a_2 extends org.anddev.andengine.opengl.c.a_2 {
	private final int width;
	private final int height;
	private final f_2 options;
	/** Asset paths and sources placed on the atlas. */
	private final List<Object> sources = new CopyOnWriteArrayList<Object>();
	/** Asset paths whose file could not be read. */
	private final List<String> unreadable = new CopyOnWriteArrayList<String>();

	public a_2(int width, int height, f_2 options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}

	/** clearTextureAtlasSources. */
	public void i() {
		sources.clear();
		unreadable.clear();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public f_2 getTextureOptions() {
		return options;
	}

	public int getSourceCount() {
		return sources.size();
	}

	void addAsset(String path, boolean readable) {
		sources.add(path);
		if (!readable) {
			unreadable.add(path);
			if (isLoadedToHardware()) {
				failUpload(path);
			}
		}
	}

	void addSource(org.anddev.andengine.opengl.c.a.a.a.b source) {
		sources.add(source);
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
