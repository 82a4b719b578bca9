/*
 * Base view that adds a refresh call and a notification message display.
 */
package app.game.callback;

public interface ConnectionView extends BaseView {
	void refresh();

	void showNotification(String message);
}
