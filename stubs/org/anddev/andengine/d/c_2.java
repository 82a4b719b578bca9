/* Stand-in for the AndEngine game engine (not rebuilt): Entity, under its obfuscated name. */
package org.anddev.andengine.d;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A node of the scene graph: position, rotation, colour and alpha, visibility, z-index, parent and
 * children. Setters may be called from any thread.
 */
public class c_2 {
	private volatile float x;
	private volatile float y;
	private volatile float rotation;
	private volatile float rotationCenterX;
	private volatile float rotationCenterY;
	private volatile float red = 1f;
	private volatile float green = 1f;
	private volatile float blue = 1f;
	private volatile float alpha = 1f;
	private volatile boolean visible = true;
	private volatile int zIndex;
	private volatile c_2 parent;
	private final List<c_2> children = new CopyOnWriteArrayList<c_2>();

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
		this.rotationCenterX = centerX;
		this.rotationCenterY = centerY;
	}

	/** setVisible. */
	public void c(boolean visible) {
		this.visible = visible;
	}

	/** hasParent. */
	public boolean M() {
		return parent != null;
	}

	/** setZIndex: takes effect on the next sortChildren of the parent. */
	public void m(int zIndex) {
		this.zIndex = zIndex;
	}

	/** getZIndex. */
	public int N() {
		return zIndex;
	}

	/** sortChildren: by z-index, keeping the order of equal ones. */
	public void T() {
		synchronized (children) {
			children.sort((first, second) -> Integer.compare(first.zIndex, second.zIndex));
		}
	}

	/** attachChild: an entity that already has a parent is refused, as in the engine. */
	public void b(c_2 child) {
		synchronized (children) {
			if (child.parent != null) {
				throw new IllegalStateException("pEntity already has a parent!");
			}
			child.parent = this;
			children.add(child);
		}
	}

	/** detachChild: false when it was not a child. */
	public boolean c(c_2 child) {
		synchronized (children) {
			if (!children.remove(child)) {
				return false;
			}
			child.parent = null;
			return true;
		}
	}

	/** setColor; alpha stays. */
	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** setColor with alpha. */
	public void a(float red, float green, float blue, float alpha) {
		a(red, green, blue);
		this.alpha = alpha;
	}

	public boolean isVisible() {
		return visible;
	}

	public float getRotationCenterX() {
		return rotationCenterX;
	}

	public float getRotationCenterY() {
		return rotationCenterY;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

	public float getAlpha() {
		return alpha;
	}

	public c_2 getParent() {
		return parent;
	}

	public int getChildCount() {
		return children.size();
	}

	public c_2 getChild(int index) {
		return children.get(index);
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
