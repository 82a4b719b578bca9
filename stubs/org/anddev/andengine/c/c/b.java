/* Stand-in for the AndEngine game engine (not rebuilt): ScreenOrientation, under its obfuscated name. */
package org.anddev.andengine.c.c;

/** Orientation an EngineOptions asks for. */
public enum b {
	LANDSCAPE, PORTRAIT
}
