/* Stand-in for the AndEngine game engine (not rebuilt): Scene.ITouchArea, under its obfuscated name. */
package org.anddev.andengine.d.c;

/** Something on a scene that takes touches. */
public interface e {
	/** onAreaTouched, with the touch in the area's own coordinates; true when it is handled. */
	boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY);
}
