/*
 * Base view that reports progress as a current value against a maximum.
 */
package app.game.callback;

public interface CounterView extends BaseView {
	void setProgress(int progress, int maxProgress);
}
