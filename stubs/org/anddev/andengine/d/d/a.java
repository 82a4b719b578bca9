/* Stand-in for the AndEngine game engine (not rebuilt): Shape (never named by the project). */
package org.anddev.andengine.d.d;

/** An entity with a width and a height. */
public abstract class a extends org.anddev.andengine.d.c_2 {
	private volatile float width;
	private volatile float height;

	protected a(float x, float y, float width, float height) {
		super(x, y);
		this.width = width;
		this.height = height;
		centerX = width / 2; // the engine's shapes turn about their middle
		centerY = height / 2;
	}

	/** getWidth. */
	public float h() {
		return width;
	}

	/** getHeight. */
	public float i() {
		return height;
	}

	/** setWidth. */
	public void d(float width) {
		this.width = width;
	}

	/** setHeight. */
	public void e(float height) {
		this.height = height;
	}

	/** setSize. */
	public void f(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** Whether the scene point lies on the shape, turned by its rotation about its rotation centre. */
	public boolean contains(float sceneX, float sceneY) {
		double angle = Math.toRadians(Q());
		float dx = sceneX - getSceneX() - centerX;
		float dy = sceneY - getSceneY() - centerY;
		double localX = centerX + dx * Math.cos(angle) + dy * Math.sin(angle);
		double localY = centerY - dx * Math.sin(angle) + dy * Math.cos(angle);
		return localX >= 0 && localY >= 0 && localX <= width && localY <= height;
	}
}
