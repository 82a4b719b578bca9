/*
 * Renders two FriendListAdapter rows with a null convertView, so each row is built fresh. The test
 * compares the zone text and the join button's visibility for a friend at a table and for one who
 * is away.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import archer.client.model.FlaggedEntry;
import gamebai.phom.tienlen.xito.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendListAdapterTest {

	/** An online friend at a table shows the game and a join button; an offline one neither. */
	@Test
	public void onlineFriendShowsGameAndOfflineFriendDoesNot() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With level 2, the zone text is the play_game string filled with the xito game name.
		FlaggedEntry playing = new FlaggedEntry("an", 15000, (byte) 2, true, false);
		playing.setLevel((byte) 2);
		// This entry differs from the first only in the fourth constructor argument and in its
		// level of -1.
		FlaggedEntry away = new FlaggedEntry("binh", 500, (byte) 2, false, false);
		away.setLevel((byte) -1);
		FriendListAdapter adapter = new FriendListAdapter(activity, Arrays.asList(playing, away));

		View row = adapter.getView(0, null, null);
		assertEquals(String.format(activity.getString(R.string.play_game), activity.getString(R.string.game_text_xito)),
				((TextView) row.findViewById(R.id.tv_zone)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_join).getVisibility());

		row = adapter.getView(1, null, null);
		assertEquals(activity.getString(R.string.offline), ((TextView) row.findViewById(R.id.tv_zone)).getText().toString());
		// The away row uses GONE rather than INVISIBLE, so it keeps no room for the button.
		assertEquals(View.GONE, row.findViewById(R.id.btn_join).getVisibility());
	}
}
