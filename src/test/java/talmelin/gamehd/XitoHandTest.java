package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import archer.client.table4.GameTable;
import gamebai.phom.tienlen.xito.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.robolectric.RobolectricTestRunner;

/** A hand of Xi to from the lobby against the stand-in server and its own player. */
@RunWith(RobolectricTestRunner.class)
public class XitoHandTest {

	private ServerFixture fixture;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		fixture.logIn("binh", "matkhau1");
	}

	@After
	public void stop() {
		fixture.stop();
	}

	/** The user's turn once the own open cards are the count. */
	private boolean turnAt(GameTableActivity table, int open) {
		return fixture.screens.waitFor(() -> ((GameTable) table.game).getSelfSeat().hand != null
				&& ((GameTable) table.game).getSelfSeat().hand.size() == open
				&& table.game.getPlayerCount() == 3 && table.game.seatManager.isCurrentSelected()
				&& table.game.playerLayer.buttons[BettingPlay.CALL].P() == 435);
	}

	@Test
	public void openACardRaiseCallAndAllInToTheShowdown() throws Exception {
		GameTableActivity table = BettingPlay.sit(fixture.screens, R.string.game_text_xito);
		BettingPlay.start(table);
		// Two cards dealt; the user opens the first of them, as the stand-in's player has.
		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 2));
		BettingPlay.touch(table, ((GameTable) table.game).getSelfSeat().cardGroup.get(0));
		assertTrue(turnAt(table, 2));
		assertEquals(400, BettingPlay.pot(table));
		BettingPlay.raise(table);
		assertTrue(turnAt(table, 3));
		assertEquals(800, BettingPlay.pot(table));
		BettingPlay.tap(table, BettingPlay.CALL);
		assertTrue(turnAt(table, 4));
		BettingPlay.tap(table, 0); // all in, confirmed: the 9600 left

		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 100));
		// The stand-in's player shows its five cards: the hidden one turned up and four open.
		assertEquals(5, ((GameTable) table.game).getSeat2(1).cardGroup.size());
		int money = GameClient.getInstance().getUser().getMoney();
		// Lost all, or won the pot of 20000 less 5% of the other's 10000.
		assertTrue(money + "", money == 0 || money == 19500);
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "binh", "matkhau1"));
	}
}
