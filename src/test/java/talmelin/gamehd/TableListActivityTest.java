/*
 * Opens the table list screen through Robolectric, with or without a kick reason's ordinal in its
 * intent, and checks which dialog or toast shows and its text. Each test opens screens with
 * `open`, which keeps every controller in a static list. `restore` then tears those screens down
 * and puts back `ClientConfig.minBet`, which one test changes.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.MessageDialog;
import archer.client.utils.ClientConfig;
import archer.common.KickReason;
import gamebai.phom.tienlen.xito.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The table list's messages: why the player left the last table, and why a join failed. */
@RunWith(RobolectricTestRunner.class)
public class TableListActivityTest {

	/**
	 * JUnit makes a new instance for each test, so this holds the value from before that test
	 * changed it, and `restore` writes it back.
	 */
	private final int minBet = ClientConfig.minBet;

	/** The screens opened, closed after each test: an open one's wait would resend the client's last request into later tests. */
	private static final List<ActivityController<TableListActivity>> opened = new ArrayList<>();

	@After
	public void restore() {
		ClientConfig.minBet = minBet;
		for (ActivityController<TableListActivity> screen : opened) {
			// Runs the lifecycle back down from the state `setup` left the screen in.
			screen.pause().stop().destroy();
		}
		// The list is static and shared by every test, so it is emptied to keep the next test from
		// destroying these screens a second time.
		opened.clear();
	}

	private static TableListActivity open(KickReason reason) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TableListActivity.class);
		if (reason != null) {
			// The reason goes in as its ordinal, an int. A null reason puts no extra at all, which
			// is the plain case.
			intent.putExtra(GameTableActivity.leaveGameReasonKey, reason.ordinal());
		}
		opened.add(Robolectric.buildActivity(TableListActivity.class, intent).setup());
		return opened.get(opened.size() - 1).get();
	}

	private static String text(MessageDialog dialog) {
		// Fails the test when the dialog exists but is not showing; the message is read from its
		// title view.
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(R.id.dlg_input_title)).getText().toString();
	}

	@Test
	public void kickReasonShownOnceOnOpening() {
		TableListActivity owner = open(KickReason.OWNER_KICK);
		assertEquals(owner.getString(R.string.msg_owner_kick), text(owner.ownerKickDialog));
		// The reason is cleared once its dialog is up.
		assertNull(owner.kickReason);

		// Set before the screen opens, so the low-cash message is built while the minimum bet is
		// 500.
		ClientConfig.minBet = 500;
		TableListActivity lowCash = open(KickReason.LOW_CASH);
		assertTrue(text(lowCash.lowCashDialog).contains("10000"));

		TableListActivity timeout = open(KickReason.UNREADY_TIMEOUT);
		assertEquals(timeout.getString(R.string.msg_kick_unready_timeout), text(timeout.timeoutDialog));

		TableListActivity plain = open(null);
		assertNull(plain.ownerKickDialog);
		assertNull(plain.lowCashDialog);
		assertNull(plain.timeoutDialog);
	}

	@Test
	public void joinErrorsOfTheTableList() {
		TableListActivity activity = open(null);
		activity.setRound(7);
		// Runs the tasks posted to the main looper, so the dialog appears before it is read.
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getString(R.string.suggest_buy_vip_card_to_join_vip_room), text(activity.vipDialog));

		activity.setRound(1);
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getString(R.string.msg_table_is_full), ShadowToast.getTextOfLatestToast());
	}
}
