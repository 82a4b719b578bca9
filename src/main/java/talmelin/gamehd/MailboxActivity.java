/*
 * Lists mail in two modes, inbox and sent, switched by footer buttons that swap their pressed
 * backgrounds, set showingInbox and post a loading task. Tapping a mail marks it read locally,
 * redraws the list and posts a task carrying that mail. Replies from the mail packet handler
 * arrive through the FriendListView callbacks, which hide the loading indicator and run list or
 * detail tasks on the UI thread; refresh confirms a sent mail and showNotification reports an
 * unknown recipient.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.ui.adapter.MailListAdapter;
import app.game.callback.FriendListView;
import app.dialog.NewMailDialog;
import app.net.handler.BaseHandler;
import app.net.handler.MailPacketHandler;

import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;
import archer.common.StringListEntry;
import archer.common.types.ReadStatus;

import gamebai.phom.tienlen.xito.R;

import java.util.List;

public  class MailboxActivity extends BaseActivity implements FriendListView,
		View.OnClickListener, AdapterView.OnItemClickListener {
	private NewMailDialog composeDialog;
	String selectedTitle;
	int selectedPosition;
	boolean showingInbox = true;
	ListView mailList;
	MailListAdapter mailAdapter;
	List<StringListEntry> mails;
	private Button inboxButton;
	private Button sentButton;
	private Button newMailButton;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		setContentView(R.layout.mailbox);
		setupHeader(ClientUtils.getResourceString(this, R.string.mailbox_title),
				false);

		this.inboxButton = ((Button) findViewById(R.id.btn_inbox));
		this.sentButton = ((Button) findViewById(R.id.btn_sentMail));
		this.newMailButton = ((Button) findViewById(R.id.btn_newMail));

		this.mailList = ((ListView) findViewById(R.id.lv_mail));
		this.mailList.setEmptyView(findViewById(R.id.empty_list_view));
		this.mailList.setOnItemClickListener(this);

		// The screen starts in inbox mode, matching showingInbox's initial true, so the inbox
		// button starts pressed.
		inboxButton.setBackgroundResource(R.drawable.footer_left_bg_pressed);
		this.inboxButton.setOnClickListener(this);
		this.sentButton.setOnClickListener(this);
		this.newMailButton.setOnClickListener(this);
	}

	@Override
	protected final void onFirstResume() {
		// The first list load is posted once the screen has resumed.
		postTask(new MailboxRefreshTask(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_inbox:
			this.inboxButton.setBackgroundResource(R.drawable.footer_left_bg_pressed);
			this.sentButton.setBackgroundResource(R.drawable.footer_center_bg);
			postTask(new MailboxReloadTask(this));
			showingInbox = true;
			return;
		case R.id.btn_sentMail:
			this.inboxButton.setBackgroundResource(R.drawable.footer_left_bg);
			this.sentButton.setBackgroundResource(R.drawable.footer_center_bg_pressed);
			postTask(new MailboxRequestTask(this));
			showingInbox = false;
			return;
		case R.id.btn_newMail:
			// Null recipient, title and content open an empty compose dialog.
			showComposeDialog(null, null, null);
			return;
		case R.id.btnBack:
			super.onClick(view);
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		StringListEntry mail = (StringListEntry) parent.getItemAtPosition(pos);
		selectedTitle = mail.getTitle().toString();
		selectedPosition = pos;
		// The read flag is set on the entry itself before notifyDataSetChanged, so the row redraws
		// as read without waiting for a reply; mailAdapter must already be set by a list task.
		mail.setCardRef(ReadStatus.Read);

		mailAdapter.notifyDataSetChanged();
		postTask(new MailboxMessageSendTask(this, mail));
	}

	final void showComposeDialog(String to, String title, String content) {
		// Each call builds a new dialog and replaces the one held in composeDialog.
		composeDialog = new NewMailDialog(this, to, title, content);
		composeDialog.show();
	}

	@Override
	protected final BaseHandler createHandler() {
		return new MailPacketHandler(this);
	}

	@Override
	public final void setFriends(List<StringListEntry> friendEntries) {
		hideLoading2();
		runOnUiThread(new MailboxListLoadedTask(this, friendEntries));
	}

	@Override
	public final void setRequests(List<StringListEntry> pendingEntries) {
		hideLoading2();
		runOnUiThread(new MailboxListUpdateTask(this, pendingEntries));
	}

	@Override
	public final void refresh() {
		MessageUtils.showMessage(this, R.string.mail_sent_successfully);
	}

	@Override
	public final void showNotification(String playerName) {
		// The player name fills the single format argument of player_not_exist.
		MessageUtils.showMessageIfBackground(this, String.format(
				getResources().getString(R.string.player_not_exist),
				new Object[] { playerName }));
	}

	@Override
	public final void showFriendInfo(StringListEntry friend, String addinfo) {
		hideLoading2();
		runOnUiThread(new MailboxConfirmTask(this, friend, addinfo));
	}
}
