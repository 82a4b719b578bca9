/*
 * Replaces the activity's mail list with the given items and installs a fresh MailListAdapter
 * built with false as its third argument; MailboxListLoadedTask does the same with true.
 */
package talmelin.gamehd;

import java.util.List;

import app.ui.adapter.MailListAdapter;

final class MailboxListUpdateTask implements Runnable {
	final MailboxActivity activity;
	private final List items;

	MailboxListUpdateTask(MailboxActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public final void run() {
		this.activity.mails = this.items;
		this.activity.mailAdapter = new MailListAdapter(this.activity, this.activity.mails, false);
		this.activity.mailList.setAdapter(this.activity.mailAdapter);
	}
}
