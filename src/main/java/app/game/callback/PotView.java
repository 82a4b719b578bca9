/*
 * Game view extension for chips: set the bank, add, move or remove chips, and set per-position
 * chips and stakes.
 */
package app.game.callback;

import archer.common.Hand2;

public interface PotView extends GameView {
	void setBank(Hand2 pot);

	void addPlayerChip(int pos, Hand2 pot2);

	void setChips(int pos, int amount);

	void setStake(int pos, int amount, int min);

	void removePlayerChip(int pos, Hand2 pot2);

	void moveChip(int amount, Hand2 pot);
}
