/*
 * Game view extension for a card table: deal to a hand, show moves and selected cards, set turn,
 * dealer seat and card count, and clear the table.
 */
package app.game.callback;

import archer.common.CardList;
import archer.common.Hand;

public interface CardTableView extends GameView {
	void dealCard(Hand list, int count);

	void showMove(CardList move);

	void showCards(int[] indices, CardList move);

	void setTurnIndex(int pos);

	void setCardCount(int amount);

	void setDealerSeat(int pos);

	void clearTable();
}
