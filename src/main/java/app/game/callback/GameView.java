/*
 * Shared contract that every table game view here extends on top of BaseView; the bet, card, hand,
 * pot, seat, dice and room views all inherit it. It covers table setup, state and mode bytes, pot
 * and coin amounts, the player list and per-player flags, dialogs keyed by a kick reason, room
 * lists, timers and labels. It also has bulk resets such as hideAll, clearView and dismissAll.
 */
package app.game.callback;

import java.util.List;

import archer.common.HonorResult;
import archer.common.KickReason;
import archer.common.PlayerInfo;
import archer.common.types.FriendStatus;
import archer.common.types.MoneyCheck;
import archer.client.model.GameContext;

public interface GameView extends BaseView {
	void setState(byte bytes);

	void showTable(byte bytes, int credits, int level, int level2, int gold, int rank, List<HonorResult> players);

	void showEvent(byte bytes, String str);

	void setPot(int credits);

	void showMessageAt(int playerIndex, String playerName);

	void setPlayerList(int playerIndex, List<GameContext> players);

	void setPlayerFlags(int playerIndex, boolean playerReady, boolean playerReady2);

	/**
	 * PlayerView declares an addPlayer that takes a BlackjackHand, so views implementing it must
	 * provide both overloads.
	 */
	void addPlayer(GameContext players);

	void showCardAt(MoneyCheck card, int playerIndex);

	void showDialog(KickReason reason);

	void showTitle(String title);

	void showTimer(String title, int time);

    void setLabelVisible(String title, boolean visible);

	void showRooms(List<PlayerInfo> rooms, FriendStatus status);

	/**
	 * Takes the raw request record, the same type that CardSeatView.showSeatState and RoomView's
	 * show and hide record calls take.
	 */
	void updateTable(org.game.net.data.GameRequestImpl record);

	void setControls(boolean controls, boolean controls2);

	void setMode(byte bytes);

	void setSeat(int seat);

	void removeDialog(KickReason reason);

	void removePlayer(String players);

	void setRank(int rank);

	void showTip(String str);

	void hideAll();

	void setCoins(int credits);

	void updateSeat(int level, int level2);

	void startTimer();

	void setRange(int level, int level2);

	void onRefresh();

	void showRoundInfo();

	/**
	 * The only query among this interface's own methods; every other one pushes an update to the
	 * view.
	 */
	byte getState();

	void updateView();

	void refreshTable();

	void clearView();

	void dismissAll();

	void onBackPressed();
}
