package talmelin.gamehd;

import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;

/** Another person's device speaking the codec directly: logs in, and sits at a table if asked. */
final class OtherDevice {

	final List<GameMessage> received = new CopyOnWriteArrayList<>();
	private final NioSocketConnector connector = new NioSocketConnector();
	private final IoSession session;
	private final ScreenHost screens;

	/** Logs in as the account; the app on the screens keeps running while this one waits. */
	OtherDevice(ServerFixture fixture, String name, String password) {
		screens = fixture.screens;
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new GameMessage.Codec()));
		connector.setHandler(new IoHandlerAdapter() {
			@Override
			public void messageReceived(IoSession session, Object message) {
				received.add((GameMessage) message);
			}
		});
		session = connector.connect(new InetSocketAddress("127.0.0.1", fixture.server.getPort()))
				.awaitUninterruptibly().getSession();
		send(GameClient.LOGIN, name, password, "may-khac");
		assertTrue(screens.waitFor(() -> !received.isEmpty()));
	}

	/** The money the server holds for the account, as a login from another device reads it. */
	static int moneyOnServer(ServerFixture fixture, String name, String password) {
		OtherDevice device = new OtherDevice(fixture, name, password);
		GameRequestImpl answer = (GameRequestImpl) device.received.get(0).getContent();
		answer.readByte();
		answer.readByte();
		int money = answer.readInt();
		device.close();
		return money;
	}

	/** Goes to the game's first table as its lists do, and asks for the table (27). */
	void sit(int game) {
		send(69, (byte) game);
		send(42, (byte) 1);
		send(7, (byte) 1);
		send(59);
		assertTrue(screens.waitFor(() -> codes().contains(27)));
	}

	/** Sends the code with the values (bytes and strings) in order. */
	void send(int code, Object... values) {
		GameRequestImpl request = new GameRequestImpl();
		for (Object value : values) {
			if (value instanceof Byte) {
				request.write((Byte) value);
			} else {
				request.write((String) value);
			}
		}
		session.write(MessageSender.build(request, code));
	}

	/** The codes received so far, in order. */
	List<Integer> codes() {
		List<Integer> codes = new java.util.ArrayList<>();
		for (GameMessage message : received) {
			codes.add(message.getCode());
		}
		return codes;
	}

	void close() {
		connector.dispose();
	}
}
