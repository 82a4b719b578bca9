/*
 * Base view with start, stop and pause controls and two boolean flags.
 */
package app.game.callback;

public interface LoadingView extends BaseView {
	void start();

	void setFlags2(boolean flag, boolean flag2);

	void stop();

	void pause();
}
