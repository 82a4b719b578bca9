/*
 * Holds the round state of a four-slot table on top of ArrowSlots and answers the rule questions
 * GamePlayController asks: which phase follows from playCount, whether a card may be discarded or
 * added to a group, and how money moves at settlements. The public fields are written directly by
 * the controller and read back here. The inherited state is set to 1, 2, 3, 5 or 100 by reset and
 * the phase methods. Each settlement first calls resetSlots() and then moves money with addScore,
 * and the receiving side gets 95% of what is paid, truncated to int.
 */
package archer.client.game2;

import app.game.table.ArrowSlots;
import app.game.table.Draggable;
import app.game.table.PlayerSeat;

import archer.client.model.GameContext;
import archer.common.Card;
import archer.common.Scoring;
import archer.common.TileHand;

import java.util.List;

public final class GameState extends ArrowSlots {
    /**
     * Card offered for drawing, set by the snapshot and by playCardAt; drawCard clears it once the
     * local seat takes it.
     */
    public Card pendingCard;
    /**
     * Number of plays this round; the phase methods compare it with multiples of activeCount.
     */
    public int playCount;
    /**
     * Seat whose turn it is; settleScores also uses it to break ties.
     */
    public int currentTurn;
    public boolean pendingAutoPlay;
    public boolean autoMode;

    @Override
    public final PlayerSeat getSlot(int index) {
        return getSeat(index);
    }

    @Override
    public final PlayerSeat getSelected() {
        return getCurrentSeat();
    }

    public GameState() {
        super(4);
    }

    @Override
    public final void reset()
    {
        currentIndex = 0;
        currentTurn = 0;
        state = 1;
        playCount = 0;
        pendingCard = null;
    }

    public final void updateStatePhase() {
        // For example, with 3 active seats a playCount of 9 gives state 3 and a playCount of 10
        // gives 5.
        state = (this.playCount <= this.activeCount * 3 ? 3 : 5);
    }

    public final void updateRoundPhase() {
        // For example, with 4 active seats a playCount of 15 gives state 2 and 16 gives 100.
        state = (this.playCount < this.activeCount * 4 ? 2 : 100);
    }

    public final void endPhase() {
        state = 100;
    }

    /**
     * Discards are checked only in state 3. The card must be in the current seat's list and not be
     * the drawn card; the rest of the hand must pass checkWin, and the card is put back
     * afterwards.
     */
    public final boolean canDiscard(byte rank, byte suit) {
        boolean ok = false;
        if (this.state == 3) {
            SlotScene seat = getCurrentSeat();
            Card testcard = seat.players.findCard(rank, suit);
            if (testcard == null || testcard.extraData == 1) {
                return false;
            }

            seat.players.remove(testcard);
            ok = ((TileHand) seat.players).checkWin();
            seat.players.addCard(testcard);
        }
        return ok;
    }

    public final boolean isLastRoundTurn() {
        // True from three plays per active seat onward; for example, with 4 seats from playCount
        // 12.
        return this.playCount >= this.getActiveCount() * 3;
    }

    /**
     * Gathers the cards of the given group from the target seat's bottom row. Only with the
     * current seat's own bottom row non-empty and at least 3 cards in the group does it test
     * isSequence with the card added, so a 2-card group always gives false.
     */
    public final boolean canPlayAt(byte rank, byte suit, int seat, int value) {
    	boolean ok = false;
        TileHand hand = new TileHand();

        List tokens = getSeat(seat).bottomRow;
        for (int j = 0; j < tokens.size(); j++) {
            if (((Draggable) tokens.get(j)).group == value) {
                Card card = new Card(((Draggable) tokens.get(j)).rank, ((Draggable) tokens.get(j)).suit);
                hand.addCard(card);
            }
        }

        if (getCurrentSeat().bottomRow.size() != 0 && hand.size() >= 3) {
            Card testcard = new Card(rank, suit);
            hand.addCard(testcard);
            ok = hand.isSequence();
            hand.remove(testcard);
        }

        return ok;
    }

    @Override
    protected final PlayerSeat createSlot(GameContext context) {
        return new SlotScene(context);
    }

    public final boolean allSeatsReady() {
        boolean ok = true;
        for (int i = 0; i < 4; i++) {
            // A seat blocks readiness only while its state is not 2 and it has no score yet
            // (pendingIndex -1).
            if (this.slots[i] != null && slots[i].state != 2 && this.slots[i].pendingIndex == -1) {
                ok = false;
                break;
            }
        }
        return ok;
    }

    public final void applyPenalty(int loser, int stake) {
        resetSlots();

        // The loser pays the stake for each other active seat, and each of those gets 95% of one
        // stake. For example, a stake of 100 with 4 seats costs the loser 300 and pays out 95
        // three times.
        int earn = -stake * (this.activeCount - 1);
        int per = (int)(stake * 0.95f);

        getSeat(loser).addScore(earn);

        for (int p = 0; p < this.capacity; p++) {
            if (!this.isEmpty(p) && getSeat(p).isActive() && p != loser) {
                this.slots[p].addScore(per);
            }
        }
    }

    public final void settleScores() {
        resetSlots();

        int pool = 0;
        int penalty = 0;

        for (int seat = 0; seat < this.capacity; seat++) {
            if (!this.isEmpty(seat) && getSeat(seat).isActive()) {
                SlotScene slot = this.getSeat(seat);
                int rank = 0;
                for (int other = 0; other < this.capacity; other++) {
                    if (this.slots[other] != null && this.slots[other].state != 2 && other != seat) {
                        // Rank counts the seats ahead of this one. For example, with currentTurn 2
                        // and seats 3 and 0 tied, (3-2+4)%4=1 is below 2, so seat 3 is ahead of
                        // seat 0.
                        if (getSeat(other).pendingIndex < getSeat(seat).pendingIndex) {
                            rank++;
                        }
                        else if (getSeat(other).pendingIndex == getSeat(seat).pendingIndex
                                && (other - this.currentTurn + 4) % 4 < (seat - this.currentTurn + 4) % 4) {
                            // Equal points: the seat closer after the current turn ranks first.
                            rank++;
                        }
                    }
                }
                slot.setSeatNo(rank);

                // Seats with a positive updateVisibility() pay. A finished seat pays a mode-based
                // amount, and the others pay an amount scaled by that value.
                if (this.getSeat(seat).updateVisibility() > 0) {
                    int amount;
                    if (this.getSeat(seat).isFinished()) {
                        amount = Scoring.negativeMidFactor(this.mode);
                    }
                    else {
                        amount = Scoring.negativeProductAlt(this.mode, this.getSeat(seat).updateVisibility());
                    }

                    // Math.max keeps the charge within the seat's money (-getScore()).
                    amount = Math.max(amount, -this.getSeat(seat).getScore());
                    pool -= amount;

                    this.getSeat(seat).addScore(amount);

                }
                else {
                    // Rank 0 is the first place. If no seat has it, this stays 0 and seat 0 receives
                    // the pool.
                    penalty = seat;
                }
            }
        }

        // The first place collects the pool, less 5%.
        this.getSeat(penalty).addScore((int)(pool * 0.95f));
    }

    /**
     * The slot ArrowSlots reports as selected, or null when there is none.
     */
    public final SlotScene getCurrentSeat() {
    	PlayerSeat seat = super.getSelected();
        return seat == null ? null : (SlotScene)seat;
    }

    public final SlotScene getDealerSeat() {
        return (SlotScene)super.getCurrent();
    }

    public final SlotScene getSeat(int position) {
        return (SlotScene)this.slots[position];
    }

    public final boolean hasPlayableCards() {
        // lockSelection is raised only while playable cards are marked, so every playable card
        // stays selected; the loop does not stop at the first.
        getCurrentSeat().cardGroup.lockSelection = true;
        boolean ok = false;
        List<Draggable> tokens = getCurrentSeat().cardGroup;

        for (Draggable token : tokens) {
            for (int seat = 0; seat < getCapacity(); seat++) {
                if (isEmpty(seat) || !getSeat(seat).isActive()) {
                    continue;
                }
                for (int value = 1; value < 3; value++) {
                    if (canPlayAt(token.rank, token.suit, seat, value)) {
                        // Each fitting card is marked with setSelected, so the local hand shows
                        // every card that can be placed.
                        token.setSelected(true);
                        ok = true;
                    }
                }
            }
        }

        getCurrentSeat().cardGroup.lockSelection = false;
        return ok;
    }

    public final void applyWinnings(int holder) {
        resetSlots();
        int idx = previousIndex(holder);

        // The previous seat pays. The charge is not lower than minus its money, and the holder
        // receives 95% of it truncated: a charge of -1001 pays out 950.
        int earn = Math.max(isLastRoundTurn() ? Scoring.negativeLowFactor(this.mode) : Scoring.negativeProduct(this.mode, getSeat(holder).moveCount), -getSeat(idx).getScore());

    	getSeat(holder).addScore((int)(-earn * 0.95f));
    	getSeat(idx).addScore(earn);
    }

    public final void transferMoney(int from, int to) {
        resetSlots();

        // "to" pays a charge capped at its money, and "from" gets 95% of it.
        int amount = Math.max(Scoring.negativeHighScaled(this.mode, this.activeCount), -getSeat(to).getScore());
        this.getSeat(from).addScore((int)(-amount * 0.95f));
        this.getSeat(to).addScore(amount);
    }

    public final void collectFromOthers(int collector) {
        resetSlots();
        int total = 0;
        for (int i = 0; i < this.capacity; i++) {
            if (!this.isEmpty(i) && getSeat(i).isActive() && i != collector) {
                // Each other active seat pays a mode-based amount, capped at its money. For
                // example, three payers of 1000 each give the collector 2850.
                int amount = Math.max(Scoring.negativeHighFactor(this.mode), -getSeat(i).getScore());
                this.getSeat(i).addScore(amount);
                total -= amount;
            }
        }

        this.getSeat(collector).addScore((int)(total * 0.95f));
    }
}
