/* Stand-in for the AndEngine game engine (not rebuilt): TouchEvent, under its obfuscated name. */
package org.anddev.andengine.e.a;

/** A touch in scene coordinates; the action is MotionEvent's (0 down, 1 up, 2 move, 3 cancel). */
public class a_2 {
	private final int action;
	private final float x;
	private final float y;

	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	/** getAction. */
	public int e() {
		return action;
	}

	/** getX in scene coordinates. */
	public float b() {
		return x;
	}

	/** getY in scene coordinates. */
	public float c() {
		return y;
	}
}
