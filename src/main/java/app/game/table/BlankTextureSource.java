/*
 * Supplies a bitmap of fixed width and height whose every pixel is 0, to texture code that reads
 * the size through a() and b() and the image through a(Bitmap.Config). Each call to
 * a(Bitmap.Config) allocates width*height ints.
 */
package app.game.table;

import android.graphics.Bitmap;

@SuppressWarnings("unused")
public final class BlankTextureSource extends org.anddev.andengine.opengl.c.f.a_2 implements org.anddev.andengine.opengl.c.a.a.a.b {

	private final int width, height;
	
	public BlankTextureSource(final int width, final int height) {
		this.width = width;
		this.height = height;
	}
	
	@Override public final int a() {
		return this.width;
	}

	@Override public final int b() {
		return this.height;
	}

	@Override public final Bitmap a(Bitmap.Config pBitmapConfig) {
		final int[] pixels = new int[this.width * this.height];

		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				// Bitmap.createBitmap reads these ints as ARGB colours, so 0 is fully transparent
				// black.
				pixels[(y * this.width) + x] = 0;
			}
		}

		return Bitmap.createBitmap(pixels, this.width, this.height, pBitmapConfig);
	}

	@Override public final String toString() {
		return this.getClass().getSimpleName() + "(" + this.width + " x " + this.height + ")";
	}

}
