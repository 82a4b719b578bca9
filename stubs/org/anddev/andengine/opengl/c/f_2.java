/* Stand-in for the AndEngine game engine (not rebuilt): TextureOptions, under its obfuscated name. */
package org.anddev.andengine.opengl.c;

/** Filtering options of a texture; the stand-in draws nothing, so they are only held. */
public final class f_2 {
	/** Bilinear filtering. */
	public static final f_2 b = new f_2();
	/** Bilinear filtering with premultiplied alpha. */
	public static final f_2 f = new f_2();

	private f_2() {
	}
}
