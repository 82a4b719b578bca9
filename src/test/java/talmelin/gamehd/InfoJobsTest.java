/*
 * Runs the information screens reached from the main screen after lan logs in: lottery results,
 * leaderboards, the word event, the notice and help pages, server notices and a push notification.
 * Tiles, rows and dialog buttons are found by the text they show, through a depth-first walk of
 * the view tree. Screen changes and server answers are awaited through ScreenHost. Notices are
 * pushed from the test through fixture.server.notices.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import ab.bc.ui.MenuItem;
import archer.client.utils.GameConfig;
import gamebai.phom.tienlen.xito.R;

import java.util.Calendar;
import java.util.List;

import org.game.net.data.GameRequestImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The information jobs against the stand-in server: lottery results, leaderboards, the word
 * event, the notices and guide pages, server notices, and a push message.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {

	private ServerFixture fixture;
	private ScreenHost screens;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		screens = fixture.screens;
		fixture.logIn("lan", "matkhau1");
		// The day's news comes up first; the user closes it.
		MainActivity main = (MainActivity) screens.current();
		// MainActivity sets progressDialog some time after login, so the field is awaited before
		// the dialog is dismissed; the tests then start with it closed.
		assertTrue(screens.waitFor(() -> main.progressDialog != null));
		main.progressDialog.dismiss();
	}

	@After
	public void stop() {
		fixture.stop();
	}

	private static String text(int id, Object... args) {
		return RuntimeEnvironment.getApplication().getString(id, args);
	}

	/** Taps the main screen's tile that carries the label. */
	private void tapTile(int label) {
		TextView name = find(screens.current().getWindow().getDecorView(), text(label));
		// The tile's image is the first child of the label's parent. If that child is itself a
		// group, its own first child is clicked instead.
		View image = ((ViewGroup) name.getParent()).getChildAt(0);
		(image instanceof ViewGroup ? ((ViewGroup) image).getChildAt(0) : image).performClick();
	}

	private static TextView find(View view, String label) {
		// Matches any TextView, buttons included since Button extends TextView, and returns the
		// first hit in child order; it returns null when no view shows the label.
		if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The text of the view with the id; empty while no such view shows. */
	private String shown(int id) {
		TextView view = (TextView) screens.find(id);
		// A missing view reads as empty, so waitFor lambdas built on shown can poll before the
		// screen has its views, without throwing.
		return view == null ? "" : view.getText().toString();
	}

	/** Taps the list's row, as the user does. */
	private void tapRow(ListView list, int row) {
		// populateItems makes Robolectric build the list's child views, so getChildAt returns the
		// row to click.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
		screens.waitFor(() -> true);
	}

	/** The text of the view with the id on the list's row. */
	private static String row(ListView list, int row, int id) {
		shadowOf(list).populateItems();
		// A row that is not laid out yet reads as empty, which keeps the waiting lambdas polling
		// instead of failing.
		return list.getChildCount() > row ? ((TextView) list.getChildAt(row).findViewById(id)).getText().toString() : "";
	}

	/** Taps the open dialog's button that shows the label. */
	private void tapLabel(String label) {
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
		screens.waitFor(() -> true);
	}

	@Test
	public void lotteryShowsTodayAPickedDateAndNothingForTomorrow() {
		tapTile(R.string.game_text_xoso);
		assertTrue(screens.waitForScreen(LotteResultActivity.class));
		// A first prize of five digits means today's results have arrived; prize 7 holds four
		// numbers joined by dashes.
		assertTrue(screens.waitFor(() -> shown(R.id.tv_xoso_prize0).matches("\\d{5}")));
		String today = shown(R.id.tv_xoso_prize0);
		assertEquals(4, shown(R.id.tv_xoso_prize7).split("-").length);

		screens.tap(R.id.img_next_day);
		assertTrue(screens.waitForText(text(R.string.lotte_result_not_found)));
		assertEquals(today, shown(R.id.tv_xoso_prize0));

		screens.tap(R.id.btn_selectDate);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The picker is driven through its own API. The chosen date then shows as day-month-year
		// with no zero padding, as the awaited strings show.
		picker.updateDate(2024, Calendar.JANUARY, 5);
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		assertTrue(screens.waitFor(() -> shown(R.id.tv_selectDate).equals("5-1-2024")));
		String picked = shown(R.id.tv_xoso_prize0);
		assertNotEquals(today, picked);

		// The stand-in keeps a day's numbers: the day after shows, and back again is the same.
		screens.tap(R.id.img_next_day);
		assertTrue(screens.waitFor(() -> shown(R.id.tv_selectDate).equals("6-1-2024")));
		screens.tap(R.id.img_prev_day);
		assertTrue(screens.waitFor(() -> shown(R.id.tv_selectDate).equals("5-1-2024")));
		assertEquals(picked, shown(R.id.tv_xoso_prize0));
	}

	@Test
	public void mainBoardNamesTheRichestAndItsRowsOpenTheProfileOrAddAFriend() {
		Peer minh = new Peer(fixture.server, "minh");
		// Notice -7 with 5000 adds to lan's money, as serverNoticesShowOnTheMainScreen shows, and
		// lan then leads the board in row 0.
		fixture.server.notices.notice("lan", -7, 5000);
		tapTile(R.string.game_text_caothu);
		assertTrue(screens.waitForScreen(LeaderBoardMainActivity.class));
		ListView boards = (ListView) screens.find(R.id.lv);
		assertTrue(screens.waitFor(() -> row(boards, 0, R.id.champion_name).equals("lan")));

		tapRow(boards, 0);
		assertTrue(screens.waitForScreen(LeaderBoardItemActivity.class));
		ListView rows = (ListView) screens.find(R.id.list);
		assertTrue(screens.waitFor(() -> rows.getAdapter().getCount() == 2));
		assertEquals("15,000", row(rows, 0, R.id.playerCredits));
		assertEquals(text(R.string.top_rank, 1), shown(R.id.headerPlayerInfoPosition));

		tapRow(rows, 0);
		assertTrue(screens.waitForScreen(ProfileActivity.class));
		assertTrue(screens.waitFor(() -> "lan".equals(shown(R.id.tv_username))));
		screens.current().onBackPressed();
		assertTrue(screens.waitForScreen(LeaderBoardItemActivity.class));

		tapRow(rows, 1);
		tapLabel(text(R.string.context_menu_add_friend));
		// minh's friend list (89 -> 90) holds the request once the server has it: online, asked, money, name
		assertTrue(screens.waitFor(() -> {
			GameRequestImpl friends = minh.ask(89, 90);
			// The reads must follow the entry's field order, which the short-circuit && keeps. A
			// failed check stops the reads, and the next poll asks again with a fresh request.
			return friends.hasMore() && friends.readByte() >= 0 && friends.readByte() == 1 && friends.readInt() >= 0
					&& "lan".equals(friends.readString());
		}));
		minh.close();
	}

	@Test
	public void aGamesBoardFromTheLobbyShowsTheOwnRankOnBothTabs() {
		tapTile(R.string.game_text_phom);
		assertTrue(screens.waitForScreen(RoomTypesActivity.class));
		screens.tap(R.id.btn_topPlayers);
		assertTrue(screens.waitForScreen(LeaderBoardItemActivity.class));
		assertEquals(text(R.string.game_text_phom), shown(R.id.gameTitle));
		assertTrue(screens.waitForText(text(R.string.unrank_text)));
		LeaderBoardItemActivity board = (LeaderBoardItemActivity) screens.current();
		// items is kept by reference. Switching to the btn_danglen tab replaces the list object,
		// and that change of identity is what the wait detects.
		List<?> leading = board.items;
		screens.tap(R.id.btn_danglen);
		assertTrue(screens.waitFor(() -> board.items != leading));
		assertTrue(screens.seenText().contains(text(R.string.unrank_text)));
	}

	@Test
	public void aWordNoticeLeadsToTheEventWeekAndItsLog() {
		// Notice -94 brings up a dialog whose text holds CHÚC, with the Xem button that opens the
		// event.
		fixture.server.notices.notice("lan", -94);
		assertTrue(screens.waitForText("CHÚC"));
		tapLabel("Xem");
		assertTrue(screens.waitForScreen(DropwordActivity.class));
		assertTrue(screens.waitFor(() -> shown(R.id.tv_target_word).equals("CHÚC MỪNG NĂM MỚI ")));
		assertEquals("1", shown(R.id.tv_total_words));

		screens.tap(R.id.btn_eventweek2);
		assertTrue(screens.waitFor(() -> shown(R.id.tv_target_word).equals("AN KHANG THỊNH VƯỢNG ")));
		assertEquals("0", shown(R.id.tv_total_words));

		screens.tap(R.id.btn_eventlog);
		assertTrue(screens.waitForText("CHÚC: LAN"));
	}

	@Test
	public void noticesListTheEventPagesAndATapOpensOne() {
		tapTile(R.string.game_text_thongbao);
		assertTrue(screens.waitForScreen(EventHtmlListActivity.class));
		assertTrue(screens.waitForText("Sự kiện gom chữ"));
		tapRow((ListView) screens.find(R.id.lv_eventhtmllist), 0);
		assertTrue(screens.waitForScreen(WebViewActivity.class));
		WebView page = (WebView) screens.find(R.id.webView);
		assertTrue(screens.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null));
		assertEquals("http://" + GameConfig.portalHost + "/events/2.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void helpOpensTheGuideOnTheWebHost() {
		screens.tap(R.id.btn_config);
		ListView list = (ListView) screens.find(R.id.lv);
		// The settings list's rows follow MenuItem's order, so the ordinal of HELP is the position
		// of the help row.
		tapRow(list, MenuItem.HELP.ordinal());
		assertTrue(screens.waitForScreen(WebViewActivity.class));
		WebView page = (WebView) screens.find(R.id.webView);
		assertTrue(screens.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null));
		assertEquals("http://" + GameConfig.portalHost + "/guide/luatchoi.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void fanPageWithoutTheFacebookAppOpensOnTheWebHost() {
		String facebookUrl = GameConfig.facebookUrl;
		// GameConfig.facebookUrl is static, so it is restored in finally; otherwise the changed
		// URL would carry into later tests.
		GameConfig.facebookUrl = "http://" + GameConfig.portalHost + "/fanpage.html";
		// With checkActivities(true), Robolectric throws for an intent that no activity resolves,
		// so the app's own web view screen is what opens.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		try {
			tapTile(R.string.game_text_mxh);
			assertTrue(screens.waitForScreen(WebViewFullActivity.class));
			WebView page = (WebView) screens.find(R.id.webView1);
			assertEquals(GameConfig.facebookUrl, shadowOf(page).getLastLoadedUrl());
		} finally {
			GameConfig.facebookUrl = facebookUrl;
		}
	}

	@Test
	public void serverNoticesShowOnTheMainScreen() {
		fixture.server.notices.notice("lan", -7, 5000);
		assertTrue(screens.waitForText(text(R.string.msg_add_money, 5000)));
		// A new event's title and page come from the events page on the web host.
		fixture.server.notices.notice("lan", -85, "Giải đấu mới", "Đăng ký ở sảnh.");
		assertTrue(screens.waitForText("title:Giải đấu mới url:http://" + GameConfig.portalHost + "/events/3.html"));
	}

	@Test
	public void aPushMessageShowsANotificationThatOpensTheLogin() throws Exception {
		// handleIntent runs the service's work on the test thread, so the notification exists as
		// soon as the call returns.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Có giải đấu mới!");
		Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getNotification(0);
		assertEquals("Có giải đấu mới!", shadowOf(shown).getContentText());
		// Sending the content intent, as a tap on the notification would, opens the login screen.
		shown.contentIntent.send();
		assertTrue(screens.waitForScreen(LoginActivity.class));
	}
}
