package talmelin.gamehd;

import static talmelin.gamehd.ScreenHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import archer.client.utils.InstallationReceiver;
import archer.client.utils.RewardType;
import gamebai.phom.tienlen.xito.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The free-gold jobs from the main screen's free-gold list, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FreeGoldJobsTest {

	private ServerFixture fixture;
	private ScreenHost screens;

	@Before
	public void start() throws Exception {
		fixture = new ServerFixture();
		screens = fixture.screens;
		fixture.logIn("lan", "matkhau1");
	}

	@After
	public void stop() {
		GameClient.getInstance().playVersion = false;
		fixture.stop();
	}

	/** Opens the free-gold list and taps the offer's row (every row shows when the rating row does). */
	private void tapOffer(RewardType offer) {
		if (!(screens.find(R.id.lv) != null && screens.find(R.id.lv).isShown())) {
			screens.tap(R.id.btn_freegold);
		}
		ShopJobsTest.tapRow(screens, R.id.lv, offer.getCode());
	}

	private void recommend(String name) {
		tapOffer(RewardType.RECOMMENDATION);
		screens.type(R.id.dlg_input_value, name);
		screens.tap(R.id.btnOK);
	}

	@Test
	public void recommenderUnknownNameIsRefusedAKnownOneGivesTheBonus() {
		fixture.server.addAccount("minh", "matkhau2");
		recommend("khongco");
		assertTrue(screens.waitForText(text(R.string.recommendation_friend_not_exist)));
		recommend("minh");
		assertTrue(screens.waitForText(String.format(text(R.string.recommendation_valid), 5000)));
	}

	@Test
	public void luckyBoxOpensOnceADay() {
		tapOffer(RewardType.LUCKY_BOX);
		assertTrue(screens.waitForScreen(LuckyBoxActivity.class));
		screens.tap(R.id.lucky_box3);
		assertTrue(screens.waitForText(String.format(text(R.string.msg_lucky_box_win), 3000)));
		screens.tap(R.id.lucky_box1);
		assertTrue(screens.waitForText(text(R.string.msg_lucky_box_one_time_per_day)));
	}

	@Test
	public void facebookLikeFromTheListEndsInTheLogInMessage() {
		tapOffer(RewardType.COMPLETE_REGISTRATION);
		assertTrue(screens.waitForScreen(FreeGoldActivity.class));
		assertTrue(screens.waitFor(() -> screens.find(R.id.btnFbLike).isShown()
				&& !screens.seenText().contains(text(R.string.msg_please_wait))));
		screens.tap(R.id.btnFbLike);
		assertTrue(screens.waitForText(text(R.string.free_gold_facebook_login_promt)));
		assertFalse(((FreeGoldActivity) screens.current()).likePending);
	}

	@Test
	public void aPlayInstallShowsTheRatingRowWhoseResultGivesTheBonusThenOpensPlusOne() {
		Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "cpid=7");
		// The Play Store's broadcast to the manifest's receiver, as the system delivers it.
		new InstallationReceiver().onReceive(RuntimeEnvironment.getApplication(), referrer);
		// A cpid that is no number is skipped, and the rest of the referrer is still read.
		new InstallationReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(referrer).putExtra("referrer", "cpid=bay&subcp=web"));
		assertEquals("web", RuntimeEnvironment.getApplication().getSharedPreferences("ArcherPrefsFile", 0).getString("subcp", null));
		screens.tap(R.id.btn_freegold);
		Activity main = screens.current();
		int money = GameClient.getInstance().getUser().getMoney();
		tapOffer(RewardType.REVIEW_ON_PLAYER_STORE);
		ShadowActivity.IntentForResult store = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).receiveResult(store.intent, Activity.RESULT_OK, null);
		assertTrue(screens.waitForScreen(GPlusOneActivity.class));
		// the bonus (-35) is added to the money; its message shows on the screen in front when the answer
		// comes, which on a loaded machine may be the main screen that the +1 screen then covers
		assertTrue(screens.waitFor(() -> GameClient.getInstance().getUser().getMoney() == money + 5000));
	}
}
