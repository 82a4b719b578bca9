/*
 * Game view extension for slot-based tables: set numbers, show and hide bet ranges, set, act on or
 * remove a seat's tile hand, and clear all slots.
 */
package app.game.callback;

import archer.common.TileHand;

public interface SeatView extends GameView {
	void setNumbers(byte number, byte freeze);

	void showRange(byte gameState, byte turnIndex, int bankerTotal, int bankerTotalPoint);

	void setBetRange(int level, int level2);

	void showSlotAction(int index, int tick, TileHand list);

	void setSlotAt(int seat, TileHand list);

	void setSlot(TileHand list);

	void hideRange(byte playerIndex, byte action);

	void removeSlot(int seat, TileHand tile1);

	void clearSlots();
}
