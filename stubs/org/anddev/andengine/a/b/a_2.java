/* Stand-in for the AndEngine game engine (not rebuilt): Sound, under its obfuscated name. */
package org.anddev.andengine.a.b;

/** A short sound read from the assets. Nothing is heard. */
public class a_2 {
	a_2() {
	}

	/** play. */
	public void f() {
	}
}
