package app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressWaitDialogTest {

	/** show and dismiss reach the dialog on the UI thread; a finishing screen shows nothing. */
	@Test
	public void showsAndDismissesOnTheUiThread() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ProgressWaitDialog dialog = new ProgressWaitDialog(activity, false);

		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());

		dialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		// Called from another thread, a dismiss right after show follows the show and closes it.
		Thread worker = new Thread(() -> {
			dialog.show();
			dialog.dismiss();
		});
		worker.start();
		worker.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		activity.finish();
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
