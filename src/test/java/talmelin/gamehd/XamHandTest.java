package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import archer.client.game.table.GameTable;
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

/** A hand of Xam from the lobby against the stand-in server and its own player. */
@RunWith(RobolectricTestRunner.class)
public class XamHandTest {

	private ServerFixture fixture;
	private ScreenHost screens;

	@Before
	public void start() throws Exception {
		fixture = new ServerFixture();
		screens = fixture.screens;
	}

	@After
	public void stop() {
		fixture.stop();
	}

	@Test
	public void callOrNotThenPlayAHandToItsResult() throws Exception {
		fixture.logIn("quang", "matkhau1");
		GameTableActivity table = TlmnHandTest.openTable(screens, R.string.game_text_xam, XamTableActivity.class);
		GameTable game = (GameTable) table.game;
		TlmnHandTest.Watch watch = new TlmnHandTest.Watch();
		watch.move(screens, () -> TlmnHandTest.touch(screens, table, game.playerLayer.mainButton));
		assertEquals(10, game.getMySeat().cardGroup.size());

		// Báo xâm (button 0) asks first: cancelled, nothing is sent; không báo (button 1) is sent.
		TlmnHandTest.touch(screens, table, game.playerLayer.buttons[0]);
		table.popup.getContentView().findViewById(R.id.btnCancel).performClick();
		assertEquals(2, game.getPlayerCount());
		watch.move(screens, () -> TlmnHandTest.touch(screens, table, game.playerLayer.buttons[1]));
		assertEquals(4, game.getPlayerCount());

		TlmnHandTest.playToResult(screens, table, watch, game::isTurnOpen);
		int money = TlmnHandTest.serverMoney(fixture, "quang");
		assertNotEquals(10000, money);
		assertEquals(money, GameClient.getInstance().getUser().getMoney());
	}

	@Test
	public void aPlayBeforeTheCallsAreDoneIsRefused() throws Exception {
		fixture.server.addAccount("quang", "matkhau1");
		BlockingQueue<GameMessage> received = new LinkedBlockingQueue<GameMessage>();
		NioSocketConnector other = new NioSocketConnector();
		other.getFilterChain().addLast("codec", new ProtocolCodecFilter(new GameMessage.Codec()));
		other.setHandler(new IoHandlerAdapter() {
			@Override
			public void messageReceived(IoSession session, Object message) {
				received.add((GameMessage) message);
			}
		});
		try {
			IoSession session = other.connect(new InetSocketAddress("127.0.0.1", fixture.server.getPort()))
					.awaitUninterruptibly().getSession();
			send(session, GameClient.LOGIN, "quang", "matkhau1", "may-khac");
			// Game 5, the first Bình dân room, an empty table; the table's state; start.
			send(session, 69, (byte) 5);
			send(session, 42, (byte) 1);
			send(session, 7, (byte) 4);
			send(session, 59);
			send(session, 25);
			GameRequestImpl dealt = next(received, 26);
			dealt.readByte();
			byte card = dealt.readByte();
			send(session, 28, card);
			assertEquals("Chưa đến lượt bạn.", next(received, -92).readString());
		} finally {
			other.dispose();
		}
	}

	private static void send(IoSession session, int code, Object... values) {
		GameRequestImpl body = new GameRequestImpl();
		for (Object value : values) {
			if (value instanceof String) {
				body.write((String) value);
			} else {
				body.write((Byte) value);
			}
		}
		session.write(MessageSender.build(body, code));
	}

	/** The body of the next message with the code. */
	private static GameRequestImpl next(BlockingQueue<GameMessage> received, int code) throws InterruptedException {
		while (true) {
			GameMessage message = received.poll(10, TimeUnit.SECONDS);
			assertTrue(message != null);
			if (message.getCode() == code) {
				return (GameRequestImpl) message.getContent();
			}
		}
	}
}
