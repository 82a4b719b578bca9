/*
 * When run, issues the request built by PacketFactory.requestNull103, with no data taken from the
 * activity.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class MailboxReloadTask implements Runnable {
	final MailboxActivity activity;

	MailboxReloadTask(MailboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PacketFactory.requestNull103();
	}
}
