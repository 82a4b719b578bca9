/*
 * Drives the betting, turn, seating and tile-ordering methods of the table classes directly, with
 * no engine running. The TableTextures rule fills the static textures, fonts and sounds before
 * each test so that seats can be built. The tests set table fields such as pot, roundMaxBet and
 * currentIndex by hand, then check money, indexes, state or order.
 */
package app.game.table;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import archer.client.model.GameContext;

/** Money, turn, seat and tile-order rules of the table classes that every card game rests on. */
@RunWith(RobolectricTestRunner.class)
public class TableRulesTest {

	@Rule
	public final TableTextures textures = new TableTextures();

	private BettingTable table;

	@Before
	public void openTable() {
		// The anonymous subclass makes createSlot return BettingSeat, so getPlayerSeat can be used
		// as a BettingSeat in the helper below.
		table = new BettingTable() {
			@Override protected PlayerSeat createSlot(GameContext context) {
				return new BettingSeat(context);
			}
		};
	}

	/**
	 * Adds the player for that seat index with that money and returns the new seat.
	 */
	private BettingSeat seat(int index, int money) {
		table.addSlot(null, TableTextures.player(index, money));
		return table.getPlayerSeat(index);
	}

	@Test
	public void excessBetsGoBackAndTheWinnerTakesThePotLessFivePercent() {
		// Bets of 100, 100 and 300 leave the raiser 700 and make a pot of 500, which the next
		// lines set by hand.
		BettingSeat first = seat(0, 1000), caller = seat(1, 1000), raiser = seat(2, 1000);
		first.placeBet(100);
		caller.call(100);
		raiser.raise(300);
		assertEquals(700, raiser.getScore());
		table.pot = 500;
		table.roundMaxBet = 300;

		// The caller only matched 100, so the raiser gets 200 back out of the pot.
		table.collectBets(1);
		assertEquals(900, raiser.getScore());
		assertEquals(200, raiser.moneyChange);
		assertEquals(0, first.moneyChange);
		assertEquals(300, table.pot);

		// The winner gets the own 100 back plus 95% of the other 200.
		table.payOut(1);
		// The caller has 900 after calling, plus 100 + 95% of 200 = 290, giving 1190.
		assertEquals(1190, caller.getScore());
		assertEquals(290, caller.moneyChange);
		assertEquals(900, first.getScore());
	}

	@Test
	public void turnsSkipFoldedSeatsAndTheRoundClosesAtTheRaiser() {
		seat(0, 1000);
		BettingSeat folded = seat(1, 1000);
		seat(2, 1000);
		table.setState(3);
		folded.fold();
		table.currentIndex = 0;
		table.raiserIndex = 2;
		table.advanceToActive();
		assertEquals(2, table.currentIndex);
		assertEquals(4, table.getState());
		// What is left after matching the round's highest bet.
		table.roundMaxBet = 300;
		assertEquals(1000 - 300, table.maxWithdrawable());
	}

	@Test
	public void seatsArePlacedRelativeToMine() {
		table.setSelectedIndex(2);
		assertEquals(0, seat(2, 500).seatIndex);
		assertEquals(4, seat(0, 500).seatIndex);
		assertEquals(1, seat(3, 500).seatIndex);
	}

	@Test
	public void chanTilesSortByTypeThenRankAndPairsMoveToTheFront() {
		TileBoard board = new TileBoard();
		board.insertSorted(new Tile((byte) 5, (byte) 1, 0, 0));
		board.insertSorted(new Tile((byte) 2, (byte) 0, 0, 0));
		board.insertSorted(new Tile((byte) 5, (byte) 0, 0, 0));
		assertEquals("2/0 5/0 5/1", order(board));

		TileBoard hand = new TileBoard();
		hand.addTile(new Tile((byte) 3, (byte) 0, 0, 0));
		hand.addTile(new Tile((byte) 7, (byte) 1, 0, 0));
		hand.addTile(new Tile((byte) 9, (byte) 2, 0, 0));
		hand.addTile(new Tile((byte) 7, (byte) 1, 0, 0));
		hand.clearMatches();
		assertEquals("7/1 7/1 3/0 9/2", order(hand));
	}

	/**
	 * Joins each tile as type/rank, separated by spaces.
	 */
	private static String order(TileBoard board) {
		StringBuilder sb = new StringBuilder();
		for (Tile t : board) {
			sb.append(sb.length() == 0 ? "" : " ").append(t.type).append('/').append(t.rank);
		}
		return sb.toString();
	}
}
