/*
 * Game view extension for blackjack-hand players: add, set by position, swap two, set turn and
 * clear; its addPlayer overloads the GameView one.
 */
package app.game.callback;

import archer.common.BlackjackHand;
import archer.common.Card;

public interface PlayerView extends GameView {
	void addPlayer(BlackjackHand player);

	void showTableInfo(Card card);

	void setPlayerAt(int position, BlackjackHand player);

	void swapPlayers(int i, BlackjackHand player, BlackjackHand player2);

	void setTurnIndex(int position);

	void clearPlayers();
}
