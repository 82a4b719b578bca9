/*
 * Game view extension that sets bets overall or per position, plus per-seat timers.
 */
package app.game.callback;

import archer.common.PointHand;

public interface BetView extends GameView {
	void setBet(PointHand i);

	void setBetAt(int position, PointHand bet);

	void setTimer(int seatIndex, int time);
}
