/*
 * Minimal show and hide contract for any component that can be dismissed.
 */
package app.game.callback;

public interface Dismissible {
	void show();
	void hide();
}
