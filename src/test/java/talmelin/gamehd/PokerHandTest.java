package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import archer.client.game3.GameState;
import gamebai.phom.tienlen.xito.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.robolectric.RobolectricTestRunner;

/** A hand of Poker from the lobby against the stand-in server and its own player. */
@RunWith(RobolectricTestRunner.class)
public class PokerHandTest {

	private ServerFixture fixture;
	private GameTableActivity table;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		fixture.logIn("binh", "matkhau1");
		table = BettingPlay.sit(fixture.screens, R.string.game_text_poker);
		BettingPlay.start(table);
	}

	@After
	public void stop() {
		fixture.stop();
	}

	/** The user's turn once the board shows the count of cards. */
	private boolean turnAt(int board) {
		return fixture.screens.waitFor(() -> ((GameState) table.game.seatManager).playedCards.size() == board
				&& table.game.getPlayerCount() == 3 && table.game.seatManager.isCurrentSelected()
				&& table.game.playerLayer.buttons[BettingPlay.CALL].P() == 435);
	}

	@Test
	public void raiseAndCallsThroughTheStreetsToTheShowdown() throws Exception {
		// Blinds of one bet (the stand-in's player) and two (the user); it calls, the flop comes, it checks.
		assertTrue(turnAt(3));
		int bet = table.game.getTableMoney();
		assertEquals(4 * bet, BettingPlay.pot(table));
		BettingPlay.raise(table);
		assertTrue(turnAt(4));
		assertEquals(6 * bet, BettingPlay.pot(table));
		BettingPlay.tap(table, BettingPlay.CALL);
		assertTrue(turnAt(5));
		BettingPlay.tap(table, BettingPlay.CALL);
		assertTrue(BettingPlay.over(fixture.screens, table));
		int money = GameClient.getInstance().getUser().getMoney();
		assertTrue(money + "", BettingPlay.settled(money, 3 * bet));
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "binh", "matkhau1"));
	}

	@Test
	public void foldEndsTheHandForTheSeat() {
		assertTrue(turnAt(3));
		BettingPlay.tap(table, BettingPlay.FOLD);
		assertTrue(BettingPlay.over(fixture.screens, table));
		assertFalse(((app.game.table.BettingSeat) table.game.getMySeat()).isActive2());
		// The big blind is lost.
		int money = 10000 - 2 * table.game.getTableMoney();
		assertEquals(money, GameClient.getInstance().getUser().getMoney());
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "binh", "matkhau1"));
	}
}
