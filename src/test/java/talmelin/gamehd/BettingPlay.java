package talmelin.gamehd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RuntimeEnvironment;

import app.game.table.BettingTable;
import app.game.table.ClickableSprite;
import gamebai.phom.tienlen.xito.R;

/** A finger at the betting games' tables (Xi to, Poker, Lieng), and the money the server holds. */
final class BettingPlay {
	/** The buttons of the user's turn. */
	static final int RAISE = 1, CALL = 2, FOLD = 3;

	private BettingPlay() {
	}

	/** From the game's tile through the Bình dân rooms to an empty table, where the stand-in's player sits, until Start shows. */
	static GameTableActivity sit(ScreenHost screens, int tile) {
		LobbyJobsTest.toTables(screens, tile);
		LobbyJobsTest.tapCell(screens, R.id.gridViewlistTable, LobbyJobsTest.table(1));
		assertTrue(screens.waitFor(() -> screens.current() instanceof GameTableActivity
				&& ((GameTableActivity) screens.current()).game != null
				&& ((GameTableActivity) screens.current()).game.seatManager.countOccupied() == 2
				&& ((GameTableActivity) screens.current()).game.seatManager.noneDead()
				&& ((GameTableActivity) screens.current()).game.timeLeft == 0 // the gold box's wait, last of the snapshot
				&& PhomHandTest.action(((GameTableActivity) screens.current()).game.playerLayer.mainButton) instanceof StartGameClickListener));
		return (GameTableActivity) screens.current();
	}

	/** Taps the sprite of the table scene, as a finger does (a button takes a tap a second). */
	static void touch(GameTableActivity table, org.anddev.andengine.d.e.b sprite) {
		touch(table, sprite, sprite.h() / 2);
	}

	/** Taps the sprite at the distance from its left edge. */
	static void touch(GameTableActivity table, org.anddev.andengine.d.e.b sprite, float dx) {
		while (sprite instanceof ClickableSprite && ((ClickableSprite) sprite).locked) {
			Thread.yield();
		}
		float x = sprite.getSceneX() + dx;
		float y = sprite.getSceneY() + sprite.i() / 2;
		table.M().onSceneTouch(new org.anddev.andengine.e.a.a_2(0, x, y));
		table.M().onSceneTouch(new org.anddev.andengine.e.a.a_2(1, x, y));
	}

	/** The owner starts the hand. */
	static void start(GameTableActivity table) {
		touch(table, table.game.playerLayer.mainButton);
	}

	/** Waits for the user's turn in a betting round. */
	static boolean myTurn(ScreenHost screens, GameTableActivity table) {
		return screens.waitFor(() -> table.game.getPlayerCount() == 3 && table.game.seatManager.isCurrentSelected()
				&& table.game.playerLayer.buttons[CALL].P() == 435);
	}

	/** Waits for the hand's result (state 100); the showdown turns cards up and slides the pot, so it waits twice as long. */
	static boolean over(ScreenHost screens, GameTableActivity table) {
		return screens.waitFor(() -> table.game.getPlayerCount() == 100) || screens.waitFor(() -> table.game.getPlayerCount() == 100);
	}

	/** Taps one of the turn's buttons; fold and raise-all ask first and the user says yes. */
	static void tap(GameTableActivity table, int button) {
		// The test's screen is narrow: raise-all on the left reaches under forfeit on the right.
		touch(table, table.game.playerLayer.buttons[button], button == 0 ? 4 : table.game.playerLayer.buttons[button].h() / 2);
		if (button == FOLD || button == 0) {
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.btnOK).performClick();
		}
	}

	/** Raise: the bet panel opens at the least raise (the table's bet) and the user confirms it. */
	static void raise(GameTableActivity table) throws Exception {
		touch(table, table.game.playerLayer.buttons[RAISE]);
		Object panel = table.game.getClass().getField("powerController").get(table.game);
		java.lang.reflect.Field ok = panel.getClass().getDeclaredField("cancelButton");
		ok.setAccessible(true);
		touch(table, (org.anddev.andengine.d.e.b) ok.get(panel));
	}

	/** The user's 10000 after a hand where each side put in the stake: lost, won (less 5% of the other's), or split. */
	static boolean settled(int money, int stake) {
		return money == 10000 - stake || money == 10000 + (int) (0.95F * stake) || money == 10000;
	}

	/** The pot the table shows. */
	static int pot(GameTableActivity table) {
		return ((BettingTable) table.game.seatManager).pot;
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
}
