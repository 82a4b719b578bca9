/*
 * Drives the mailbox screens under Robolectric against a server fixture, while a Peer logged in as
 * the second account talks to the same server directly. The tests chain the helpers: open the
 * mailbox and wait for an inbox size, go back and wait for the unread count, reload a tab, and
 * open a row's detail.
 */
package talmelin.gamehd;

import static talmelin.gamehd.ScreenHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

import org.game.net.data.GameRequestImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mailbox jobs between the user and a second account: read, reply, send, the form's checks, delete. */
@RunWith(RobolectricTestRunner.class)
public class MailJobsTest {

	private ServerFixture fixture;
	private ScreenHost screens;
	private Peer minh;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		screens = fixture.screens;
		fixture.logIn("lan", "matkhau1");
		minh = new Peer(fixture.server, "minh");
	}

	@After
	public void stop() {
		minh.close();
		fixture.stop();
	}

	private ListView mails() {
		return (ListView) screens.current().findViewById(R.id.lv_mail);
	}

	/** Opens the mailbox from the main screen and waits for the inbox to hold the count of mails. */
	private void openMailbox(int count) {
		screens.tap(R.id.btn_message);
		assertTrue(screens.waitForScreen(MailboxActivity.class));
		assertTrue(screens.waitFor(() -> mails().getAdapter() != null && mails().getCount() == count));
	}

	/** Goes back to the main screen and waits for the header's unread count. */
	private void backToUnread(String count) {
		screens.current().onBackPressed();
		assertTrue(screens.waitForScreen(MainActivity.class));
		assertTrue(screens.waitFor(() -> count.equals(
				((TextView) screens.find(R.id.player_unreadmail)).getText().toString())));
	}

	/** Taps the tab and waits for its list from the server. */
	private void reload(int tab) {
		Object shown = mails().getAdapter();
		screens.tap(tab);
		// A new adapter object, not a changed count, marks the arrival of the tapped tab's list,
		// so a list of the same size still ends the wait.
		assertTrue(screens.waitFor(() -> mails().getAdapter() != shown));
	}

	/** Taps the mail's row and waits for its content in the detail dialog. */
	private void read(int position, String content) {
		screens.waitFor(() -> mails().getChildCount() > position);
		// The position also serves as the row id; the wait above lets the row exist as a child
		// view before it is clicked.
		mails().performItemClick(mails().getChildAt(position), position, position);
		assertTrue(screens.waitForText(content));
	}

	@Test
	public void aMailFromAnotherAccountIsReadAndAnswered() {
		// ask blocks until the answer code arrives, so the mail is on the server before the
		// mailbox opens.
		minh.ask(107, 108, "Hẹn", "Tối nay chơi Phỏm nhé", "lan");
		openMailbox(1);
		assertTrue(screens.seenText().contains("minh"));
		backToUnread("1");

		openMailbox(1);
		read(0, "Tối nay chơi Phỏm nhé");
		// OK in the detail dialog opens a reply form filled with the mail's sender and title.
		screens.tap(R.id.btnOK);
		assertEquals("minh", ((TextView) screens.find(R.id.edit_mail_receiver)).getText().toString());
		assertEquals("Hẹn", ((TextView) screens.find(R.id.edit_mail_title)).getText().toString());
		screens.type(R.id.edit_mailcontent, "Được, 8 giờ nhé");
		screens.tap(R.id.btnOK);
		assertTrue(screens.waitForText(text(R.string.mail_sent_successfully)));
		// Reading the mail took the header's unread count from 1 to 0.
		backToUnread("0");

		// The first string and long are skipped; the next fields must be the reply's title and the
		// user as sender, then a byte of 0.
		GameRequestImpl inbox = minh.ask(103, 104);
		inbox.readString();
		inbox.readLong();
		assertEquals("Hẹn", inbox.readString());
		assertEquals("lan", inbox.readString());
		assertEquals(0, inbox.readByte());
	}

	@Test
	public void theFormRefusesEmptyFieldsAndTheServerAnUnknownReceiverThenASentMailIsDeleted() {
		openMailbox(0);
		screens.tap(R.id.btn_newMail);
		screens.tap(R.id.btnOK);
		assertTrue(screens.waitForText(text(R.string.mail_empty_receiver_error)));
		screens.type(R.id.edit_mail_receiver, "an");
		screens.tap(R.id.btnOK);
		assertTrue(screens.waitForText(text(R.string.mail_empty_title_error)));
		screens.type(R.id.edit_mail_title, "Chào");
		screens.tap(R.id.btnOK);
		assertTrue(screens.waitForText(text(R.string.mail_empty_content_error)));
		screens.type(R.id.edit_mailcontent, "Khỏe không?");
		screens.tap(R.id.btnOK);
		// The form refuses each empty field in turn, and only the full form reaches the server,
		// which refuses the unknown receiver by name.
		assertTrue(screens.waitForText(String.format(text(R.string.player_not_exist), "an")));

		screens.tap(R.id.btn_newMail);
		screens.type(R.id.edit_mail_receiver, "minh");
		screens.type(R.id.edit_mail_title, "Chào");
		screens.type(R.id.edit_mailcontent, "Khỏe không?");
		screens.tap(R.id.btnOK);
		assertTrue(screens.waitForText(text(R.string.mail_sent_successfully)));

		reload(R.id.btn_sentMail);
		assertEquals(1, mails().getCount());
		read(0, "Khỏe không?");
		screens.tap(R.id.btnCancel);
		// Cancel deletes the mail from the shown list at once; going to the inbox and back reloads
		// the sent list to show that the server dropped it too.
		assertEquals(0, mails().getCount());
		reload(R.id.btn_inbox);
		reload(R.id.btn_sentMail);
		assertEquals(0, mails().getCount());
		// The receiver's inbox answer still has data, so the sender's delete leaves the receiver's
		// copy.
		assertTrue(minh.ask(103, 104).hasMore());
	}
}
