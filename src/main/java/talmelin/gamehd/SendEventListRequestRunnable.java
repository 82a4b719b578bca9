/*
 * Sends message -83 built from a null request; nothing is written by this class or taken from the
 * activity.
 */
package talmelin.gamehd;

import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;

final class SendEventListRequestRunnable implements Runnable {
	final EventHtmlListActivity activity;

	SendEventListRequestRunnable(EventHtmlListActivity eventHtmlListActivity) {
		this.activity = eventHtmlListActivity;
	}

	@Override
	public final void run() {
		GameClient.getInstance().send(MessageSender.build(null, -83));
	}
}
