/*
 * Lobby screen callbacks: refresh, show one room entry with pot, state, level, time, game id and
 * registrants, and list rooms and players.
 */
package app.game.callback;

import java.util.List;

import archer.common.Achievement;
import archer.common.TimedSeat;

public interface LobbyView extends BaseView {
	void refreshLobby();

	void showRoomEntry(int winPot, byte state, String playerCards, byte level, String time, long gameId, String dateTime,
			String registrants);

	void showRooms(List<Achievement> rooms);

	void showPlayers(List<TimedSeat> players);
}
