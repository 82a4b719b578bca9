/*
 * Replaces the activity's mail list with the loaded items and installs a fresh MailListAdapter
 * built with true as its third argument; MailboxListUpdateTask does the same with false.
 */
package talmelin.gamehd;

import java.util.List;

import app.ui.adapter.MailListAdapter;

final class MailboxListLoadedTask implements Runnable {
	final MailboxActivity activity;
	private final List items;
	
	MailboxListLoadedTask(MailboxActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public final void run() {
		this.activity.mails = this.items;
		this.activity.mailAdapter = new MailListAdapter(this.activity, this.activity.mails, true);
		this.activity.mailList.setAdapter(this.activity.mailAdapter);
	}
}
