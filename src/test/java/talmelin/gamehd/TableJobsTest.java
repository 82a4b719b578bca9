package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.d.e.b;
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
import org.robolectric.RobolectricTestRunner;

/** The actions common to every game's table, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TableJobsTest {

	private ServerFixture fixture;
	private ScreenHost screens;
	private NioSocketConnector other;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		screens = fixture.screens;
		fixture.logIn("lan", "matkhau");
	}

	@After
	public void stop() {
		if (other != null) {
			other.dispose();
		}
		fixture.stop();
	}

	/** Opens the game's first table as the lobby does, until both seats show. */
	private GameTableActivity openTable(int game, int seats) {
		for (int code : new int[] { 69, 42, 7 }) {
			GameRequestImpl r = new GameRequestImpl();
			r.write((byte) (code == 69 ? game : 1));
			GameClient.getInstance().send(MessageSender.build(r, code));
			Class<?> next = code == 69 ? RoomTypesActivity.class : code == 42 ? TableListActivity.class : GameTableActivity.class;
			screens.waitFor(() -> next.isInstance(screens.current()));
		}
		assertTrue(screens.waitFor(() -> screens.current() instanceof GameTableActivity
				&& ((GameTableActivity) screens.current()).game != null
				&& ((GameTableActivity) screens.current()).game.seatManager.countOccupied() == seats));
		return (GameTableActivity) screens.current();
	}

	/** Taps the sprite of the table scene, as a finger does. */
	private static void touch(GameTableActivity table, b sprite) {
		float x = sprite.getSceneX() + sprite.h() / 2;
		float y = sprite.getSceneY() + sprite.i() / 2;
		table.M().onSceneTouch(new org.anddev.andengine.e.a.a_2(0, x, y));
		table.M().onSceneTouch(new org.anddev.andengine.e.a.a_2(1, x, y));
	}

	/** A second person's client: logs in as the name and sits at the game's first table. */
	private List<GameMessage> otherAtTable(String name, int game) {
		fixture.server.addAccount(name, "mk");
		List<GameMessage> received = new CopyOnWriteArrayList<>();
		other = new NioSocketConnector();
		other.getFilterChain().addLast("codec", new ProtocolCodecFilter(new GameMessage.Codec()));
		other.setHandler(new IoHandlerAdapter() {
			@Override
			public void messageReceived(IoSession session, Object message) {
				received.add((GameMessage) message);
			}
		});
		IoSession session = other.connect(new InetSocketAddress("127.0.0.1", fixture.server.getPort()))
				.awaitUninterruptibly().getSession();
		GameRequestImpl login = new GameRequestImpl();
		login.write(name);
		login.write("mk");
		login.write("may-khac");
		session.write(MessageSender.build(login, GameClient.LOGIN));
		for (int code : new int[] { 69, 42, 7, 59 }) {
			GameRequestImpl r = new GameRequestImpl();
			r.write((byte) (code == 69 ? game : 1));
			session.write(MessageSender.build(r, code));
		}
		assertTrue(screens.waitFor(() -> received.stream().anyMatch(m -> m.getCode() == 27)));
		return received;
	}

	@Test
	public void sitSeeBothSeatsAndStart() {
		GameTableActivity table = openTable(6, 2);
		assertEquals("lan", table.game.getMySeat().getName());
		assertEquals(0, table.game.getCurrentTurn()); // the owner
		touch(table, table.game.playerLayer.mainButton);
		assertTrue(screens.waitFor(() -> table.gameStarted));
	}

	@Test
	public void readyAtAnotherOwnersTable() {
		otherAtTable("minh", 6);
		GameTableActivity table = openTable(6, 3);
		assertEquals(2, table.game.getCurrentTurn()); // not ready
		touch(table, table.game.playerLayer.mainButton);
		assertTrue(screens.waitFor(() -> table.game.getCurrentTurn() == 1));
	}
}
