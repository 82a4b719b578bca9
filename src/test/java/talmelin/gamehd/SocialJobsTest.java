package talmelin.gamehd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import gamebai.phom.tienlen.xito.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The free-gold jobs that go through Facebook and Google+: when the service says no (no Facebook
 * session, no Play services), the screen stays and the user reads the project's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

	private final ScreenHost host = new ScreenHost(false);

	@After
	public void close() {
		host.closeAll();
	}

	/** Opens the screen, taps the button, and checks that the message shows only after the tap. */
	private void tapShows(Class<? extends Activity> screen, Runnable tap, int message) {
		Activity activity = host.launch(screen);
		String text = activity.getString(message);
		assertFalse(host.seenText().contains(text));
		tap.run();
		assertTrue(host.waitForText(text));
		assertSame(activity, host.current());
	}

	/** Taps the button that shows the label, as the user does. */
	private void tapLabel(String label) {
		Button button = findLabel(host.current().getWindow().getDecorView(), label);
		button.performClick();
	}

	private static Button findLabel(View view, String label) {
		if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = findLabel(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void likeWithoutFacebookAsksToLogIn() {
		tapShows(FreeGoldActivity.class, () -> host.tap(R.id.btnFbLike), R.string.free_gold_facebook_login_promt);
		assertFalse(((FreeGoldActivity) host.current()).likePending);
	}

	@Test
	public void postOnWallWithoutFacebookAsksToLogIn() {
		tapShows(FreeGoldActivity.class, () -> host.tap(R.id.btnFbPostOnWall), R.string.free_gold_facebook_login_promt);
		assertSame(ShareAction.NONE, ((FreeGoldActivity) host.current()).pendingAction);
	}

	@Test
	public void inviteWithoutFacebookAsksToLogIn() {
		tapShows(FaceBookInviteActivity.class, () -> tapLabel("Mời bạn"), R.string.free_gold_facebook_login_promt);
	}

	@Test
	public void shareWithoutFacebookAsksToLogIn() {
		tapShows(FaceBookSharePromotionLinkActivity.class, () -> tapLabel("Chia sẻ Facebook"),
				R.string.free_gold_facebook_login_promt);
	}

	@Test
	public void plusOneWithoutPlayServicesShowsGoogleError() {
		tapShows(GPlusOneActivity.class, () -> host.tap(R.id.sign_in_button), R.string.plus_generic_error);
	}
}
