/*
 * Drives the shop and add-money screens end to end. Before each test a new ServerFixture is built
 * and logs lan in through the form, and after each test it is stopped, which resets the shared
 * client and the stub server. The tests walk the screens by label, id and row, then check results
 * through the host's seen text. find and tapTile locate a label depth-first in the view tree.
 * tapRow lays out an adapter view's rows before clicking. The card helpers chain a carrier login,
 * the add-money list and the card form.
 */
package talmelin.gamehd;

import static talmelin.gamehd.ScreenHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import archer.client.utils.RewardType;
import archer.common.Seat;
import gamebai.phom.tienlen.xito.R;

import java.time.LocalTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.stub.Shop;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop and add-money jobs from the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

	private ServerFixture fixture;
	private ScreenHost screens;

	@Before
	public void start() throws Exception {
		fixture = new ServerFixture();
		screens = fixture.screens;
	}

	@After
	public void stop() {
		fixture.stop();
	}

	/** Taps the main screen's tile with the label. */
	static void tapTile(ScreenHost screens, String label) {
		// The label's parent is taken as the tile, and its first child gets the click. A label
		// that is not on screen makes find return null, and this line then throws.
		View tile = (View) find(screens.current().getWindow().getDecorView(), label).getParent();
		((ViewGroup) tile).getChildAt(0).performClick();
	}

	static TextView find(View view, String label) {
		// contentEquals compares against any CharSequence, styled text included. The search is
		// preorder, so the first match wins.
		if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the row of the list (or grid) with the id, as the user does. */
	static void tapRow(ScreenHost screens, int list, int row) {
		AdapterView<?> view = (AdapterView<?>) screens.find(list);
		if (view instanceof AbsListView) {
			// Under Robolectric an AbsListView has no child rows until populateItems lays them
			// out, so without it getChildAt(row) would be null.
			shadowOf((AbsListView) view).populateItems();
		}
		view.performItemClick(view.getChildAt(row), row, view.getAdapter().getItemId(row));
		// A condition that holds at once makes waitFor run exactly one host step: it idles the
		// looper, opens any started screen and drops finishing ones.
		screens.waitFor(() -> true);
	}

	/** Opens the shop from its tile and taps the avatar with the catalogue name. */
	private void chooseAvatar(String name) {
		// A second purchase in the same test reuses the shop that is already in front, instead of
		// tapping the tile again.
		if (!(screens.current() instanceof ShoppingActivity)) {
			tapTile(screens, text(R.string.game_text_shop));
			assertTrue(screens.waitForScreen(ShoppingActivity.class));
		}
		AdapterView<?> grid = (AdapterView<?>) screens.find(R.id.gv_shopping_item);
		int row = 0;
		// Scans the grid's items from row 0, so the name must be in the catalogue.
		while (!name.equals(((Seat) grid.getAdapter().getItem(row)).getPlayerName())) {
			row++;
		}
		tapRow(screens, R.id.gv_shopping_item, row);
	}

	@Test
	public void buyingAnAvatarTakesItsPriceAndTheServerKeepsIt() {
		fixture.logIn("lan", "matkhau1");
		chooseAvatar("alien");
		assertTrue(screens.waitForText("5000$"));
		screens.tap(R.id.btnOK);
		assertTrue(screens.waitForText(text(R.string.buy_item_success)));

		chooseAvatar("alien");
		assertTrue(screens.waitForText("5000$"));
		screens.tap(R.id.btnOK);
		// The same avatar is refused the second time, so only one price leaves the balance that
		// the header later shows as 5,000.
		assertTrue(screens.waitForText(text(R.string.not_duplicated)));

		screens.current().onBackPressed();
		assertTrue(screens.waitFor(() -> Start.hasHeader(screens) && screens.seenText().contains("5,000")));
	}

	@Test
	public void buyingWithTooLittleMoneySuggestsAddingMoney() {
		fixture.logIn("lan", "matkhau1");
		chooseAvatar("hiepsy");
		assertTrue(screens.waitForText("50000$"));
		screens.tap(R.id.btnOK);
		assertTrue(screens.waitForText(text(R.string.suggest_add_money_to_buy)));
	}

	/** Logs in on a phone of a Vietnamese carrier, which the add-money button needs. */
	static void logInWithCarrier(ServerFixture fixture) {
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setNetworkOperatorName("Viettel");
		fixture.logIn("lan", "matkhau1");
		fixture.screens.tap(R.id.btn_money);
		assertTrue(fixture.screens.waitForScreen(AddMoneyActivity.class));
		assertTrue(fixture.screens.waitForText("NAP10 lan"));
	}

	/** Sends a Viettel card from the add-money list. */
	static void sendCard(ScreenHost screens, String serial) {
		tapRow(screens, R.id.lv_playerlist, 3);
		screens.type(R.id.edit_serial_credit, serial);
		screens.type(R.id.edit_code_credit, "123456789012");
		screens.tap(R.id.btnOK);
	}

	@Test
	public void smsRowsOpenTheComposerWithTheServersNumberAndTextTheFirstRowFacebookInvites() {
		logInWithCarrier(fixture);
		tapRow(screens, R.id.lv_playerlist, 4);
		assertTrue(screens.seenText().contains("Soạn NAP10 lan gửi 8785"));
		screens.find(R.id.btnOK).performClick();
		// peek reads the composer's intent without taking it off the application's queue of
		// started activities.
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals("8785", sms.getStringExtra("address"));
		assertEquals("NAP10 lan", sms.getStringExtra("sms_body"));

		tapRow(screens, R.id.lv_playerlist, 0);
		assertTrue(screens.waitForScreen(FaceBookInviteActivity.class));
	}

	@Test
	public void aCardIsUnpaidUntilTheTestAcceptsItThenItsAmountIsAddedAndItsDailyTaskPays() {
		logInWithCarrier(fixture);
		sendCard(screens, "5550001");
		assertTrue(screens.waitForText(text(R.string.the_cao_not_activated)));

		// Until the stub accepts the serial, sending it is refused. Accepting it with 20000 makes
		// the resend of the same serial add exactly that amount.
		Shop.of(fixture.server).acceptCard("5550001", 20000);
		sendCard(screens, "5550001");
		assertTrue(screens.waitForText(String.format(text(R.string.msg_add_money), 20000)));

		screens.current().onBackPressed();
		assertTrue(screens.waitFor(() -> Start.hasHeader(screens)));
		screens.tap(R.id.btn_freegold);
		tapRow(screens, R.id.lv, RewardType.DAILY_TASK.getCode());
		assertTrue(screens.waitFor(() -> screens.current() instanceof DailyTaskActivity
				&& ((AdapterView<?>) screens.find(R.id.lv_dailytask)).getCount() > 0));
		// Lays out the daily-task rows before the bonus button is looked up.
		shadowOf((ListView) screens.find(R.id.lv_dailytask)).populateItems();
		screens.tap(R.id.btn_dailytask_getbonus);
		assertTrue(screens.waitForText("Bạn vừa được thưởng 2000 xu"));
	}

	@Test
	public void afterThreeRefusedCardsTheDayTheFourthIsBanned() {
		logInWithCarrier(fixture);
		for (int i = 0; i < 3; i++) {
			sendCard(screens, "x" + i);
			assertTrue(screens.waitForText(text(R.string.the_cao_wrong_format)));
			// Closing each refusal dialog lets the next send's result show on its own.
			screens.tap(R.id.btnOK);
		}
		sendCard(screens, "5550002");
		// The ban quotes the hours left in the day, counting the current hour in full: at 15:40 it
		// reads 24 - 15 = 9.
		assertTrue(screens.waitForText(String.format(text(R.string.the_cao_banned_error), 24 - LocalTime.now().getHour())));
	}
}
