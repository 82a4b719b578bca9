package talmelin.gamehd;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import archer.client.utils.PrefsStore;
import gamebai.phom.tienlen.xito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.network.stub.GameServerStub;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): the stand-in game server on loopback, then the launcher under Robolectric,
 * printing each screen the user sees. The account comes from -Dstart.user and -Dstart.password;
 * -Dstart.register=true registers it through the login form first, else it is an existing account
 * of the server. Not part of the test run (surefire runs it only when named with -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		String user = System.getProperty("start.user", "khach");
		String password = System.getProperty("start.password", "matkhau");
		boolean register = Boolean.getBoolean("start.register");
		GameServerStub server = new GameServerStub();
		server.start(0);
		GameClient.port = server.getPort();
		String host = server.startConfigHost();
		RuntimeEnvironment.getApplication().getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit()
				.putString("fsip", host).commit();
		ServerFixture.pointHosts(host);
		if (!register) {
			server.addAccount(user, password);
		}
		System.out.println("Máy chủ thử: 127.0.0.1:" + server.getPort() + ", tài khoản " + user
				+ (register ? " (đăng ký mới)" : ""));
		try {
			ScreenHost screens = new ScreenHost(true);
			screens.launch(SplashActivity.class);
			assertTrue(screens.waitForForm());
			screens.report();
			screens.type(R.id.txtUsername, user);
			screens.type(R.id.txtPassword, password);
			if (register) {
				System.out.println("> Đăng ký " + user);
				screens.tap(R.id.btnRegister);
				screens.type(R.id.txtRePassword, password);
				screens.tap(R.id.btnRegister);
			} else {
				System.out.println("> Đăng nhập " + user);
				screens.tap(R.id.btnLogin);
			}
			if (!screens.waitFor(() -> hasHeader(screens))) {
				screens.report();
				return;
			}
			mainScreen(screens);

			System.out.println("> Thoát, rồi mở lại ứng dụng (tài khoản đã lưu)");
			screens.closeAll();
			GameClient.getInstance().disconnect();
			screens.launch(SplashActivity.class);
			screens.waitFor(() -> hasHeader(screens));
			mainScreen(screens);
			screens.closeAll();
		} finally {
			GameClient.getInstance().disconnect();
			server.stop();
		}
	}

	/** The main screen is in front with the header the server's -46 answer fills. */
	static boolean hasHeader(ScreenHost screens) {
		return screens.current() instanceof MainActivity
				&& ((TextView) screens.current().findViewById(R.id.player_money)).length() > 0;
	}

	private static void mainScreen(ScreenHost screens) {
		// The news popup comes when the portal's pages are read.
		screens.waitFor(() -> ((MainActivity) screens.current()).progressDialog != null);
		screens.report();
		System.out.println("Người chơi: " + GameClient.getInstance().getUser().getName() + ", tiền: "
				+ GameClient.getInstance().getUser().getMoney());
	}
}
