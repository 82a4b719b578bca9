package archer.client.table2;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.table.TableTextures;

/** Chan money rules of the seats (SeatManager): penalties, the winner's pay and who pays for a faulty seat. */
@RunWith(RobolectricTestRunner.class)
public class ChanRulesTest {

	@Rule
	public final TableTextures textures = new TableTextures();

	private SeatManager seats;

	@Before
	public void openTable() {
		seats = new SeatManager();
		seats.setMode(10);
	}

	private PlayerSeat seat(int index, int money) {
		seats.addSlot(null, TableTextures.player(index, money));
		return seats.seatAt(index);
	}

	@Test
	public void aPenaltyCostsTheStakeForEachOtherSeatWhoGet95Percent() {
		PlayerSeat left = seat(0, 5000), faulty = seat(1, 5000), right = seat(2, 5000);
		seats.distribute(1, 100);
		assertEquals(-200, faulty.moneyChange);
		assertEquals(95, left.moneyChange);
		assertEquals(95, right.moneyChange);
	}

	@Test
	public void theWinnerIsPaidPointsTimesStakeUnlessAFaultySeatPaysForAll() {
		PlayerSeat winner = seat(0, 5000), other = seat(1, 5000), poor = seat(2, 30);
		seats.settle(0, 5, 0, 0);
		assertEquals(-50, other.moneyChange);
		assertEquals(-30, poor.moneyChange);
		assertEquals(76, winner.moneyChange);

		// A seat marked for a fault pays what all the others owed; they pay nothing.
		other.setBusy(true);
		seats.settle(0, 5, 0, 0);
		assertEquals(-50, other.moneyChange);
		assertEquals(0, poor.moneyChange);
		assertEquals(47, winner.moneyChange);

		// Results 1 and 2 move no money.
		seats.settle(0, 5, 0, 1);
		assertEquals(0, winner.moneyChange);
		assertEquals(0, other.moneyChange);

		// Any other result code: the declarer pays the larger points to each clean seat, and the
		// faulty seat pays its own share to them too.
		seats.settle(0, 5, 8, 40);
		assertEquals(-80, winner.moneyChange);
		assertEquals(-80, other.moneyChange);
		assertEquals(152, poor.moneyChange);
	}
}
