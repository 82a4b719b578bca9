/*
 * Drives a GameTableModel at a 100 stake, with seats added through addSlot and dealt poker hands
 * through the shared deal helper. It checks whom updateLeader picks among the seats still in, and
 * what resetTurnState and advanceIfAllMelded do to the ante, the pot and the state.
 */
package archer.client.table4;

import static org.junit.Assert.assertEquals;
import static archer.common.CardRulesTest.deal;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.table.TableTextures;
import archer.common.PokerHand;

/** Xi to rules of the table model (GameTableModel): who leads a betting round, the ante and the end of the meld. */
@RunWith(RobolectricTestRunner.class)
public class XitoRulesTest {

	@Rule
	public final TableTextures textures = new TableTextures();

	private GameTableModel model;

	@Before
	public void openTable() {
		model = new GameTableModel();
		model.setMode(100);
	}

	private PlayerSeat seat(int index, int... rankSuit) {
		model.addSlot(null, TableTextures.player(index, 5000));
		PlayerSeat seat = model.getSeat(index);
		seat.hand = deal(new PokerHand(), rankSuit);
		return seat;
	}

	@Test
	public void theBestShowingHandOfASeatStillInLeadsTheRound() {
		seat(0, 8, 0, 8, 1);
		seat(1, 12, 0, 12, 1, 12, 2).setActive(false);
		seat(2, 10, 0, 10, 1);
		seat(3, 9, 0, 9, 1);
		seat(4, 11, 0, 11, 1, 11, 2, 11, 3).setState(2);
		// Seat 1's queens are inactive and seat 4's jacks are in state 2, so the pair of tens at
		// index 2 sets both the raiser and the seat in turn.
		model.updateLeader();
		assertEquals(2, model.raiserIndex);
		assertEquals(2, model.currentIndex);

		for (int i = 0; i < 4; i++) {
			model.getSeat(i).setActive(false);
		}
		model.updateLeader();
		// With no active seat left, no raiser is chosen.
		assertEquals(-1, model.raiserIndex);
	}

	@Test
	public void everySeatAntesTheStakeAndTheMeldEndsWhenEverySeatStillInHasMelded() {
		PlayerSeat first = seat(0), folded = seat(1), last = seat(2);
		model.resetTurnState();
		// Each of the three seats antes one stake of 100, so the top bet is 100 and the pot 300.
		assertEquals(100, model.roundMaxBet);
		assertEquals(300, model.pot);

		model.enterPlayState();
		folded.setActive(false);
		first.setMelded(true);
		model.advanceIfAllMelded();
		// The folded seat is not waited for, but the last seat has not melded yet, so the state
		// stays at 2.
		assertEquals(2, model.getState());
		last.setMelded(true);
		model.advanceIfAllMelded();
		assertEquals(4, model.getState());
	}
}
