/*
 * Runs the profile screens under Robolectric after a fresh login: editing fields and checking that
 * a reopened profile shows them, picking a default avatar, and wearing an owned item from the
 * possessions tab. The avatar tests compare the main header's bitmap with the catalog asset pixel
 * by pixel, which is why native graphics mode is on.
 */
package talmelin.gamehd;

import static talmelin.gamehd.ScreenHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

import java.io.IOException;
import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.stub.Owned;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The own profile: view and edit it, see the possessions, choose an avatar that the main header shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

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

	private String shown(int id) {
		return ((TextView) screens.find(id)).getText().toString();
	}

	/** Opens the own profile from the main screen and waits for its details. */
	private void openProfile() {
		screens.tap(R.id.btn_profile);
		assertTrue(screens.waitForScreen(ProfileActivity.class));
		// The name field showing the login name marks that the profile details have arrived.
		assertTrue(screens.waitFor(() -> "lan".equals(shown(R.id.tv_username))));
	}

	/**
	 * Opens the profile's tab as a tap on its title does (under Robolectric the titles sit outside
	 * the tab strip, so the tab is chosen the way the strip's own listener chooses it).
	 */
	static void openTab(ScreenHost screens, int index) {
		((TabHost) screens.current().findViewById(android.R.id.tabhost)).setCurrentTab(index);
		screens.waitFor(() -> true);
	}

	@Test
	public void editTheOwnProfileAndTheNextOpenShowsIt() {
		openProfile();
		// A fresh account starts with 10000, shown with a grouping comma, and with no gender set.
		assertEquals("10,000", shown(R.id.tv_usermoney));
		assertEquals(text(R.string.profile_gender_unknown), shown(R.id.tv_usersex));

		screens.tap(R.id.profile_editFullName);
		screens.type(R.id.tv_userfullname, "Nguyễn Thị Lan");
		screens.tap(R.id.profile_edit_email);
		screens.type(R.id.tv_email, "lan@thu.example");
		screens.tap(R.id.profile_edit_address);
		screens.type(R.id.tv_useraddress, "Hà Nội");
		screens.tap(R.id.profile_edit_sex);
		screens.tap(R.id.rb_female);
		screens.tap(R.id.profile_edit_birthday);
		// The birthday tap opens a date picker, the latest dialog. Months count from 0, so 1990,
		// 0, 15 is 15 January 1990, shown day-month-year as 15-01-1990.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(1990, 0, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(screens.waitFor(() -> "15-01-1990".equals(shown(R.id.tv_userbirthday))));
		screens.tap(R.id.btn_save);
		assertTrue(screens.waitForText(text(R.string.update_success)));

		screens.current().onBackPressed();
		assertTrue(screens.waitForScreen(MainActivity.class));
		// Leaving and reopening makes the profile load again, so the checks below see the saved
		// values after a fresh open rather than the fields just edited.
		openProfile();
		assertTrue(screens.waitFor(() -> "Nguyễn Thị Lan".equals(shown(R.id.tv_userfullname))));
		assertEquals("lan@thu.example", shown(R.id.tv_email));
		assertEquals("Hà Nội", shown(R.id.tv_useraddress));
		assertEquals(text(R.string.profile_gender_female), shown(R.id.tv_usersex));
		assertEquals("15-01-1990", shown(R.id.tv_userbirthday));
	}

	/** Waits until the main screen's header shows the catalog item's own picture. */
	private boolean headerShows(String item) throws IOException {
		// The asset is read from items/<name>.png and decoded; sameAs needs the same size, config
		// and pixels, so a header still showing another picture keeps the wait going.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("items/" + item + ".png")) {
			Bitmap expected = BitmapFactory.decodeStream(in);
			ImageView header = (ImageView) screens.find(R.id.user_avatar);
			return screens.waitFor(() -> header.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) header.getDrawable()).getBitmap().sameAs(expected));
		}
	}

	@Test
	public void aDefaultAvatarChosenFromTheProfileShowsInTheMainHeader() throws Exception {
		openProfile();
		screens.tap(R.id.img_userphoto);
		assertTrue(screens.waitForScreen(SelectAvatarActivity.class));
		GridView grid = (GridView) screens.find(R.id.gv_avatar);
		assertTrue(screens.waitFor(() -> grid.getCount() == 4));
		// Four default avatars are listed; position 2 is the third, so the header must show
		// avatar_default3.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertTrue(screens.waitForScreen(MainActivity.class));
		assertTrue(headerShows("avatar_default3"));
	}

	@Test
	public void anOwnedAvatarShowsItsTimeLeftAndIsWornFromThePossessions() throws Exception {
		// The user gets the item with 10 as its length before the profile opens, so the
		// possessions tab lists exactly one entry.
		Owned.give(fixture.server, "lan", "alien", 10);
		openProfile();
		openTab(screens, 1);
		// The grid is checked for null because the tab's content may not be built yet right after
		// switching.
		assertTrue(screens.waitFor(() -> screens.find(R.id.gv_shopping_item) != null
				&& ((GridView) screens.find(R.id.gv_shopping_item)).getCount() == 1));
		GridView grid = (GridView) screens.find(R.id.gv_shopping_item);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// The detail shows the time left as 9 ngày 23 giờ, just under the 10 given.
		assertTrue(screens.seenText().contains("9 ngày 23 giờ"));
		// OK wears the item; back on the main screen the header must then show that item's own
		// picture.
		screens.tap(R.id.btnOK);
		assertTrue(screens.waitForText(text(R.string.msg_change_avatar_successful)));

		screens.current().onBackPressed();
		assertTrue(screens.waitForScreen(MainActivity.class));
		assertTrue(headerShows("alien"));
	}
}
