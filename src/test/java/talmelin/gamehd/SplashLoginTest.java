package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.game.net.message.GameMessage;
import org.gamebase.net.event.handler.MessageHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.network.stub.GameServerStub;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import archer.client.utils.PrefsStore;

/** The splash screen logs in with the saved account through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest {

	private final GameServerStub server = new GameServerStub();

	@Before
	public void registerAccount() throws Exception {
		server.start(0);
		GameClient.port = server.getPort();
		GameClient.getInstance().setHost("127.0.0.1");
		final CountDownLatch joined = new CountDownLatch(1);
		GameClient.getInstance().setHandler(new MessageHandler(GameClient.getInstance().getConnection()) {
			@Override
			public void handlePacket(GameMessage message) {
			}

			@Override
			public void onRoomJoin(GameMessage message) {
				joined.countDown();
			}
		});
		GameClient.getInstance().register("Lê Văn Tám", "matkhau", "device", 0, "Tám", "", "");
		assertTrue(joined.await(5, TimeUnit.SECONDS));
		GameClient.getInstance().disconnect();
		GameClient.getInstance().getUser().setName("");
		RuntimeEnvironment.getApplication().getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit()
				.putString("username", "Lê Văn Tám").putString("password", "matkhau").commit();
	}

	@After
	public void stop() {
		GameClient.getInstance().disconnect();
		server.stop();
	}

	@Test
	public void savedAccountLogsInAndOpensMainScreen() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Lê Văn Tám", GameClient.getInstance().getUser().getName());
		assertEquals(15000, GameClient.getInstance().getUser().getMoney());
	}
}
