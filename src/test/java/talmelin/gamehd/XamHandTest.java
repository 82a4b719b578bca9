/*
 * Plays Xam hands from the lobby through the shared helpers of the Tien len test, and compares the
 * user's money with what the server holds. The first three tests sit at a table, start the hand
 * and act through its buttons and popups. They wait for each move's answers through the `Watch`
 * handler that `start` installs. The last test sends requests to the server directly through a
 * `Peer`, without the screens.
 */
package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import archer.client.game.table.GameTable;
import gamebai.phom.tienlen.xito.R;

import org.game.net.data.GameRequestImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.robolectric.RobolectricTestRunner;

/** A hand of Xam from the lobby against the stand-in server and its own player. */
@RunWith(RobolectricTestRunner.class)
public class XamHandTest {

	/**
	 * A new fixture is made for every test and stopped after it.
	 */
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
		// Logging in happens inside each test rather than in `start`, because the `Peer` test
		// needs no client login.
		fixture.logIn("quang", "matkhau1");
		GameTableActivity table = BettingPlay.sit(screens, R.string.game_text_xam);
		GameTable game = (GameTable) table.game;
		TlmnHandTest.Watch watch = TlmnHandTest.start(screens, table);
		// A Xam hand deals ten cards to each seat.
		assertEquals(10, game.getMySeat().cardGroup.size());

		// Báo xâm (button 0) asks first: cancelled, nothing is sent; không báo (button 1) is sent.
		TlmnHandTest.press(table, 0);
		table.popup.getContentView().findViewById(R.id.btnCancel).performClick();
		// An unchanged player count of 2 shows that cancelling sent nothing.
		assertEquals(2, game.getPlayerCount());
		// The wait ends only when the count reads 4, after the answer to not calling has been
		// handled.
		watch.move(screens, () -> TlmnHandTest.press(table, 1), () -> game.getPlayerCount() == 4);

		// The Xam table's open-turn check picks the lead branch in `playToResult`.
		TlmnHandTest.playToResult(screens, table, watch, game::isTurnOpen);
		int money = GameClient.getInstance().getUser().getMoney();
		assertNotEquals(10000, money);
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "quang", "matkhau1"));
	}

	@Test
	public void aCallOfXamSettlesWithTheCaller() throws Exception {
		fixture.logIn("quang", "matkhau1");
		GameTableActivity table = BettingPlay.sit(screens, R.string.game_text_xam);
		GameTable game = (GameTable) table.game;
		TlmnHandTest.Watch watch = TlmnHandTest.start(screens, table);
		TlmnHandTest.press(table, 0);
		BooleanSupplier turn = () -> game.isAllReady() || game.getPlayerCount() == 100;
		// OK confirms the call, then the wait runs until it is the user's turn or the hand is over
		// (count 100).
		watch.move(screens, () -> table.popup.getContentView().findViewById(R.id.btnOK).performClick(), turn);
		// The caller leads every round: the first play that beats his ends the hand.
		while (game.getPlayerCount() != 100) {
			assertTrue(game.isTurnOpen());
			// The user leads with the first card in the hand.
			TlmnHandTest.touch(table, game.getMySeat().cardGroup.get(0));
			watch.move(screens, () -> TlmnHandTest.press(table, 0), turn);
		}
		int money = GameClient.getInstance().getUser().getMoney();
		assertNotEquals(10000, money);
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "quang", "matkhau1"));
	}

	@Test
	public void leavingDuringTheHandPaysThePenalty() throws Exception {
		fixture.logIn("quang", "matkhau1");
		GameTableActivity table = BettingPlay.sit(screens, R.string.game_text_xam);
		// The bet is read before the hand starts, for the penalty check below.
		int bet = table.game.getTableMoney();
		TlmnHandTest.start(screens, table);
		table.onBackPressed();
		// Confirms the leave popup that back opened.
		table.popup.getContentView().findViewById(R.id.btnOK).performClick();
		// The server's money is checked only after the screen has gone back to the table list.
		assertTrue(screens.waitForScreen(TableListActivity.class));
		// A loser's ten cards: twenty bets to the one other seat.
		assertEquals(10000 - 20 * bet, BettingPlay.moneyOnServer(fixture, "quang", "matkhau1"));
	}

	@Test
	public void aPlayBeforeTheCallsAreDoneIsRefused() {
		Peer peer = new Peer(fixture.server, "quang");
		try {
			// Game 5, the Bình dân room, the table; its state; start.
			peer.ask(69, 70, (byte) 5);
			peer.ask(42, 62, (byte) 1);
			peer.ask(7, 9, (byte) 1);
			peer.ask(59, 27);
			GameRequestImpl dealt = peer.ask(25, 26);
			// The first byte of the deal's answer is skipped; the next byte is used as a card to
			// play.
			dealt.readByte();
			byte card = dealt.readByte();
			assertEquals("Chưa đến lượt bạn.", peer.ask(28, -92, card).readString());
		} finally {
			// Closed in `finally`, so the connection ends even when an assertion fails.
			peer.close();
		}
	}
}
