package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Random;
import java.util.function.BooleanSupplier;

import app.game.table.Draggable;
import app.game.table.GameTable;
import archer.client.round.TableScene;
import gamebai.phom.tienlen.xito.R;

import org.apache.mina.core.session.IoSession;
import org.game.net.message.GameMessage;
import org.gamebase.net.event.handler.MessageHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.network.stub.Held;
import org.network.stub.SheddingHand;
import org.robolectric.RobolectricTestRunner;

/** A hand of Tien len mien Nam from the lobby against the stand-in server and its own player. */
@RunWith(RobolectricTestRunner.class)
public class TlmnHandTest {

	private ServerFixture fixture;
	private ScreenHost screens;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		screens = fixture.screens;
		fixture.logIn("quang", "matkhau1");
	}

	@After
	public void stop() {
		SheddingHand.shuffle = new Random();
		fixture.stop();
	}

	/**
	 * Stands between the client and the table's handler and counts the messages it has handled:
	 * they are handled on the network's thread, card moves taking their time, so the test waits,
	 * as the user does, until the answers to a move are all on the table.
	 */
	static final class Watch extends MessageHandler {
		private final MessageHandler app;
		private volatile int done;
		private volatile boolean busy;
		private volatile long at;

		Watch() throws Exception {
			super(null);
			java.lang.reflect.Field handler = GameClient.class.getDeclaredField("handler");
			handler.setAccessible(true);
			app = (MessageHandler) handler.get(GameClient.getInstance());
			GameClient.getInstance().setHandler(this);
		}

		@Override
		public void handlePacket(GameMessage message) {
		}

		@Override
		public void messageReceived(IoSession session, Object message) {
			busy = true;
			try {
				app.messageReceived(session, message);
			} finally {
				at = System.currentTimeMillis();
				busy = false;
				// The heartbeat's answer (-88) comes whatever the user does.
				done += ((GameMessage) message).getCode() != -88 ? 1 : 0;
			}
		}

		/** Does the user's move, then waits until its answers came, the table is quiet and the condition holds. */
		void move(ScreenHost screens, Runnable move, BooleanSupplier until) {
			int before = done;
			move.run();
			assertTrue(screens.waitFor(() -> done > before && !busy && System.currentTimeMillis() - at > 200
					&& until.getAsBoolean()));
		}
	}

	/** The owner starts when the start button shows; the hand is dealt. */
	static Watch start(ScreenHost screens, GameTableActivity table) throws Exception {
		Watch watch = new Watch();
		assertTrue(screens.waitFor(() -> table.game.playerLayer.mainButton.getSceneY() < 480));
		watch.move(screens, () -> BettingPlay.start(table), () -> table.game.getPlayerCount() == 2);
		return watch;
	}

	/** A finger on a card of the hand, near its left edge: the cards overlap from the right. */
	static void touch(GameTableActivity table, Draggable card) {
		BettingPlay.touch(table, card, 8);
	}

	/** Taps the table's button with the index; it shows (a hidden one waits below the screen). */
	static void press(GameTableActivity table, int button) {
		assertTrue(table.game.playerLayer.buttons[button].getSceneY() < 480);
		BettingPlay.touch(table, table.game.playerLayer.buttons[button]);
	}

	@Test
	public void playAHandToItsResult() throws Exception {
		GameTableActivity table = BettingPlay.sit(screens, R.string.game_text_tlmn);
		TableScene scene = (TableScene) table.game;
		Watch watch = start(screens, table);
		assertEquals(13, scene.getMySeat().cardGroup.size());
		playToResult(screens, table, watch, scene::isRoundOver);
		int money = GameClient.getInstance().getUser().getMoney();
		assertNotEquals(10000, money);
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "quang", "matkhau1"));
	}

	/** Cóng: the user passes every turn and the stand-in's player, given the lead by the deal, goes out first. */
	@Test
	public void aUserWhoPlayedNoCardPaysTwoBetsMoreAtTheTableAndTheServer() throws Exception {
		GameTableActivity table = playSeeded(1, new int[13][0]);
		int money = GameClient.getInstance().getUser().getMoney();
		assertEquals(10000 - 4 * table.game.getTableMoney(), money);
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "quang", "matkhau1"));
	}

	/**
	 * Sits at a Tien len table, deals with the seed and makes the user's moves (rank, suit; none is
	 * a pass) until the hand's result.
	 */
	private GameTableActivity playSeeded(long seed, int[]... moves) throws Exception {
		SheddingHand.shuffle = new Random(seed);
		GameTableActivity table = BettingPlay.sit(screens, R.string.game_text_tlmn);
		TableScene scene = (TableScene) table.game;
		Watch watch = start(screens, table);
		BooleanSupplier turn = () -> scene.isAllReady() || scene.getPlayerCount() == 100;
		for (int[] move : moves) {
			assertTrue(screens.waitFor(turn));
			if (scene.getPlayerCount() == 100) {
				break;
			}
			if (move.length == 0) {
				leaveTurn(screens, table, watch, turn);
				continue;
			}
			boolean open = scene.isRoundOver();
			for (Draggable card : new ArrayList<>(scene.getMySeat().cardGroup)) {
				for (int i = 0; i < move.length; i += 2) {
					if (card.rank == move[i] && card.suit == move[i + 1]) {
						touch(table, card);
					}
				}
			}
			watch.move(screens, () -> press(table, open ? 0 : 1), turn);
		}
		assertTrue(screens.waitFor(() -> scene.getPlayerCount() == 100));
		return table;
	}

	/**
	 * Chặt: the user goes out on three pairs over the stand-in player's two. The end of the hand
	 * settles it once, on the table and the server, and the next hand starts from that money. The
	 * deal's seed and the user's moves (rank, suit) make that hand.
	 */
	@Test
	public void goingOutOnAChopIsSettledOnceAtTheTableAndTheServer() throws Exception {
		GameTableActivity table = playSeeded(1084, new int[][] { { 3, 3 }, { 5, 3 }, { 7, 2 }, { 8, 1 }, { 9, 2 },
				{ 10, 2 }, { 1, 2 }, { 12, 3, 12, 0, 13, 3, 13, 0, 1, 0, 1, 1 } });
		TableScene scene = (TableScene) table.game;
		int bet = scene.getTableMoney();
		int money = GameClient.getInstance().getUser().getMoney();
		// The stake, first place and the chặt of a two of the first suit (1 bet), each less 5%.
		assertEquals(10000 - 2 * bet + (int) (4 * bet * 0.95F) + (int) (bet * 0.95F), money);
		assertEquals(money, Held.money(fixture.server, "quang"));
		press(table, 0);
		assertTrue(screens.waitFor(() -> scene.getPlayerCount() == 1
				&& PhomHandTest.action(scene.playerLayer.mainButton) instanceof StartGameClickListener));
		start(screens, table);
		assertEquals(money - 2 * bet, GameClient.getInstance().getUser().getMoney());
	}

	@Test
	public void cardsThatMakeNoPlayAreRefusedBeforeSending() throws Exception {
		GameTableActivity table = BettingPlay.sit(screens, R.string.game_text_tlmn);
		TableScene scene = (TableScene) table.game;
		start(screens, table);
		assertTrue(screens.waitFor(scene::isAllReady));
		touch(table, scene.getMySeat().cardGroup.get(0));
		touch(table, scene.getMySeat().cardGroup.get(12));
		press(table, scene.isRoundOver() ? 0 : 1);
		assertTrue(screens.waitForText(table.getString(R.string.msg_invalid_choose_card)));
		assertEquals(13, scene.getMySeat().cardGroup.size());
		// A card dragged past the last one moves to the end of the hand.
		Draggable first = scene.getMySeat().cardGroup.get(0);
		Draggable last = scene.getMySeat().cardGroup.get(12);
		SceneTaps.drag(table, first.O() + 8, first.P() + first.i() / 2, last.O() + last.h() + 20, last.P() + last.i() / 2);
		assertEquals(12, scene.getMySeat().cardGroup.indexOf(first));
	}

	/**
	 * Plays the user's turns until the result, with the buttons of both shedding games: in a new
	 * round the lowest card and discard (button 0); else, the first time, leave turn (3) and its
	 * confirm; later auto-choose (0), then discard (1) or, with nothing to beat it, leave turn.
	 */
	static void playToResult(ScreenHost screens, GameTableActivity table, Watch watch, BooleanSupplier open) {
		GameTable game = table.game;
		BooleanSupplier turn = () -> game.isAllReady() || game.getPlayerCount() == 100;
		boolean passed = false;
		while (game.getPlayerCount() != 100) {
			assertTrue(screens.waitFor(turn));
			int before = game.getMySeat().cardGroup.size();
			if (open.getAsBoolean()) {
				touch(table, game.getMySeat().cardGroup.get(0));
				watch.move(screens, () -> press(table, 0), turn);
				assertTrue(game.getMySeat().cardGroup.size() < before || game.getPlayerCount() == 100);
			} else if (passed) {
				press(table, 0);
				if (selected(game) > 0) {
					watch.move(screens, () -> press(table, 1), turn);
					assertTrue(game.getMySeat().cardGroup.size() < before || game.getPlayerCount() == 100);
				} else {
					leaveTurn(screens, table, watch, turn);
				}
			} else {
				leaveTurn(screens, table, watch, turn);
				passed = true;
			}
		}
		assertTrue(passed);
	}

	private static void leaveTurn(ScreenHost screens, GameTableActivity table, Watch watch, BooleanSupplier turn) {
		press(table, 3);
		watch.move(screens, () -> table.popup.getContentView().findViewById(R.id.btnOK).performClick(), turn);
	}

	private static int selected(GameTable game) {
		int n = 0;
		for (Draggable card : game.getMySeat().cardGroup) {
			n += card.selected ? 1 : 0;
		}
		return n;
	}
}
