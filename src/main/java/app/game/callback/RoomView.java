/*
 * Game view extension for room position, wallet display, showing or hiding a request record, and
 * the turn index.
 */
package app.game.callback;

import archer.common.ThreeHandSet;

public interface RoomView extends GameView {
	void setRoomPosition(int cardIndex, int pos);

	void showWallet(ThreeHandSet str);

	void showRecord(org.game.net.data.GameRequestImpl record);

	void hideRecord(org.game.net.data.GameRequestImpl record);

	void setTurnIndex(int pos);
}
