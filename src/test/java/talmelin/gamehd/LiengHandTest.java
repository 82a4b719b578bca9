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
		// The ante of 200 each; the stand-in's player opens and checks, then the user raises 200.
		assertTrue(BettingPlay.myTurn(fixture.screens, table));
		assertEquals(400, BettingPlay.pot(table));
		BettingPlay.raise(table);
		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 100));
		int money = GameClient.getInstance().getUser().getMoney();
		// Lost 400, won the pot of 800 less 5% of the other's 400, or a tie gives both back.
		assertTrue(money + "", money == 9600 || money == 10380 || money == 10000);
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "binh", "matkhau1"));
	}

	@Test
	public void raiseAboveTheMoneyIsRefused() {
		GameTableActivity table = BettingPlay.sit(fixture.screens, R.string.game_text_lieng);
		BettingPlay.start(table);
		assertTrue(BettingPlay.myTurn(fixture.screens, table));
		// A raise of more than the 9800 left, as no bet panel sends it: refused; the user then calls.
		GameRequestImpl raise = new GameRequestImpl();
		raise.write(10000);
		GameClient.getInstance().send(MessageSender.build(raise, 121));
		BettingPlay.tap(table, BettingPlay.CALL);
		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 100));
		int money = GameClient.getInstance().getUser().getMoney();
		assertTrue(money + "", money == 9800 || money == 10190 || money == 10000);
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "binh", "matkhau1"));
	}
}
