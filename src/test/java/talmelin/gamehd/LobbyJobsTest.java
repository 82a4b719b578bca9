package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import archer.client.model.TaskSlot;
import gamebai.phom.tienlen.xito.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lobby jobs from the main screen to a table, against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class LobbyJobsTest {

	private ServerFixture fixture;
	private ScreenHost screens;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		screens = fixture.screens;
		fixture.logIn("lan", "matkhau1");
	}

	@After
	public void stop() {
		fixture.stop();
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Taps the main screen's tile with the label. */
	private void tapTile(int label) {
		tile(screens.find(R.id.mainItemsContainer), text(label)).performClick();
	}

	private static View tile(View view, String label) {
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return ((ViewGroup) view.getParent()).getChildAt(0);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = tile(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits for the grid's cells, then taps the one the test picks. */
	private void tapCell(int grid, java.util.function.Predicate<Object> which) {
		assertTrue(screens.waitFor(() -> screens.find(grid) instanceof AdapterView
				&& ((AdapterView<?>) screens.find(grid)).getAdapter() != null
				&& ((AdapterView<?>) screens.find(grid)).getAdapter().getCount() > 0));
		AdapterView<?> view = (AdapterView<?>) screens.find(grid);
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			if (which.test(view.getAdapter().getItem(i))) {
				view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
				return;
			}
		}
		throw new AssertionError("no such cell");
	}

	private static java.util.function.Predicate<Object> table(int id) {
		return slot -> ((TaskSlot) slot).getStartHour() == id;
	}

	/** Phom tile, the Bình dân rooms, the first room, its tables; the open table seats the player. */
	private void toTables() {
		tapTile(R.string.game_text_phom);
		assertTrue(screens.waitForScreen(RoomTypesActivity.class));
		screens.tap(R.id.btn_roombinhdan);
		assertTrue(screens.waitForScreen(RoomListActivity.class));
		tapCell(R.id.gv_RoomList, room -> true);
		assertTrue(screens.waitForScreen(TableListActivity.class));
	}

	@Test
	public void chooseGameRoomTypeRoomAndJoinATable() {
		toTables();
		tapCell(R.id.gridViewlistTable, table(2));
		assertTrue(screens.waitForScreen(PhomTableActivity.class));
		assertEquals(2, GameClient.getInstance().getTableId());
	}
}
