package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import archer.client.game.table2.PlayerSeat;
import archer.client.game.table2.TableController;
import archer.common.BlackjackHand;
import archer.common.Card;
import gamebai.phom.tienlen.xito.R;

import org.game.net.data.GameRequestImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A hand of Xi dzach from the main screen's tile, against the stand-in server and its own player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class XiDzachHandTest {

	private ServerFixture fixture;
	/**
	 * Set only by the second test, so stop() closes it only when it is not null.
	 */
	private Peer other;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		fixture.logIn("lan", "matkhau1");
	}

	@After
	public void stop() {
		if (other != null) {
			other.close();
		}
		fixture.stop();
	}

	@Test
	public void bankDrawsChecksTheSeatAndTakesOrPays() {
		GameTableActivity table = BacayHandTest.sit(fixture.screens, R.string.game_text_xidzach);
		TableController game = (TableController) table.game;
		PlayerSeat mine = (PlayerSeat) game.getMySeat();
		PlayerSeat theirs = null;
		// Scans all six seat indices and keeps the last occupied seat that is not the user's.
		for (int i = 0; i < 6; i++) {
			if (game.getSeat(i) != null && game.getSeat(i) != mine) {
				theirs = (PlayerSeat) game.getSeat(i);
			}
		}
		// Two cards each; the stand-in's player draws below 16 and stands, then the bank (the
		// owner, the user) is on turn.
		assertTrue(fixture.screens.waitFor(() -> game.getPlayerCount() == 2 && game.isAllReady()
				&& game.playerLayer.buttons[0].P() == 435));
		do {
			// The count is taken before the tap, so the wait can require exactly one more card.
			int cards = mine.getCards().size();
			BacayHandTest.tapWhenShown(fixture.screens, table, game.playerLayer.buttons[0]);
			assertTrue(fixture.screens.waitFor(() -> mine.getCards().size() == cards + 1));
		} while (!game.canDealToFirst() && mine.getCards().size() < 5);

		// Check the other seat: tap "Xet", then the seat shown to be checked.
		BacayHandTest.tapWhenShown(fixture.screens, table, game.playerLayer.buttons[2]);
		SceneTaps.tap(table, theirs.avatarSprite);
		// The hand counts as settled once getPlayerCount reports 100; the money is read only after
		// that.
		assertTrue(fixture.screens.waitFor(() -> game.getPlayerCount() == 100));
		int result = ((BlackjackHand) mine.players).compareHands((BlackjackHand) theirs.players);
		int bet = table.game.getTableMoney();
		// With a bet of 1000, a win gives 10000 + 950 = 10950, a loss 9000 and a tie 10000.
		int money = 10000 + (result > 0 ? (int) (bet * 0.95F) : result < 0 ? -bet : 0);
		assertEquals(money, GameClient.getInstance().getUser().getMoney());
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "lan", "matkhau1"));
	}

	@Test
	public void playerDrawsAndStandsAgainstAnotherPersonsBank() {
		other = BacayHandTest.peerAtTable(fixture, "minh", 14);
		GameTableActivity table = BacayHandTest.join(fixture.screens, R.string.game_text_xidzach, 3);
		TableController game = (TableController) table.game;
		PlayerSeat mine = (PlayerSeat) game.getMySeat();
		assertTrue(fixture.screens.waitFor(() -> game.getCurrentTurn() == 2));
		BacayHandTest.tapWhenShown(fixture.screens, table, game.playerLayer.mainButton);
		assertTrue(fixture.screens.waitFor(() -> game.getCurrentTurn() == 1));
		other.send(25);
		// After the stand-in's player, the user's turn: one card more, then "dang" (asked first
		// below 16).
		assertTrue(fixture.screens.waitFor(() -> game.getPlayerCount() == 2 && game.isAllReady()
				&& game.playerLayer.buttons[3].P() == 435));
		BacayHandTest.tapWhenShown(fixture.screens, table, game.playerLayer.buttons[0]);
		assertTrue(fixture.screens.waitFor(() -> mine.getCards().size() == 3));
		// This is read before standing, because standing under 16 raises a confirmation popup that
		// must be dismissed.
		boolean under16 = !game.canDealToFirst();
		BacayHandTest.tapWhenShown(fixture.screens, table, game.playerLayer.buttons[3]);
		if (under16) {
			assertTrue(fixture.screens.waitFor(() -> table.popup != null && table.popup.isShowing()));
			table.popup.getContentView().findViewById(R.id.btnOK).performClick();
		}

		// The bank (the other person) sees both seats stand, draws below 16, then checks every seat.
		BlackjackHand bank = new BlackjackHand();
		// The dealt message carries the bank's cards as one byte each, read until none are left.
		GameRequestImpl dealt = other.await(26);
		while (dealt.hasMore()) {
			bank.addCard(Card.decode(dealt.readByte()));
		}
		other.await(119);
		other.await(119);
		// Each round asks for one card and adds the byte from the reply; reaching five cards ends
		// the loop whatever the value.
		while (bank.bestValue() == 9 && bank.size() < 5) {
			bank.addCard(Card.decode(other.ask(30, 31).readByte()));
		}
		other.send(37);
		assertTrue(fixture.screens.waitFor(() -> game.getPlayerCount() == 100));
		// The result is taken from the bank's side, so a positive value is a loss for the user.
		int result = bank.compareHands((BlackjackHand) mine.players);
		int bet = table.game.getTableMoney();
		// With a bet of 1000, the bank ahead gives 9000, the user ahead 10950 and a tie 10000.
		int money = 10000 + (result > 0 ? -bet : result < 0 ? (int) (bet * 0.95F) : 0);
		assertEquals(money, GameClient.getInstance().getUser().getMoney());
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "lan", "matkhau1"));
	}
}
