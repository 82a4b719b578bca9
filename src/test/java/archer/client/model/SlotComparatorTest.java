/*
 * Checks SlotComparator, with the TaskSlot capacity as the players' count and getEndHour as the
 * bet.
 */
package archer.client.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The table list's order: tables with players first, the higher bet first within each group. */
public class SlotComparatorTest {

	@Test
	public void emptyTablesGoLastAndEachPairComparesTheSameBothWays() {
		SlotComparator order = new SlotComparator();
		TaskSlot empty = new TaskSlot(1, 500, 0);
		TaskSlot otherEmpty = new TaskSlot(2, 500, 0);
		TaskSlot full = new TaskSlot(3, 100, 2);
		assertEquals(0, order.compare(empty, otherEmpty));
		// The sign of comparing in one direction must be the opposite of comparing in the other,
		// so sorting sees one consistent order.
		assertEquals(-Integer.signum(order.compare(full, empty)), Integer.signum(order.compare(empty, full)));
		List<TaskSlot> tables = new ArrayList<>();
		for (int i = 0; i < 40; i++) {
			// Builds forty tables with bets of 0 to 400 and zero to two players.
			tables.add(new TaskSlot(i, 100 * (i % 5), i % 3));
		}
		Collections.sort(tables, order);
		for (int i = 1; i < tables.size(); i++) {
			TaskSlot before = tables.get(i - 1);
			TaskSlot after = tables.get(i);
			boolean sameGroup = (before.getCapacity() == 0) == (after.getCapacity() == 0);
			// Within a group the bets must not rise; across the group boundary the later table
			// must be the empty one.
			assertTrue(sameGroup ? before.getEndHour() >= after.getEndHour() : after.getCapacity() == 0);
		}
	}
}
