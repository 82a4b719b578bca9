/*
 * Game view extension for showing a seat's card, a card move, turn index, round number and bet
 * limit, and for clearing cards.
 */
package app.game.callback;

import archer.common.CardList;
import archer.common.PointHand2;

public interface TableView extends GameView {
	void showCard(PointHand2 pot, int seat);

	void showCards(int[] indices, CardList move);

	void setTurnIndex(int pos);

	void setRoundNumber(int round);

	void setBetLimit(int amount);

	void clearCards();
}
