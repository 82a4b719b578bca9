/*
 * Base view that shows one player's result details or a whole list of players.
 */
package app.game.callback;

import java.util.List;

import archer.common.Mission;

public interface ResultBoardView extends BaseView {
	void showPlayerInfo(byte bytes, int index, byte bytes2, int score, int times, int credits, boolean hit, String str);

	void showPlayers(List<Mission> players);
}
