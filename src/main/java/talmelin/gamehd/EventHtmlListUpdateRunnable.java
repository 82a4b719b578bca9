/*
 * Defers a call to the static EventHtmlListActivity.loadEventDetails with the activity and an
 * event list fixed at construction.
 */
package talmelin.gamehd;

import java.util.List;

final class EventHtmlListUpdateRunnable implements Runnable {
	final EventHtmlListActivity activity;

	private final List eventList;

	EventHtmlListUpdateRunnable(EventHtmlListActivity eventHtmlListActivity, List events) {
		this.activity = eventHtmlListActivity;
		this.eventList = events;
	}

	@Override
	public final void run() {
		// Passes the event list unchanged to loadEventDetails.
		EventHtmlListActivity.loadEventDetails(activity, eventList);
	}
}
