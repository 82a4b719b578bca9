/*
 * Builds a new EventListAdapter over the event list and sets it on the activity's list view; the
 * fetch runnable posts it to the UI thread after filling titles and bodies.
 */
package talmelin.gamehd;

import app.ui.adapter.EventListAdapter;

import java.util.List;

final class EventHtmlAdapterRunnable implements Runnable {
	final EventHtmlFetchRunnable fetchRunnable;

	private final List eventList;

	EventHtmlAdapterRunnable(EventHtmlFetchRunnable fetchRunnable2, List events) {
		this.fetchRunnable = fetchRunnable2;
		this.eventList = events;
	}

	@Override
	public final void run() {
		fetchRunnable.activity.adapter = new EventListAdapter(fetchRunnable.activity, eventList);
		fetchRunnable.activity.listView.setAdapter(fetchRunnable.activity.adapter);
	}
}
