/* Stand-in for the AndEngine game engine (not rebuilt): BitmapTextureFormat, under its obfuscated name. */
package org.anddev.andengine.opengl.c.d.a;

/** Pixel format of a BitmapTexture. */
public enum e {
	RGBA_8888
}
