/*
 * Keeps the table's seats through ArrowSlots, built with 4 and creating a Seat for each slot, and
 * holds the state values that code sets: 1 on reset, 2 after dealing, and 100 as set by the table
 * at round end. It moves money in three ways: a fixed penalty paid to every opponent, a
 * special-hand settlement from unrevealed to revealed seats, and a pairwise comparison of one
 * sub-hand. Each of these calls resetSlots first and credits winners 95% of the amount, truncated
 * to int. The last two also cap each payment at the loser's getScore().
 */
package archer.client.table3;

import app.game.table.ArrowSlots;
import app.game.table.PlayerSeat;

import archer.client.model.GameContext;
import archer.common.CardHand;
import archer.common.ThreeHandSet;

public final class TableController extends ArrowSlots {

    @Override
    public final PlayerSeat getSlot(final int index) {
        return this.getSeatAt(index);
    }

    @Override
    public final PlayerSeat getSelected() {
        return this.getCurrentSeat();
    }

    public TableController() {
        super(4);
    }

    public final Seat getCurrentSeat() {
        // Null is returned as is when nothing is selected rather than cast.
        final PlayerSeat current = super.getSelected();
        if (current == null)
            return null;
        return (Seat) current;
    }

    @Override
    protected final PlayerSeat createSlot(
            final GameContext handler) {
        return new Seat(handler);
    }

    /**
     * Gives the dealt cards to the current seat.
     */
    public final void dealCards(final ThreeHandSet cards) {
        // currentIndex is copied from selectedIndex, narrowed to a byte, before the cards go to
        // the seat.
        this.currentIndex = (byte) this.selectedIndex;
        this.getCurrentSeat().setCards(cards);
        this.state = 2;
    }

    @Override
    public final void reset() {
        this.state = 1;
    }

    @Override
    public final void tick() {
        super.tick();
    }

    public final Seat getSeatAt(final int index) {
        return (Seat) super.getSlot(index);
    }

    public final void updateDrawState() {
        for (int idx = 0; idx < this.capacity; idx++)
            if (!this.isEmpty(idx) && this.getSeatAt(idx).isActive()) {
                final Seat seat = this.getSeatAt(idx);
                // drawn takes each active seat's isWinning result, so players must already hold
                // that seat's three sub-hands, as readHands provides.
                seat.drawn = ((ThreeHandSet) seat.players).isWinning();
            }
    }

    /**
     * @param victimIndex seat index of penalized player
     * @param baseStake per-opponent penalty amount
     */
    public final void applyPenalty(final int victimIndex,
            final int baseStake) {
        this.resetSlots();
        // The cast truncates: baseStake 100 with 3 opponents gives each opponent +95 and the
        // victim -300, while baseStake 15 gives each opponent 14.
        final int perHead = (int) (0.95f * baseStake);
        int numOpponents = 0;
        for (int idx = 0; idx < this.capacity; idx++)
            if (!this.isEmpty(idx) && this.getSeatAt(idx).isActive()
                    && idx != victimIndex) {
                this.slots[idx].addScore(perHead);
                numOpponents++;
            }
        // The victim pays the full stake for each opponent, with no cap at its score.
        this.getSeatAt(victimIndex).addScore(-baseStake * numOpponents);
    }

    /**
     * Revealed seats collect from every other active seat.
     *
     * @param comboType special hand type reported by the server
     */
    public final void settleRound(final int comboType) {
        this.resetSlots();
        final int baseUnit = this.getMode()
                * ThreeHandSet.basePoints(comboType);
        for (int winIdx = 0; winIdx < this.capacity; winIdx++)
            if (!this.isEmpty(winIdx) && this.getSeatAt(winIdx).isActive()
                    && this.getSeatAt(winIdx).revealed)
                for (int loseIdx = 0; loseIdx < this.capacity; loseIdx++)
                    if (!this.isEmpty(loseIdx)
                            && this.getSeatAt(loseIdx).isActive()
                            && !this.getSeatAt(loseIdx).revealed) {
                        // A loser pays each revealed seat separately, capped at its score:
                        // baseUnit 60 against a score of 40 pays 40, and the winner gets (int)
                        // (0.95 * 40) = 38.
                        final int paidAmount = Math.min(baseUnit,
                                this.getSeatAt(loseIdx).getScore());
                        this.getSeatAt(loseIdx).addScore(-paidAmount);
                        this.getSeatAt(winIdx).addScore(
                                (int) (0.95f * paidAmount));
                    }
    }

    /**
     * Compares the given sub-hand between every pair of active players and
     * transfers the winnings.
     *
     * @param subHandIndex index of the sub-hand just completed (0-2)
     */
    public final void compareHands(final int subHandIndex) {
        this.resetSlots();
        // Each unordered pair is visited once; the outer loop stops one short because the last
        // slot has no later partner.
        for (int idx = 0; idx < this.capacity - 1; idx++)
            if (!this.isEmpty(idx) && this.getSeatAt(idx).isActive())
                for (int idx2 = idx + 1; idx2 < this.capacity; idx2++)
                    if (!this.isEmpty(idx2) && this.getSeatAt(idx2).isActive()) {
                        final Seat sessA = this.getSeatAt(idx);
                        final int mode = this.getMode();
                        final Seat sessB = this.getSeatAt(idx2);
                        final CardHand cA = ((ThreeHandSet) sessA.players)
                                .getHand(subHandIndex);
                        final CardHand cB = ((ThreeHandSet) sessB.players)
                                .getHand(subHandIndex);
                        // compare result > 0 means A wins B
                        int compResult = 0;
                        // The drawn flags override the cards: two drawn seats tie, a drawn seat
                        // loses to an undrawn one, and compareHands decides only when neither seat
                        // is drawn.
                        if (sessA.drawn)
                            if (sessB.drawn)
                                compResult = 0;
                            else
                                compResult = -1;
                        else if (sessB.drawn)
                            compResult = 1;
                        else
                            compResult = cA.compareHands(cB);

                        if (compResult != 0) {
                            final CardHand winner = compResult < 0 ? cB : cA;
                            // The stake comes from the winning hand: counterType for this sub-hand
                            // times mode, for example 2 * 10 = 20. Against a loser score of 15,
                            // the loser pays 15 and the winner gets 14.
                            final int paidAmount = winner
                                    .counterType(subHandIndex) * mode;
                            if (compResult > 0) {
                                final int amount = Math.min(paidAmount, sessB
                                        .getScore());
                                sessB.addScore(-amount);
                                sessA.addScore((int) (0.95f * amount));
                            } else {
                                final int amount = Math.min(paidAmount, sessA
                                        .getScore());
                                sessA.addScore(-amount);
                                sessB.addScore((int) (0.95f * amount));
                            }

                        }
                    }
    }
}
