/*
 * Result view with calls to enable or disable the ready control.
 */
package app.game.callback;

public interface ReadyView extends ResultView {
	void enableReady();

	void disableReady();
}
