/* Stand-in for the AndEngine game engine (not rebuilt): BaseTextureAtlasSource, under its obfuscated name. */
package org.anddev.andengine.opengl.c.f;

/** Base of the texture atlas sources. */
public abstract class a_2 {
	protected a_2() {
	}
}
