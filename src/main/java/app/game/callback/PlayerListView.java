/*
 * Base view that lists timed-seat players, with a separate call to refresh the list.
 */
package app.game.callback;

import java.util.List;

import archer.common.TimedSeat;

public interface PlayerListView extends BaseView {
	void refreshList();

	void setPlayers(List<TimedSeat> players);
}
