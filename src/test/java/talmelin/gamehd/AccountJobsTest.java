/*
 * Runs the launcher's account flows end to end under Robolectric. Each test starts a
 * GameServerStub and its config host on loopback, points GameClient and GameConfig at them through
 * static fields and the "fsip" preference, and drives the screens through ScreenHost by typing,
 * tapping and waiting. It covers login, the automatic login on the next launch, returning to a
 * table, registration, password recovery and change, settings, being pushed out by a second login
 * or a dropped connection, and logging out. The GameClient singleton and the static hosts outlive
 * each test, so stopServer empties them before the server stops.
 */
package talmelin.gamehd;

import static talmelin.gamehd.ScreenHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import ab.bc.ui.MenuItem;
import archer.client.utils.GameConfig;
import archer.client.utils.PrefsStore;
import gamebai.phom.tienlen.xito.R;

import java.net.InetSocketAddress;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;
import org.network.stub.GameServerStub;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account jobs from the launcher, against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * A fresh server for each test; start(0) lets it take a free port, which is copied into the
	 * static GameClient.port.
	 */
	private final GameServerStub server = new GameServerStub();
	private final ScreenHost screens = new ScreenHost(false);
	/**
	 * GameConfig.portalHost is static, so its value before the test is kept here and restored in
	 * stopServer.
	 */
	private final String portalHost = GameConfig.portalHost;

	@Before
	public void startServer() throws Exception {
		server.start(0);
		GameClient.port = server.getPort();
		String host = server.startConfigHost();
		// The config host's address goes both into the "fsip" preference and into portalHost, so
		// either lookup reaches this test's server.
		prefs().edit().putString("fsip", host).commit();
		GameConfig.portalHost = host;
		// The one account the login helper uses; the registration test relies on this name being
		// taken.
		server.addAccount("lan", "matkhau1");
	}

	@After
	public void stopServer() {
		// The login form must have read its settings before the server goes.
		screens.settle();
		screens.closeAll();
		// The client is a singleton the next test reuses, so its handler, connection, session,
		// position, money and user name are all emptied; the money is zeroed by adding its own
		// negation.
		GameClient client = GameClient.getInstance();
		client.setHandler(null);
		client.disconnect();
		client.setSession(new byte[0]);
		client.setPosition(new byte[0]);
		client.addMoney(-client.getUser().getMoney());
		client.getUser().setName("");
		GameConfig.portalHost = portalHost;
		server.stop();
	}

	private static SharedPreferences prefs() {
		// The preferences file where the login keeps the password and the settings keep sound and
		// vibration.
		return RuntimeEnvironment.getApplication().getSharedPreferences(PrefsStore.PREFS_NAME, 0);
	}

	/** Opens the app and fills the login form. */
	private void form(String user, String password) {
		screens.launch(SplashActivity.class);
		// waitForForm returns false if the login form never shows, which fails the test here.
		assertTrue(screens.waitForForm());
		screens.type(R.id.txtUsername, user);
		screens.type(R.id.txtPassword, password);
	}

	private void logIn() {
		form("lan", "matkhau1");
		screens.tap(R.id.btnLogin);
		// Start.hasHeader is taken as the sign that the main screen is up; the wait returns false
		// on timeout.
		assertTrue(screens.waitFor(() -> Start.hasHeader(screens)));
		// The day's news comes up; the user closes it.
		MainActivity main = (MainActivity) screens.current();
		// The news dialog appears later, so the test waits for progressDialog to be set before
		// dismissing it, leaving later taps to reach the main screen.
		assertTrue(screens.waitFor(() -> main.progressDialog != null));
		main.progressDialog.dismiss();
	}

	@Test
	public void logInOpensMainScreenAndTheNextStartLogsInBySplash() {
		logIn();
		// The seeded account's 10,000 shows with a comma separator, and a successful login has
		// saved the password in the preferences.
		assertTrue(screens.seenText().contains("10,000"));
		assertEquals("lan", GameClient.getInstance().getUser().getName());
		assertEquals("matkhau1", prefs().getString("password", null));

		screens.closeAll();
		GameClient.getInstance().disconnect();
		// The record of opened screens is cleared so that the check below sees only the second
		// launch, which reaches the main screen without ever opening LoginActivity.
		screens.opened.clear();
		screens.launch(SplashActivity.class);
		assertTrue(screens.waitFor(() -> Start.hasHeader(screens)));
		assertFalse(screens.opened.contains(LoginActivity.class));
	}

	@Test
	public void theNextLoginReopensTheTableTheAccountStillSitsAt() {
		logIn();
		LobbyJobsTest.toTables(screens, R.string.game_text_phom);
		LobbyJobsTest.tapCell(screens, R.id.gridViewlistTable, LobbyJobsTest.table(5));
		assertTrue(screens.waitForScreen(PhomTableActivity.class));

		screens.closeAll();
		GameClient.getInstance().disconnect();
		// The client's position is cleared before relaunching, yet the table screen comes back
		// with id 5.
		GameClient.getInstance().setPosition(new byte[0]);
		screens.launch(SplashActivity.class);
		assertTrue(screens.waitForScreen(PhomTableActivity.class));
		assertEquals(5, GameClient.getInstance().getTableId());
	}

	@Test
	public void emptyFieldIsRefusedBeforeSendingAndWrongPasswordShowsTheError() {
		form("lan", "");
		screens.tap(R.id.btnLogin);
		assertTrue(screens.seenText().contains(text(R.string.wrong_username_or_client_id)));
		// An empty password is refused by the form itself: the error shows and no session was
		// made.
		assertNull(GameClient.getInstance().getSession());

		screens.type(R.id.txtPassword, "sai");
		screens.tap(R.id.btnLogin);
		// A wrong password does reach the server, so this waits for a session and the same error
		// text, and the form stays open.
		assertTrue(screens.waitFor(() -> GameClient.getInstance().getSession() != null
				&& screens.seenText().contains(text(R.string.wrong_username_or_client_id))));
		assertTrue(screens.current() instanceof LoginActivity);
	}

	@Test
	public void registerRefusesATakenNameAndLogsInANewOne() {
		form("lan", "matkhau2");
		screens.tap(R.id.btnRegister);
		screens.type(R.id.txtRePassword, "matkhau2");
		// The first tap on register brings up the repeat-password field typed next; the second tap
		// submits, and the taken name is refused.
		screens.tap(R.id.btnRegister);
		assertTrue(screens.waitForText(text(R.string.register_error)));
		assertTrue(screens.current() instanceof LoginActivity);

		screens.type(R.id.txtUsername, "minh");
		// Only the name changes, as the passwords stay in their fields; the new account is logged
		// in at once and shows 15,000.
		screens.tap(R.id.btnRegister);
		assertTrue(screens.waitFor(() -> Start.hasHeader(screens)));
		assertEquals("minh", GameClient.getInstance().getUser().getName());
		assertTrue(screens.seenText().contains("15,000"));
	}

	@Test
	public void forgotPasswordShowsTheServersAnswer() {
		form("", "");
		screens.tap(R.id.tv_forgetpwd);
		screens.type(R.id.dlg_input_value, "lan");
		screens.tap(R.id.btnOK);
		// The recovery answer is formatted with the account's password, and the name entered in
		// the dialog is copied into the login form's username field.
		assertTrue(screens.waitForText(String.format(text(R.string.forgot_password_return), "matkhau1")));
		assertEquals("lan", ((TextView) screens.find(R.id.txtUsername)).getText().toString());
	}

	/** Opens the settings list and taps its row. */
	private void openSetting(MenuItem item) {
		// The list is opened only when it is not already on screen, so two rows can be tapped in a
		// row.
		if (!(screens.find(R.id.lv) instanceof ListView)) {
			screens.tap(R.id.btn_config);
		}
		ListView list = (ListView) screens.find(R.id.lv);
		// Robolectric does not lay the list out, so populateItems creates its rows before one can
		// be clicked.
		shadowOf(list).populateItems();
		// The row is found by the MenuItem's ordinal, which holds only while the menu lists its
		// items in enum order.
		int row = item.ordinal();
		list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
	}

	private void changePassword(String old, String fresh) {
		openSetting(MenuItem.UPDATE_PASSWORD);
		screens.type(R.id.edit_oldpassword, old);
		screens.type(R.id.edit_new_password, fresh);
		screens.type(R.id.edit_new_password_again, fresh);
		screens.tap(R.id.btnOK);
	}

	@Test
	public void changePasswordChecksTheFormThenTheServerAnswers() {
		logIn();
		changePassword("matkhau1", "abc");
		// A three-character new password is refused by the form at once, with a message built from
		// the limits 6 and 20, so no wait is needed.
		assertTrue(screens.seenText().contains(String.format(text(R.string.new_passwordLengthInvalid), 6, 20)));

		changePassword("sai-cu", "matkhau9");
		// A wrong old password passes the form, and the server's failure answer is shown; the
		// right one then succeeds.
		assertTrue(screens.waitForText(text(R.string.update_password_failed)));

		changePassword("matkhau1", "matkhau9");
		assertTrue(screens.waitForText(text(R.string.update_password_success)));
	}

	@Test
	public void settingsToggleSoundAndVibrationInThePreferences() {
		logIn();
		openSetting(MenuItem.SOUND);
		openSetting(MenuItem.VIBRATOR);
		// Absent keys read as true here, so false shows that each tap turned its setting off; the
		// sound row's text changes to config_text_sound_on.
		assertFalse(prefs().getBoolean("setsound", true));
		assertFalse(prefs().getBoolean("setvibrator", true));
		assertTrue(screens.seenText().contains(text(R.string.config_text_sound_on)));
	}

	@Test
	public void aSecondLoginElsewhereOrALostConnectionReturnsToTheLoginForm() {
		logIn();
		NioSocketConnector other = new NioSocketConnector();
		other.getFilterChain().addLast("codec", new ProtocolCodecFilter(new GameMessage.Codec()));
		other.setHandler(new IoHandlerAdapter());
		try {
			// A second raw connection with the same codec sends a LOGIN for the same account from
			// another device id; the app's own session is then sent back to LoginActivity with the
			// other-machine message.
			IoSession session = other.connect(new InetSocketAddress("127.0.0.1", server.getPort()))
					.awaitUninterruptibly().getSession();
			GameRequestImpl login = new GameRequestImpl();
			login.write("lan");
			login.write("matkhau1");
			login.write("may-khac");
			session.write(MessageSender.build(login, GameClient.LOGIN));
			assertTrue(screens.waitForScreen(LoginActivity.class));
			assertTrue(screens.waitForText(text(R.string.login_on_other_machine)));
		} finally {
			// dispose in finally releases the extra connector even when a wait fails.
			other.dispose();
		}

		screens.waitForForm();
		// The form still holds the saved details, so one tap logs in again; closing the session
		// from the client side then also returns to the login form.
		screens.tap(R.id.btnLogin);
		assertTrue(screens.waitFor(() -> Start.hasHeader(screens)));
		GameClient.getInstance().getSession().closeNow();
		assertTrue(screens.waitForScreen(LoginActivity.class));
	}

	@Test
	public void logOutFromTheMainScreenThenExitFromTheLoginForm() {
		logIn();
		// Back on the main screen asks with the goodbye text and OK logs out to the login form;
		// back there asks again, and OK finishes the activity with no session left.
		screens.current().onBackPressed();
		screens.waitForText(text(R.string.text_goodbye));
		screens.tap(R.id.btnOK);
		assertTrue(screens.waitForScreen(LoginActivity.class));
		assertTrue(screens.waitForForm());

		LoginActivity login = (LoginActivity) screens.current();
		login.onBackPressed();
		screens.tap(R.id.btnOK);
		assertTrue(login.isFinishing());
		assertNull(GameClient.getInstance().getSession());
	}
}
