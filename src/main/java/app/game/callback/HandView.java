/*
 * Game view extension for a hand: add a poker hand, set the whole hand or one entry by index, and
 * set turn, hand value and rank, or clear it.
 */
package app.game.callback;

import archer.common.Card;
import archer.common.CardList;
import archer.common.PokerHand;

public interface HandView extends GameView {
	void addHandCard(PokerHand hand);

	void setHand(CardList list);

	void setHandAt(int index, CardList cards);

	void setRecordAt(int index, Card card);

	void setTurnIndex(int index);

	void setHandValue(int score);

	void setHandRank(int rank);

	void clearHand();
}
