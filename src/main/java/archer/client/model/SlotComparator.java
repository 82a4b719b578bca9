/*
 * Orders TaskSlot objects so zero-capacity slots sort last and, within each group, later end hours
 * come first.
 */
package archer.client.model;

import java.util.Comparator;

/**
 * The Class SlotComparator. This comparator orders slots by end hour and capacity.
 * 
 */
public final class SlotComparator implements Comparator {

    @Override
    public final int compare(final Object objA, final Object objB) {
        final TaskSlot slotA = (TaskSlot) objA;
        final TaskSlot slotB = (TaskSlot) objB;
        int result = -1;

        if (slotA.getCapacity() == 0 && slotB.getCapacity() != 0) {
            result = 1;
        } else if ((slotA.getCapacity() == 0) == (slotB.getCapacity() == 0)
                && slotA.getEndHour() <= slotB.getEndHour()) {
            // E.g. end hours 5 and 8 give 1, placing A after B; equal hours give 0.
            result = slotA.getEndHour() == slotB.getEndHour() ? 0 : 1;
        }
        return result;
    }

}
