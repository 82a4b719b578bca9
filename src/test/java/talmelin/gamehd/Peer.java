/*
 * Connects to the server as a second, separately logged-in account over a MINA socket with the
 * game codec, and queues every incoming message. The constructor registers the account and logs
 * in; ask clears the queue, sends, then waits in await for the answer code.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertNotNull;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;
import org.network.stub.GameServerStub;

/** A second player on another device: a plain connection that speaks the codec, logged in. */
final class Peer {

	private final NioSocketConnector connector = new NioSocketConnector();
	private final BlockingQueue<GameMessage> received = new LinkedBlockingQueue<>();
	private final IoSession session;

	Peer(GameServerStub server, String name) {
		server.addAccount(name, "matkhau");
		// The codec filter goes in the chain before connecting, so incoming bytes reach the
		// handler as GameMessage objects.
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new GameMessage.Codec()));
		connector.setHandler(new IoHandlerAdapter() {
			@Override
			public void messageReceived(IoSession s, Object message) {
				received.add((GameMessage) message);
			}
		});
		session = connector.connect(new InetSocketAddress("127.0.0.1", server.getPort()))
				.awaitUninterruptibly().getSession();
		send(GameClient.LOGIN, name, "matkhau", "may-khac");
		// Blocks until the login answer arrives, so a caller only gets a logged-in peer.
		await(GameClient.LOGIN_OK);
	}

	/** Sends the request with the values (String, Byte, Integer) in order. */
	void send(int code, Object... values) {
		GameRequestImpl request = new GameRequestImpl();
		for (Object value : values) {
			if (value instanceof String) {
				request.write((String) value);
			} else if (value instanceof Byte) {
				request.write((Byte) value);
			} else {
				// Any value that is neither String nor Byte is cast to Integer, so another type
				// fails with ClassCastException.
				request.write((Integer) value);
			}
		}
		session.write(MessageSender.build(request, code));
	}

	/** The next answer with the code, skipping others; fails after ten seconds. */
	GameRequestImpl await(int code) {
		try {
			long end = System.currentTimeMillis() + 10000;
			GameMessage message;
			do {
				// The timeout shrinks on each pass; once the deadline is past it is zero or
				// negative, poll returns null at once and the assert below fails. Messages with
				// other codes are dropped.
				message = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
			} while (message != null && message.getCode() != code);
			assertNotNull("no answer " + code, message);
			return (GameRequestImpl) message.getContent();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sends the request and returns its answer. */
	GameRequestImpl ask(int request, int answer, Object... values) {
		// Clearing first keeps an earlier message with the same code from passing as this
		// request's answer.
		received.clear();
		send(request, values);
		return await(answer);
	}

	void close() {
		connector.dispose();
	}
}
