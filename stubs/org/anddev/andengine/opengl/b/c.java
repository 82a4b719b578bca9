/* Stand-in for the AndEngine game engine (not rebuilt): FontManager (never named by the project). */
package org.anddev.andengine.opengl.b;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Holds the loaded fonts. */
public class c {
	private final Set<a_2> fonts = new CopyOnWriteArraySet<a_2>();

	/** loadFont. */
	public void a(a_2 font) {
		fonts.add(font);
	}

	public boolean isLoaded(a_2 font) {
		return fonts.contains(font);
	}
}
