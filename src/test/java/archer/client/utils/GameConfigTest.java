/*
 * Checks that GameConfig.checkServers reads the "fsip" preference, asks the config host that
 * GameServerStub serves, and stores the game server address from its answer in the static
 * serverHost.
 */
package archer.client.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.stub.GameServerStub;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finding the game server through the configuration host that the "fsip" setting names. */
@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {

	private final GameServerStub server = new GameServerStub();
	/**
	 * serverHost is static and outlives this test, so its value is saved here and put back in
	 * stop.
	 */
	private final String serverHost = GameConfig.serverHost;

	@After
	public void stop() {
		server.stop();
		GameConfig.serverHost = serverHost;
	}

	@Test
	public void configHostNamesTheGameServer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The config host's address goes into the same preferences file that checkServers reads.
		String fsip = server.startConfigHost();
		context.getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit().putString("fsip", fsip).commit();
		// An earlier login leaves the bundled 127.0.0.1 here.
		GameConfig.serverHost = null;
		GameConfig.checkServers(context);
		assertEquals("127.0.0.1", GameConfig.serverHost);
	}
}
