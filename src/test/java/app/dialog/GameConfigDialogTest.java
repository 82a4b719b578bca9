/*
 * Checks the three settings rows of GameConfigDialog on a Robolectric activity: each row's click
 * listener is fired once, then the test reads the stored sound preference, the three row labels,
 * and the callbacks the recording ToggleListener received.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import app.game.callback.ToggleListener;
import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameConfigDialogTest {

	/** A tap on a row saves the flipped setting, relabels that row and tells the table. */
	@Test
	public void rowTapsSaveRelabelAndTellTheTable() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> told = new ArrayList<String>();
		// Each callback is stored as a text line, so the order and the values can be compared in
		// one assertion at the end.
		GameConfigDialog dialog = new GameConfigDialog(activity, new ToggleListener() {
			@Override
			public void onSoundToggled(boolean isEnabled) {
				told.add("sound " + isEnabled);
			}

			@Override
			public void onGuideToggled(boolean isEnabled) {
				told.add("guide " + isEnabled);
			}
		});
		assertEquals(activity.getString(R.string.config_text_sound_off), dialog.soundTitle.getText().toString());

		// Null stands in for the tapped view, so the test relies on these listeners not reading
		// it.
		new SoundToggleListener(dialog).onClick(null);
		new VibratorToggleListener(dialog).onClick(null);
		new GuideToggleListener(dialog).onClick(null);

		// The sound flag defaults to true when unset, so reading false proves the tap stored it.
		assertFalse(dialog.prefs.getBoolean("setsound", true));
		assertEquals(activity.getString(R.string.config_text_sound_on), dialog.soundTitle.getText().toString());
		assertEquals(activity.getString(R.string.config_text_vibration_on), dialog.vibrationTitle.getText().toString());
		assertEquals(activity.getString(R.string.config_text_guide_on), dialog.guideTitle.getText().toString());
		// Vibration has no callback on ToggleListener, so only two entries are expected, sound
		// first because its row was tapped first.
		assertEquals(Arrays.asList("sound false", "guide false"), told);
	}
}
