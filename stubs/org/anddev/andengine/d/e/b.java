/* Stand-in for the AndEngine game engine (not rebuilt): (Tiled)Sprite, under its obfuscated name. */
package org.anddev.andengine.d.e;

/** A sprite showing one tile of a tiled texture region; sized to the tile. */
public class b extends org.anddev.andengine.d.d.a implements org.anddev.andengine.d.c.e {
	private final org.anddev.andengine.opengl.c.e.c region;
	private volatile int tileIndex;

	public b(float x, float y, org.anddev.andengine.opengl.c.e.c region) {
		super(x, y, region.getTileWidth(), region.getTileHeight());
		this.region = region;
	}

	/** setCurrentTileIndex; an index past the last tile is ignored, as in the engine. */
	public void b(int tileIndex) {
		if (tileIndex >= 0 && tileIndex < region.getTileCount()) {
			this.tileIndex = tileIndex;
		}
	}

	/** setCurrentTileIndex by column and row. */
	public void a(int column, int row) {
		if (column >= 0 && column < region.getTileColumns() && row >= 0
				&& row < region.getTileRows()) {
			this.tileIndex = row * region.getTileColumns() + column;
		}
	}

	/** onAreaTouched: not handled unless a subclass does. */
	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY) {
		return false;
	}
}
