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
		// Blinds 200 (the stand-in's player) and 400 (the user); it calls, the flop comes, it checks.
		assertTrue(turnAt(3));
		assertEquals(800, BettingPlay.pot(table));
		BettingPlay.raise(table);
		assertTrue(turnAt(4));
		assertEquals(1200, BettingPlay.pot(table));
		BettingPlay.tap(table, BettingPlay.CALL);
		assertTrue(turnAt(5));
		BettingPlay.tap(table, BettingPlay.CALL);
		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 100));
		int money = GameClient.getInstance().getUser().getMoney();
		// Lost 600, won the pot of 1200 less 5% of the other's 600, or a split.
		assertTrue(money + "", money == 9400 || money == 10570 || money == 10000);
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "binh", "matkhau1"));
	}

	@Test
	public void foldEndsTheHandForTheSeat() {
		assertTrue(turnAt(3));
		BettingPlay.tap(table, BettingPlay.FOLD);
		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 100));
		assertFalse(((app.game.table.BettingSeat) table.game.getMySeat()).isActive2());
		assertEquals(9600, GameClient.getInstance().getUser().getMoney());
		assertEquals(9600, BettingPlay.moneyOnServer(fixture, "binh", "matkhau1"));
	}
}
