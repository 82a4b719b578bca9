package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gamebai.phom.tienlen.xito.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.game.net.data.GameRequestImpl;
import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;
import org.robolectric.RobolectricTestRunner;

/** A hand of Lieng from the lobby against the stand-in server and its own player. */
@RunWith(RobolectricTestRunner.class)
public class LiengHandTest {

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

	@Test
	public void raiseCalledToTheShowdownMovesTheMoney() throws Exception {
		GameTableActivity table = BettingPlay.sit(fixture.screens, R.string.game_text_lieng);
		BettingPlay.start(table);
		// The ante (the table's bet) each; the stand-in's player opens and checks, the user raises a bet.
		assertTrue(BettingPlay.myTurn(fixture.screens, table));
		int bet = table.game.getTableMoney();
		assertEquals(2 * bet, BettingPlay.pot(table));
		BettingPlay.raise(table);
		assertTrue(BettingPlay.over(fixture.screens, table));
		int money = GameClient.getInstance().getUser().getMoney();
		assertTrue(money + "", BettingPlay.settled(money, 2 * bet));
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "binh", "matkhau1"));
	}

	@Test
	public void raiseAboveTheMoneyIsRefused() {
		GameTableActivity table = BettingPlay.sit(fixture.screens, R.string.game_text_lieng);
		BettingPlay.start(table);
		assertTrue(BettingPlay.myTurn(fixture.screens, table));
		// A raise of more than the money left, as no bet panel sends it: refused; the user then calls.
		GameRequestImpl raise = new GameRequestImpl();
		raise.write(GameClient.getInstance().getUser().getMoney() + 1);
		GameClient.getInstance().send(MessageSender.build(raise, 121));
		BettingPlay.tap(table, BettingPlay.CALL);
		assertTrue(BettingPlay.over(fixture.screens, table));
		int money = GameClient.getInstance().getUser().getMoney();
		assertTrue(money + "", BettingPlay.settled(money, table.game.getTableMoney()));
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "binh", "matkhau1"));
	}
}
