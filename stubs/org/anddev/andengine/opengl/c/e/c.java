/* Stand-in for the AndEngine game engine (not rebuilt): TiledTextureRegion, under its obfuscated name. */
package org.anddev.andengine.opengl.c.e;

/** A rectangle of a texture cut into columns x rows tiles. */
public class c {
	private volatile int width;
	private final int height;
	private final int columns;
	private final int rows;

	public c(org.anddev.andengine.opengl.c.a_2 texture, int x, int y, int width, int height,
			int columns, int rows) {
		this.width = width;
		this.height = height;
		this.columns = columns;
		this.rows = rows;
	}

	/** setWidth. */
	public void a(int width) {
		this.width = width;
	}

	public int getTileColumns() {
		return columns;
	}

	public int getTileRows() {
		return rows;
	}

	public int getTileCount() {
		return columns * rows;
	}

	public int getTileWidth() {
		return width / columns;
	}

	public int getTileHeight() {
		return height / rows;
	}
}
