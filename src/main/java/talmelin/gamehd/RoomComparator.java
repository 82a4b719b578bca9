/*
 * Orders IntPair room entries by their first value, in ascending order.
 */
package talmelin.gamehd;

import archer.client.model.IntPair;

import java.util.Comparator;

final class RoomComparator
    implements Comparator 
{
    final RoomListActivity activity;
    
    RoomComparator(RoomListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final int compare(Object lhs, Object rhs) {
        IntPair l = (IntPair) lhs;
        IntPair r = (IntPair) rhs;
        // Comparing with < and == instead of subtracting avoids int overflow. First values 3 and 5
        // give -1, 5 and 5 give 0, and 5 and 3 give 1.
        return l.getFirst() < r.getFirst() 
            ? -1
            : (l.getFirst() == r.getFirst() ? 0 : 1);
    }
}
