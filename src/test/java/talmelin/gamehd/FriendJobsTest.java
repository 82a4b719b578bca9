/*
 * Drives the friend-list screens through ScreenHost against the server that ServerFixture runs,
 * with a second account, minh, connected as a Peer to the same server. Each test starts with minh
 * sending code 88 with lan's name, which puts minh's request on lan's list. The test then taps
 * rows, row buttons and the row's dialog menu, and checks the result both on screen and in minh's
 * own list on the server, read by friendsOf.
 */
package talmelin.gamehd;

import static talmelin.gamehd.ScreenHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

import org.game.net.data.GameRequestImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The friends jobs: a request from another account, accept or reject, mail, remove, join its table. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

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

	/** Opens the friend list from the main screen and waits for the row of the name. */
	private View openFriendRow(String name) {
		screens.tap(R.id.btn_friendlist);
		assertTrue(screens.waitForScreen(FriendListActivity.class));
		assertTrue(screens.waitForText(name));
		return row(0);
	}

	private View row(int position) {
		ListView list = (ListView) screens.find(R.id.lv_playerlist);
		// The list lays its rows out after the data arrives, so this wait keeps getChildAt from
		// returning null for a position that has no row yet.
		screens.waitFor(() -> list.getChildCount() > position);
		return list.getChildAt(position);
	}

	/** Taps the list row, then the menu's button with the label. */
	private void menu(int position, int label) {
		ListView list = (ListView) screens.find(R.id.lv_playerlist);
		list.performItemClick(row(position), position, position);
		tapLabel(screens, text(label));
	}

	/** Taps the button that shows the label on the open dialog, as the user does. */
	static void tapLabel(ScreenHost screens, String label) {
		// Only the most recent dialog Robolectric recorded is searched, so the menu must still be
		// the latest one shown; when no button has the label, findLabel returns null and
		// performClick throws NullPointerException.
		findLabel(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
		// The condition holds at once, so this call is there only for the work waitFor does before
		// it returns.
		screens.waitFor(() -> true);
	}

	private static View findLabel(View view, String label) {
		// contentEquals compares the text as a CharSequence, which may be a Spanned rather than a
		// String, where equals would not match.
		if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = findLabel(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The names in the friend list the account gets from the server (90). */
	private static String friendsOf(Peer peer) {
		// Asks with 89 and reads the 90 answer. Each entry is read as a byte, the asked byte, an
		// int, the name and two more bytes, and every field must be consumed to reach the next
		// entry.
		GameRequestImpl list = peer.ask(89, 90);
		StringBuilder names = new StringBuilder();
		while (list.hasMore()) {
			list.readByte();
			byte asked = list.readByte();
			list.readInt();
			// A pending entry gets a trailing question mark, so a pending lan and an accepted binh
			// read "lan? binh".
			names.append(list.readString()).append(asked == 1 ? "?" : "").append(' ');
			list.readByte();
			list.readByte();
		}
		// trim drops the last space, and an empty list gives the empty string the tests expect
		// after a removal or a rejection.
		return names.toString().trim();
	}

	@Test
	public void aRequestIsAcceptedThenAMailGoesFromTheRowThenTheFriendIsRemoved() {
		minh.send(88, "lan");
		View row = openFriendRow("minh");
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_accept).getVisibility());
		row.findViewById(R.id.btn_accept).performClick();
		// Once the request is accepted, the row shows the online status and the accept button is
		// gone; the button is checked on a row read again through row(0).
		assertTrue(screens.waitForText(text(R.string.online)));
		assertEquals(View.GONE, row(0).findViewById(R.id.btn_accept).getVisibility());
		// On the server, minh's list holds lan with no question mark, so nothing is pending.
		assertEquals("lan", friendsOf(minh));

		menu(0, R.string.context_menu_send_mail);
		assertEquals("minh", ((TextView) screens.find(R.id.edit_mail_receiver)).getText().toString());
		screens.type(R.id.edit_mail_title, "Chào");
		screens.type(R.id.edit_mailcontent, "Tối nay chơi Phỏm nhé");
		screens.tap(R.id.btnOK);
		assertTrue(screens.waitForText(text(R.string.mail_sent_successfully)));
		assertTrue(minh.ask(103, 104).readString().length() > 0);

		menu(0, R.string.context_menu_remove_friend);
		// Removal is checked with the adapter's count, since an empty list has no row to wait for.
		assertTrue(screens.waitFor(() -> ((ListView) screens.find(R.id.lv_playerlist)).getCount() == 0));
		assertEquals("", friendsOf(minh));
	}

	@Test
	public void aRejectedRequestLeavesTheList() {
		minh.send(88, "lan");
		View row = openFriendRow("minh");
		row.findViewById(R.id.btn_reject).performClick();
		assertTrue(screens.waitFor(() -> ((ListView) screens.find(R.id.lv_playerlist)).getCount() == 0));
		assertEquals("", friendsOf(minh));
	}

	@Test
	public void joinAFriendsTableAfterAFailureWhileTheFriendWasAway() {
		minh.send(88, "lan");
		// These three exchanges seat minh at table 3, the table lan joins at the end. Each one
		// waits for its reply, so each step is done before the next.
		minh.ask(69, 70, (byte) 0);
		minh.ask(42, 62, (byte) 0);
		minh.ask(7, 9, (byte) 3);
		openFriendRow("minh").findViewById(R.id.btn_accept).performClick();
		assertTrue(screens.waitFor(() -> row(0).findViewById(R.id.btn_join).getVisibility() == View.VISIBLE));

		// The 8/21 exchange takes minh away before lan taps join, so the join fails and the button
		// hides.
		minh.ask(8, 21);
		row(0).findViewById(R.id.btn_join).performClick();
		assertTrue(screens.waitForText(text(R.string.join_friend_table_failure)));
		assertTrue(screens.waitFor(() -> row(0).findViewById(R.id.btn_join).getVisibility() == View.GONE));

		minh.ask(7, 9, (byte) 3);
		screens.current().onBackPressed();
		assertTrue(screens.waitForScreen(MainActivity.class));
		openFriendRow("minh").findViewById(R.id.btn_join).performClick();
		assertTrue(screens.waitForScreen(PhomTableActivity.class));
		assertEquals(3, GameClient.getInstance().getTableId());
	}

	@Test
	public void theRowOpensTheOtherPlayersProfileReadOnlyWithItsAchievements() {
		minh.send(88, "lan");
		openFriendRow("minh");
		menu(0, R.string.context_menu_view_detail);
		assertTrue(screens.waitForScreen(ProfileActivity.class));
		assertTrue(screens.waitForText("minh"));
		assertEquals(View.GONE, screens.current().findViewById(R.id.btn_save).getVisibility());

		ProfileJobsTest.openTab(screens, 2);
		ExpandableListView games = (ExpandableListView) screens.current().findViewById(R.id.expandList);
		assertTrue(screens.waitFor(() -> games.getChildCount() > 1));
		assertTrue(screens.seenText().contains(text(R.string.unrank_text)));
		games.getChildAt(1).findViewById(R.id.img_badge_type1).performClick();
		assertTrue(screens.waitForText("Số trận thắng"));
	}
}
