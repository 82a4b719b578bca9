/*
 * Game view contract for a dice-and-piece table. The controller pushes everything through it:
 * button visibility, dice display, table and hand info, bets, scores, winners, turns and board
 * resets. Dice always travel as three separate bytes, both to showDice and to hideDice.
 */
package app.game.callback;

import archer.common.Domino;
import archer.common.PieceList;

public interface DealView extends GameView {
	/**
	 * Indices is varargs, so a call may pass none and carry only the show and enabled flags.
	 */
	void setButtons(boolean show, boolean enabled, int... indices);

	void showDice(byte dice1, byte dice2, byte dice3);

	void showTableInfo(Domino info);

	void showPlayerHand(int position, Domino dices, PieceList pieces);

	void setPlayerBet(int count, Domino dices, int playerIndex);

	void showHands(int bet, PieceList pieces, PieceList pieces2, PieceList pieces3, Domino dices);

	void setScore(int score, int score2);

	/**
	 * The trailing flags are varargs and may be omitted entirely.
	 */
	void showWinners(int index, int bet, int playerIndex, int index2, int poolPos, int result,
			int... flags);

	void hideButtons();

	void hideDice(byte dice4, byte dice5, byte dice6);

	void showHint(Domino vector);

	void setTurn(int turn, int bet);

	void clearBoard();

	void setSeatPosition(int position, int index);

	void resetTable();

	/** The player on turn let the drawn card go (duoi); the next player draws or takes it. */
	void passCard();
}
