/*
 * Checks that the lobby's sliding drawer, once opened by code, starts the friend list from row 0
 * of its list. The test builds the room-types screen, opens the drawer, clicks the row and reads
 * the class of the next activity that the screen asked to start. The after step tears the screen
 * down and empties the client's position.
 */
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
import org.robolectric.android.controller.ActivityController;

/** The quick menu of the lobby screens. */
@RunWith(RobolectricTestRunner.class)
public class QuickMenuTest {

	private ActivityController<RoomTypesActivity> controller;

	@After
	public void leaveTheGame() {
		// A closed screen cancels its wait, which would resend into later tests.
		controller.pause().stop().destroy();
		// The position goes back to empty, so the next test starts from that value rather than the
		// one byte set below.
		GameClient.getInstance().setPosition(new byte[0]);
	}

	@Test
	public void menuOpenedByItsHandleOpensTheFriendList() {
		GameClient.getInstance().setPosition(new byte[] {0});
		controller = Robolectric.buildActivity(RoomTypesActivity.class).setup();
		RoomTypesActivity activity = controller.get();
		SlidingDrawer drawer = (SlidingDrawer) activity.findViewById(R.id.SlidingDrawer);
		drawer.open();
		((ListView) drawer.findViewById(R.id.lv)).performItemClick(null, 0, 0);
		// Nothing is launched. The intent is only read from the shadow's queue of started
		// activities.
		assertEquals(FriendListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
