/*
 * When run, issues the request built by PacketFactory.requestNull103, with no data taken from the
 * activity.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class MailboxRefreshTask implements Runnable {
	final MailboxActivity activity;

	MailboxRefreshTask(MailboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PacketFactory.requestNull103();
	}
}
