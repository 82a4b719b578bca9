/*
 * Base view that shows a game result and sets or clears the round.
 */
package app.game.callback;

public interface ResultView extends BaseView {
	void showGameResult(byte bytes, byte bytes2, int credits, String players);

	void setRound(int round);

	void clearRound();
}
