/*
 * Mutable pair of float coordinates; the no-argument constructor leaves both at zero.
 */
package archer.common;

public final class Position {
	public float posX;
	public float posY;

	public Position(float x, float y) {
		posX = x;
		posY = y;
	}

	public Position() {
	}
}
