/*
 * Holds up to capacity player seats in a six-element array indexed by the context's index. It
 * tracks the local player's seat (selectedIndex) and the seat whose turn it is (currentIndex).
 * addSlot builds a seat through the subclass's createSlot, stores it and calls recount, which
 * caches how many seats report isActive; removeSlot recounts the same way. nextIndex and
 * previousIndex walk the ring, skipping empty seats and seats in state 2, and advance uses
 * nextIndex to move the turn. selectedIndex should already be set by selectByName when addSlot
 * runs, because each seat's relative position is computed from it.
 */
package app.game.table;

import java.util.List;

import archer.client.model.GameContext;
import org.network.core.client.GameClient;

public abstract class ArrowSlots {
    protected int state;
    protected int activeCount;
    protected int capacity;
    /**
     * Always six entries regardless of capacity, so every loop bounded by capacity relies on
     * capacity being at most 6.
     */
    protected PlayerSeat[] slots;
    protected int mode;
    /**
     * -1 means no local seat is known. getSelected then returns null, and addSlot's relative
     * position shifts by one.
     */
    protected int selectedIndex;
    /**
     * Starts at 0. getCurrent indexes the array with it directly, so it returns null if that seat
     * is empty.
     */
    public int currentIndex;

    public ArrowSlots(final int n) {
        this.slots = new PlayerSeat[6];
        this.selectedIndex = -1;
        this.mode = 0;
        this.capacity = n;
        this.reset();
    }

    /**
     * State 1 is one of the two values that isActive accepts; the other is 100.
     */
    public void reset() {
        this.state = 1;
    }

    public final int getCapacity() {
        return this.capacity;
    }

    public final int getState() {
        return this.state;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final boolean isActive() {
        return this.state == 1 || this.state == 100;
    }

    public final int getActiveCount() {
        return this.activeCount;
    }

    /**
     * No check beyond the array itself: n outside 0..5 throws, and an empty seat returns null.
     */
    public PlayerSeat getSlot(final int n) {
        return this.slots[n];
    }

    public PlayerSeat getSelected() {
        return (this.selectedIndex < 0) ? null : this.slots[this.selectedIndex];
    }

    public PlayerSeat getCurrent() {
        return this.slots[this.currentIndex];
    }

    public final boolean isCurrentSelected() {
        return this.currentIndex == this.selectedIndex;
    }

    public final boolean isEmpty(final int n) {
        return this.slots[n] == null;
    }

    /**
     * Matches each context name case-insensitively against the current GameClient user and takes
     * the first match's index. If nothing matches, it returns false and leaves selectedIndex
     * unchanged.
     */
    public final boolean selectByName(final List<GameContext> list) {
        for (final GameContext gameContext : list) {
            if (gameContext.getName().equalsIgnoreCase(GameClient.getInstance().getUser().getName())) {
                this.selectedIndex = gameContext.getIndex();
                return true;
            }
        }
        return false;
    }

    /**
     * Searches by the seat's seatIndex, which the seat classes' setBet sets to the relative
     * position, and returns the array index. Example: capacity 4, selectedIndex 2; the seat at
     * array index 3 has seatIndex (3-2+4)%4 = 1, so indexOfId(1) returns 3. Returns -1 when no
     * seat matches.
     */
    public final int indexOfId(final int n) {
        for (int i = 0; i < this.capacity; ++i) {
            if (this.slots[i] != null && this.slots[i].seatIndex == n) {
                return i;
            }
        }
        return -1;
    }

    public final PlayerSeat addSlot(final GameTable gameTable, final GameContext gameContext) {
        // An index at or beyond capacity, or an already occupied index, is rejected, and addSlot
        // returns null without changing anything.
        final boolean b = gameContext.getIndex() >= this.capacity || !this.isEmpty(gameContext.getIndex());
        PlayerSeat slot;
        if (b) {
            slot = null;
        } else {
            // Example with capacity 6 and selectedIndex 2: a context at index 1 gets
            // setBet((1-2+6)%6) = 5, and the local seat itself gets 0.
            slot = this.createSlot(gameContext);
            // position on screen is relative to the local player's seat
            slot.setBet((gameContext.getIndex() - this.selectedIndex + this.capacity) % this.capacity);
            this.slots[gameContext.getIndex()] = slot;
            this.recount();
        }
        return slot;
    }

    /**
     * Recomputes the cached activeCount from scratch. It must run after every change to the array
     * for getActiveCount to stay correct.
     */
    public final void recount() {
        int activeCount = 0;
        for (int i = 0; i < this.capacity; ++i) {
            if (this.slots[i] != null && this.slots[i].isActive()) {
                ++activeCount;
            }
        }
        this.activeCount = activeCount;
    }

    /**
     * The array entry at n must hold a seat, since it is dereferenced before being cleared.
     */
    public final void removeSlot(final int n) {
        this.slots[n].hasScene();
        this.slots[n] = null;
        this.recount();
    }

    /**
     * Re-applies each seat's own state through setState, so the seats rerun whatever that setter
     * does.
     */
    public final void updateAll() {
        for (int i = 0; i < this.capacity; ++i) {
            if (this.slots[i] != null) {
                this.slots[i].setState(this.slots[i].state);
            }
        }
    }

    /**
     * Calls attachBody on every occupied seat within capacity.
     */
    public void tick() {
        for (int i = 0; i < this.capacity; ++i) {
            if (this.slots[i] != null) {
                this.slots[i].attachBody();
            }
        }
    }

    public final boolean isSelected(final int n) {
        return n == this.selectedIndex;
    }

    /**
     * Steps backwards around the ring, for example 0 → capacity-1. At least one seat must be
     * occupied and not in state 2, otherwise the loop never ends.
     */
    public final int previousIndex(int n) {
        do {
            n = (n - 1 + this.capacity) % this.capacity;
        } while (this.isEmpty(n) || this.slots[n].state == 2);
        return n;
    }

    /**
     * Same rule as previousIndex, stepping forward. If n is the only eligible seat, the walk comes
     * back to n and returns it.
     */
    public final int nextIndex(int n) {
        do {
            n = (n + 1) % this.capacity;
        } while (this.isEmpty(n) || this.slots[n].state == 2);
        return n;
    }

    /**
     * Returns true only if no occupied seat is in state 2, the same state that nextIndex and
     * previousIndex skip.
     */
    public final boolean noneDead() {
        for (int i = 0; i < this.capacity; ++i) {
            if (this.slots[i] != null && this.slots[i].state == 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts occupied seats whatever their state, so seats in state 2 still count.
     */
    public final boolean hasMultiple() {
        int n = 0;
        for (int i = 0; i < this.capacity; ++i) {
            if (this.slots[i] != null) {
                ++n;
            }
        }
        return n > 1;
    }

    public final void advance() {
        this.currentIndex = this.nextIndex(this.currentIndex);
    }

    public final int getMode() {
        return this.mode;
    }

    public final void setMode(final int mode) {
        this.mode = mode;
    }

    public final void setState(final int state) {
        this.state = state;
    }

    public final PlayerSeat findSlotByName(final String str) {
        for (int i = 0; i < this.capacity; ++i) {
            if (this.getSlot(i) != null && this.getSlot(i).getName().equalsIgnoreCase(str)) {
                return this.getSlot(i);
            }
        }
        return null;
    }

    /**
     * Only occupied, active seats get moneyChange cleared. Others keep their value.
     */
    public final void resetSlots() {
        for (int i = 0; i < this.capacity; ++i) {
            // Occupied but inactive seats keep their moneyChange from the previous round.
            if (!this.isEmpty(i) && this.getSlot(i).isActive()) {
                this.getSlot(i).moneyChange = 0;
            }
        }
    }

    public final int countOccupied() {
        int n = 0;
        for (int i = 0; i < this.capacity; ++i) {
            if (!this.isEmpty(i)) {
                ++n;
            }
        }
        return n;
    }

    /**
     * Subclass factory used only by addSlot. It must not return null, because addSlot calls setBet
     * on the result at once.
     */
    protected abstract PlayerSeat createSlot(final GameContext p0);
}
