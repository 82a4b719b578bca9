package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import archer.common.PointHand;
import gamebai.phom.tienlen.xito.R;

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

/** A hand of Ba cay from the main screen's tile, against the stand-in server and its own player. */
@RunWith(RobolectricTestRunner.class)
public class BacayHandTest {

	private ServerFixture fixture;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		fixture.logIn("lan", "matkhau1");
	}

	@After
	public void stop() {
		fixture.stop();
	}

	/**
	 * Opens the game from its tile and sits at its first table, where the stand-in's player joins
	 * and readies; the user owns the table.
	 */
	static GameTableActivity sit(ScreenHost screens, int tile) {
		SceneTaps.tapTile(screens, tile);
		assertTrue(screens.waitForScreen(RoomTypesActivity.class));
		// The room and the table, as the lobby's lists send them.
		for (int code : new int[] { 42, 7 }) {
			GameRequestImpl request = new GameRequestImpl();
			request.write((byte) 1);
			GameClient.getInstance().send(MessageSender.build(request, code));
			Class<?> next = code == 42 ? TableListActivity.class : GameTableActivity.class;
			assertTrue(screens.waitFor(() -> next.isInstance(screens.current())));
		}
		assertTrue(screens.waitFor(() -> screens.current() instanceof GameTableActivity
				&& ((GameTableActivity) screens.current()).game != null
				&& ((GameTableActivity) screens.current()).game.seatManager.countOccupied() == 2
				&& ((GameTableActivity) screens.current()).game.seatManager.noneDead()));
		GameTableActivity table = (GameTableActivity) screens.current();
		assertEquals(0, table.game.getCurrentTurn());
		SceneTaps.tap(table, table.game.playerLayer.mainButton);
		return table;
	}

	/** The money the server holds for the account, as a login from another device reads it. */
	static int moneyOnServer(ServerFixture fixture, String user, String password) {
		List<GameMessage> received = new CopyOnWriteArrayList<>();
		NioSocketConnector other = new NioSocketConnector();
		try {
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
			login.write(user);
			login.write(password);
			login.write("may-khac");
			session.write(MessageSender.build(login, GameClient.LOGIN));
			assertTrue(fixture.screens.waitFor(() -> !received.isEmpty()));
			GameRequestImpl answer = (GameRequestImpl) received.get(0).getContent();
			answer.readByte();
			answer.readByte();
			return answer.readInt();
		} finally {
			other.dispose();
		}
	}

	@Test
	public void handToItsResultMovesTheStake() {
		GameTableActivity table = sit(fixture.screens, R.string.game_text_3cay);
		// Three cards dealt: the user turns them all up.
		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 2
				&& table.game.playerLayer.buttons[0].P() == 435));
		SceneTaps.tap(table, table.game.playerLayer.buttons[0]);
		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 100));

		// The user holds the bank: the stand-in's player wins 95 of its stake 100, or loses it.
		PointHand mine = (PointHand) table.game.getMySeat().players;
		PointHand theirs = null;
		for (int i = 0; i < 6; i++) {
			if (table.game.getSeat(i) != null && table.game.getSeat(i) != table.game.getMySeat()) {
				theirs = (PointHand) table.game.getSeat(i).players;
			}
		}
		int money = 10000 + (theirs.beats(mine) ? -100 : 95);
		assertEquals(money, GameClient.getInstance().getUser().getMoney());
		assertEquals(money, moneyOnServer(fixture, "lan", "matkhau1"));
	}
}
