package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.SlidingDrawer;

import gamebai.phom.tienlen.xito.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quick menu of the lobby screens. */
@RunWith(RobolectricTestRunner.class)
public class QuickMenuTest {

	@After
	public void leaveTheGame() {
		GameClient.getInstance().setPosition(new byte[0]);
	}

	@Test
	public void menuOpenedByItsHandleOpensTheFriendList() {
		GameClient.getInstance().setPosition(new byte[] {0});
		RoomTypesActivity activity = Robolectric.buildActivity(RoomTypesActivity.class).setup().get();
		SlidingDrawer drawer = (SlidingDrawer) activity.findViewById(R.id.SlidingDrawer);
		drawer.open();
		((ListView) drawer.findViewById(R.id.lv)).performItemClick(null, 0, 0);
		assertEquals(FriendListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
