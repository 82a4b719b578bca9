/* Stand-in for the AndEngine game engine (not rebuilt): IUpdateHandler, under its obfuscated name. */
package org.anddev.andengine.c.b;

/** Called on every engine update. */
public interface a_2 {
	/** onUpdate: the seconds since the last update. */
	void a(float secondsElapsed);
}
