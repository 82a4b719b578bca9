package talmelin.gamehd;

import static org.junit.Assert.assertTrue;

import archer.client.utils.GameConfig;
import archer.client.utils.PrefsStore;
import archer.common.ExecutorHolder;
import gamebai.phom.tienlen.xito.R;

import org.network.core.client.GameClient;
import org.network.stub.GameServerStub;
import org.robolectric.RuntimeEnvironment;

/**
 * The stand-in server on loopback with the app's settings pointed at it, and a user logged in
 * through the login form from the launcher, as the jobs' tests begin; {@link #stop()} puts all back.
 */
final class ServerFixture {

	final GameServerStub server = new GameServerStub();
	final ScreenHost screens = new ScreenHost(false);
	private final String[] hosts = { GameConfig.portalHost, GameConfig.guideHost, GameConfig.eventHost,
			GameConfig.eventFetchHost };

	ServerFixture() throws Exception {
		endTasks();
		server.start(0);
		GameClient.port = server.getPort();
		String host = server.startConfigHost();
		RuntimeEnvironment.getApplication().getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit()
				.putString("fsip", host).commit();
		pointHosts(host);
	}

	/**
	 * Makes the account on the server and logs in with it from the launcher to the main screen,
	 * then closes the day's news as the user does.
	 */
	void logIn(String user, String password) {
		server.addAccount(user, password);
		screens.launch(SplashActivity.class);
		assertTrue(screens.waitForForm());
		screens.type(R.id.txtUsername, user);
		screens.type(R.id.txtPassword, password);
		screens.tap(R.id.btnLogin);
		assertTrue(screens.waitFor(() -> Start.hasHeader(screens)));
		MainActivity main = (MainActivity) screens.current();
		assertTrue(screens.waitFor(() -> main.progressDialog != null));
		main.progressDialog.dismiss();
	}

	void stop() {
		screens.settle();
		GameClient client = GameClient.getInstance();
		// First: a late message to a closed table's handler would start its heartbeat again, which
		// then logs in anew during the next test.
		client.setHandler(null);
		screens.closeAll();
		client.disconnect();
		client.setSession(new byte[0]);
		client.setPosition(new byte[0]);
		client.addMoney(-client.getUser().getMoney());
		client.getUser().setName("");
		pointHosts(hosts);
		server.stop();
		endTasks();
	}

	/**
	 * Ends the tasks the screens left waiting (a heartbeat would ping, then reconnect the next
	 * test's client) with a new executor for the app.
	 */
	private static void endTasks() {
		try {
			ExecutorHolder.getExecutor().shutdownNow();
			java.lang.reflect.Field executor = ExecutorHolder.class.getDeclaredField("executor");
			executor.setAccessible(true);
			executor.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Points the web hosts that the code reads (portal, guide, events) at the hosts given. */
	static void pointHosts(String... host) {
		GameConfig.portalHost = host[0];
		GameConfig.guideHost = host[host.length > 1 ? 1 : 0];
		GameConfig.eventHost = host[host.length > 1 ? 2 : 0];
		GameConfig.eventFetchHost = host[host.length > 1 ? 3 : 0];
	}
}
