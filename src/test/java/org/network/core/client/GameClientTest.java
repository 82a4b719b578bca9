/*
 * Exercises GameClient against a GameServerStub on loopback, and GameMessage's codec in memory.
 * One server runs for the whole class, with GameClient's static port and the singleton's host
 * pointed at it, and each test ends by disconnecting the shared client. The first test sends
 * before and after a login and watches the write future and the handler's callbacks; the second
 * encodes a message whose fields are written after build and decodes them back in order.
 */
package org.network.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.gamebase.net.event.handler.MessageHandler;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.network.core.message.MessageSender;
import org.network.stub.GameServerStub;

/** The client's send and the wire codec, against the stand-in server on loopback (the account jobs: AccountJobsTest). */
public class GameClientTest {

	private static GameServerStub server;
	private final Recorder recorder = new Recorder();

	/** Records each callback. */
	static final class Recorder extends MessageHandler {
		/**
		 * Callbacks can come from the network threads, so events go through a thread-safe queue
		 * that the test thread polls.
		 */
		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

		Recorder() {
			super(GameClient.getInstance().getConnection());
		}

		String next() throws InterruptedException {
			// Waits at most five seconds for the next event; a timeout gives null and fails the
			// test with the message instead of hanging.
			String event = events.poll(5, TimeUnit.SECONDS);
			assertNotNull("no answer from the server", event);
			return event;
		}

		@Override
		public void handlePacket(GameMessage message) {
			events.add("packet:" + message.getCode());
		}

		@Override
		public void onRoomJoin(GameMessage message) {
			events.add("onRoomJoin");
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		server = new GameServerStub();
		// Port 0 lets the server take a free port, which getPort then reports for the client.
		server.start(0);
		GameClient.port = server.getPort();
		GameClient.getInstance().setHost("127.0.0.1");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@After
	public void disconnect() {
		// The client is a singleton, so each test disconnects it to leave the next one without a
		// session.
		GameClient.getInstance().disconnect();
	}

	@Test
	public void writeFutureCallsItsListenerAndServerAnswersHeartbeat() throws Exception {
		// With no login yet there is no session, and send returns null instead of a future.
		assertNull(GameClient.getInstance().send(MessageSender.build(null, -88)));
		server.addAccount("dung", "pw");
		GameClient.getInstance().setHandler(recorder);
		GameClient.getInstance().login("dung", "pw", "device-1");
		// After the login the first callback is onRoomJoin; only then is the test message sent.
		assertEquals("onRoomJoin", recorder.next());
		final CountDownLatch written = new CountDownLatch(1);
		WriteFuture future = GameClient.getInstance().send(MessageSender.build(null, -88));
		// The listener can run on another thread, so the latch lets the test thread wait for it
		// with a timeout.
		future.addListener(f -> written.countDown());
		assertTrue(written.await(5, TimeUnit.SECONDS));
		assertEquals("packet:-88", recorder.next());
	}

	@Test
	public void fieldsWrittenAfterBuildAreReadBackInOrder() throws Exception {
		GameRequestImpl request = new GameRequestImpl();
		GameMessage message = MessageSender.build(request, 0x61);
		// The fields are written only after build, yet the decoded message below still carries
		// every one of them.
		request.write((byte) -7);
		request.write(123456789);
		request.write(1700000000123L);
		// Vietnamese text with diacritics checks that non-ASCII characters survive the codec.
		request.write("Phỏm, Tiến lên miền Nam");

		// MINA's ProtocolCodecSession serves as the session: the encoder's output queue gives the
		// wire buffer, which goes straight to the decoder.
		ProtocolCodecSession session = new ProtocolCodecSession();
		GameMessage.Codec codec = new GameMessage.Codec();
		codec.getEncoder(session).encode(session, message, session.getEncoderOutput());
		IoBuffer wire = (IoBuffer) session.getEncoderOutputQueue().poll();
		codec.getDecoder(session).decode(session, wire, session.getDecoderOutput());
		GameMessage decoded = (GameMessage) session.getDecoderOutputQueue().poll();

		assertEquals(0x61, decoded.getCode());
		GameRequestImpl read = (GameRequestImpl) decoded.getContent();
		assertEquals(-7, read.readByte());
		assertEquals(123456789, read.readInt());
		assertEquals(1700000000123L, read.readLong());
		assertEquals("Phỏm, Tiến lên miền Nam", read.readString());
		// Nothing follows the string, so the reader is exhausted.
		assertTrue(!read.hasMore());
	}
}
