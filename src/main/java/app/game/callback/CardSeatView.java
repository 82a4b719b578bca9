/*
 * Game view extension for seats: add seats, seat a player with a card combination, lock seats, set
 * seat counts, and show a seat's state from a request record.
 */
package app.game.callback;

import archer.common.CardCombination;

public interface CardSeatView extends GameView {
	void addSeat(CardCombination c);

	void seatPlayer(int seatIndex, CardCombination c);

	void setSeatLocked(int seatIndex, boolean locked);

	void setSeatCount(int seatCount, int counter);

	void showSeatState(org.game.net.data.GameRequestImpl record);
}
