/*
 * Checks LotteResult's JSON reading and writing and the regions' parsing of posted draw text into
 * prize lists. The first test reads a partial result, writes it back and reads it again, and
 * checks that buildKey keeps draws apart; the second feeds a province region and the capital
 * region the same numbered draw and checks where each number lands.
 */
package archer.common.lotte;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.GregorianCalendar;

import org.junit.Test;

/** Lottery results: the JSON the server sends, and the numbers of a draw dealt to the prizes. */
public class LotteResultTest {

	@Test
	public void resultIsReadFromItsJson() {
		// Only some prize fields are present, yet the result counts as completed.
		ILotteResult result = LotteResult.toObjectImpl("{\"cityId\":17,\"specialPrize\":\"123456\","
				+ "\"firstPrize\":\"54321\",\"secondPrizes\":[\"11111\"],\"eighthPrizes\":[\"42\"]}");
		assertEquals(17, result.getCityId());
		assertEquals("123456", result.getSpecialPrize());
		assertArrayEquals(new String[] {"42"}, result.getEighthPrizes());
		assertTrue(result.isCompleted());
		// toStringObject writes JSON that toObjectImpl reads back with the same first prize; an
		// empty string reads as null.
		assertEquals("54321", LotteResult.toObjectImpl(result.toStringObject()).getFirstPrize());
		assertNull(LotteResult.toObjectImpl(""));
		// Draws of other days and cities keep keys of their own.
		assertNotEquals(LotteResult.buildKey(new GregorianCalendar(2026, 0, 10).getTime(), 3),
				LotteResult.buildKey(new GregorianCalendar(2026, 0, 30).getTime(), 1));
	}

	@Test
	public void provinceAndCapitalDrawsAreDealtToThePrizes() {
		StringBuilder draw = new StringBuilder("Ngày 16/12:");
		// Eighteen numbers, 100 to 117, follow the heading, so each position can be traced to its
		// prize.
		for (int i = 0; i < 18; i++) {
			draw.append(' ').append(100 + i);
		}
		// Region 17 deals the first number, 100, to the special prize, seven numbers to the fourth
		// prizes and only the last, 117, to the eighth.
		ILotteResult local = RegionManager.getInstance().getRegion(17).parseLotte(draw.toString());
		assertEquals("100", local.getSpecialPrize());
		assertEquals(7, local.getFourthPrizes().length);
		assertArrayEquals(new String[] {"117"}, local.getEighthPrizes());

		ILotteResult national = RegionManager.getInstance().getRegion(RegionManager.CAPITAL_ID)
				.parseLotte(draw.append(" 1 2 3 4 5 6 7 8 9").toString());
		assertEquals(6, national.getThirdPrizes().length);
		assertArrayEquals(new String[] {"6", "7", "8", "9"}, national.getSeventhPrizes());
		assertNull(national.getEighthPrizes());
		// Text with no numbers gives null.
		assertNull(RegionManager.getInstance().getRegion(17).parseLotte("no draw yet"));
	}
}
