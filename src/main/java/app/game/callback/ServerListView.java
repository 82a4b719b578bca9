/*
 * Base view that displays a list of servers given as notice records.
 */
package app.game.callback;

import java.util.List;

import archer.client.model.NoticeRecord;

public interface ServerListView extends BaseView {
	void showServers(List<NoticeRecord> servers);
}
