/*
 * Single update callback for components that a caller asks to refresh.
 */
package app.game.callback;

public interface Refreshable {
	void update();
}
