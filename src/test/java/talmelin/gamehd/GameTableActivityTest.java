/*
 * Checks LiengTableActivity without a server. Robolectric builds the activity, and the main looper
 * is idled until the table's game object exists. Packets are then fed straight into the handler
 * that GameClient holds. Each test checks the game state, the toasts and the next activity
 * started.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.net.handler.SeatPacketHandler;
import app.net.handler.TablePacketHandler;
import archer.common.KickReason;
import gamebai.phom.tienlen.xito.R;
import org.game.net.data.GameRequestImpl;
import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;

/** A table loads its scene and handler, and the table packets reach the screen and its game. */
@RunWith(RobolectricTestRunner.class)
public class GameTableActivityTest {

	private ActivityController<LiengTableActivity> controller;

	/** Opens the Lieng table and runs the engine until the loading scene has built the table. */
	private LiengTableActivity open() throws InterruptedException {
		controller = Robolectric.buildActivity(LiengTableActivity.class).setup();
		LiengTableActivity table = controller.get();
		// The game object is set later than setup returns, so the loop idles the looper every 20
		// ms for up to 10 seconds. On timeout it returns with game still null, and the caller's
		// assertions fail.
		long end = System.currentTimeMillis() + 10000;
		while (table.game == null && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		return table;
	}

	private static TablePacketHandler handler() throws Exception {
		// GameClient keeps its packet handler in a private field. Reflection reads it so the test
		// can call handlePacket as the network side does. The cast requires the table to have
		// installed a TablePacketHandler.
		Field field = GameClient.class.getDeclaredField("handler");
		field.setAccessible(true);
		return (TablePacketHandler) field.get(GameClient.getInstance());
	}

	/** Delivers a packet as it comes off the wire. */
	private static void receive(int code, GameRequestImpl body) throws Exception {
		// The body's bytes are copied into a new GameRequestImpl, so the handler reads a request
		// built from raw data rather than the object the test wrote into.
		handler().handlePacket(MessageSender.build(new GameRequestImpl(body.toByteArray()), code));
		ShadowLooper.idleMainLooper();
	}

	private static GameRequestImpl joinPacket() {
		// The handler reads these fields in this order; the leading 100 becomes the table money
		// checked after code 27.
		GameRequestImpl seats = new GameRequestImpl();
		seats.write(100);
		seats.write("lan");
		seats.write((byte) 0);
		seats.write((byte) 1);
		seats.write(5000);
		seats.write((byte) 0);
		seats.write(0);
		seats.write((byte) 1);
		return seats;
	}

	@Test
	public void loadsTheSceneAndHandlerAndTakesTheGameState() throws Exception {
		LiengTableActivity table = open();
		assertSame(table.game, table.M().getScene());
		assertTrue(handler() instanceof SeatPacketHandler);

		receive(27, joinPacket());
		assertEquals(100, table.game.getTableMoney());
		assertFalse(table.gameStarted);
		GameRequestImpl state = new GameRequestImpl();
		state.write((byte) 0);
		receive(51, state);
		assertTrue(table.gameStarted);

		GameRequestImpl turn = new GameRequestImpl();
		turn.write(0);
		receive(122, turn);
		assertEquals(0, table.game.seatManager.currentIndex);
		controller.pause().stop().destroy();
	}

	@Test
	public void leaveAnswers() throws Exception {
		LiengTableActivity table = open();
		receive(27, joinPacket());

		receive(-41, new GameRequestImpl());
		assertEquals(table.getString(R.string.leave_table_failure), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(table).getNextStartedActivity());

		GameRequestImpl lowCash = new GameRequestImpl();
		// The reason is sent as the ordinal byte of KickReason, and the lobby intent carries the
		// same ordinal under leaveGameReasonKey; the -1 is only the default for a missing extra.
		lowCash.write((byte) KickReason.LOW_CASH.ordinal());
		receive(21, lowCash);
		Intent lobby = shadowOf(table).getNextStartedActivity();
		assertEquals(TableListActivity.class.getName(), lobby.getComponent().getClassName());
		assertEquals(KickReason.LOW_CASH.ordinal(), lobby.getIntExtra(GameTableActivity.leaveGameReasonKey, -1));

		// After rejoining, code 21 with an empty body still sends the player to the table list,
		// but with no reason extra.
		receive(27, joinPacket());
		receive(21, new GameRequestImpl());
		lobby = shadowOf(table).getNextStartedActivity();
		assertEquals(TableListActivity.class.getName(), lobby.getComponent().getClassName());
		assertFalse(lobby.hasExtra(GameTableActivity.leaveGameReasonKey));
		controller.pause().stop().destroy();
	}
}
