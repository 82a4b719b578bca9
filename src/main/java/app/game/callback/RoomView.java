package app.game.callback;

import archer.common.ThreeHandSet;

public interface RoomView extends GameView {
	void setRoomPosition(int cardIndex, int pos);

	void showWallet(ThreeHandSet str);

	void showRecord(org.b.a.b.g record);

	void hideRecord(org.b.a.b.g record);

	void setTurnIndex(int pos);
}
