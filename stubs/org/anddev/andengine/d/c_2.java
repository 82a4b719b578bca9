/* Stand-in for the AndEngine game engine (not rebuilt): Entity, under its obfuscated name. */
package org.anddev.andengine.d;

/**
 * A node of the scene graph: position, rotation and its centre, z-index and parent. Nothing is
 * drawn, so colour, alpha, visibility and the drawing order of the children are not kept.
 * Setters may be called from any thread.
 */
public class c_2 {
	private volatile float x;
	private volatile float y;
	private volatile float rotation;
	/** The rotation centre, relative to the position (setRotationCenter). */
	protected volatile float centerX, centerY;
	private volatile int zIndex;
	private volatile c_2 parent;

	public c_2() {
	}

	public c_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** setPosition. */
	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** getX. */
	public float O() {
		return x;
	}

	/** getY. */
	public float P() {
		return y;
	}

	/** getRotation, in degrees. */
	public float Q() {
		return rotation;
	}

	/** setRotation, in degrees. */
	public void b(float rotation) {
		this.rotation = rotation;
	}

	/** setRotationCenter. */
	public void c(float centerX, float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
	}

	/** setVisible. */
	public void c(boolean visible) {
	}

	/** hasParent. */
	public boolean M() {
		return parent != null;
	}

	/** setZIndex. */
	public void m(int zIndex) {
		this.zIndex = zIndex;
	}

	/** getZIndex. */
	public int N() {
		return zIndex;
	}

	/** sortChildren: by z-index, the drawing order. */
	public void T() {
	}

	/** attachChild: an entity that already has a parent is refused, as in the engine. */
	public void b(c_2 child) {
		synchronized (child) {
			if (child.parent != null) {
				throw new IllegalStateException("pEntity already has a parent!");
			}
			child.parent = this;
		}
	}

	/** detachChild: false when it was not a child. */
	public boolean c(c_2 child) {
		synchronized (child) {
			if (child.parent != this) {
				return false;
			}
			child.parent = null;
			return true;
		}
	}

	/** setColor. */
	public void a(float red, float green, float blue) {
	}

	/** setColor with alpha. */
	public void a(float red, float green, float blue, float alpha) {
	}

	/** X in scene coordinates: the sum of the positions up the parents. */
	public float getSceneX() {
		c_2 p = parent;
		return p == null ? x : x + p.getSceneX();
	}

	/** Y in scene coordinates. */
	public float getSceneY() {
		c_2 p = parent;
		return p == null ? y : y + p.getSceneY();
	}
}
