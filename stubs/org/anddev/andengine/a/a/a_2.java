/* Stand-in for the AndEngine game engine (not rebuilt): Music, under its obfuscated name. */
package org.anddev.andengine.a.a;

/** A music track read from the assets. Nothing is heard. */
public class a_2 {
	a_2() {
	}

	/** play (the same member as Sound's play). */
	public void f() {
	}

	/** pause. */
	public void g() {
	}
}
