/*
 * Fetches one HTML page from the event host, fills each notice's title and body from it by
 * priority, then posts the list to the UI thread for display.
 */
package talmelin.gamehd;

import archer.client.model.NoticeRecord;
import archer.client.utils.GameConfig;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

final class EventHtmlFetchRunnable implements Runnable {
	final EventHtmlListActivity activity;

	private final List eventList;

	EventHtmlFetchRunnable(EventHtmlListActivity eventHtmlListActivity, List events) {
		activity = eventHtmlListActivity;
		eventList = events;
	}
	
	@Override
	public final void run() {
		try {
			String html = EventHtmlListActivity.fetchUrl("http://" + GameConfig.eventFetchHost + "/metadata/eventhtmls.html");
			// Every notice is looked up in the same fetched page, keyed by its priority.
			for(NoticeRecord notice : (List<NoticeRecord>) eventList)
			{
				notice.setTitle(EventHtmlListActivity.findEventTitle(html, notice.getPriority()));
				notice.setBody(EventHtmlListActivity.findEventUrl(html, notice.getPriority()));
			}
			activity.runOnUiThread(new EventHtmlAdapterRunnable(this, eventList));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}
}
