package app.game.table;

/**
 * Six-seat table for betting games.
 * Extends ArrowSlots and tracks the pot, the round's highest bet and the last raiser.
 */
public abstract class BettingTable extends ArrowSlots {

    /** Index of the player who last raised. */
    public int raiserIndex;

    /** Total pot accumulating bets from all players. */
    public int pot;

    /** Maximum bet placed in the current round. */
    public int roundMaxBet;

    public BettingTable() {
        // Fixed at six seats.
        super(6);
    }

    @Override
    public final PlayerSeat getSlot(int index) {
        return getPlayerSeat(index);
    }

    @Override
    public final PlayerSeat getCurrent() {
        return getHumanSeat();
    }

    /**
     * Bets above the highest bet among the given seats are given back
     * to their owners and taken out of the pot.
     */
    public final void collectBets(int... matchedIndexes) {
        // The highest bet among the given seats; an empty list gives 0.
        int targetBet = 0;
        for (int i = 0; i < matchedIndexes.length; i++) {
            if (targetBet < getPlayerSeat(matchedIndexes[i]).getBet()) {
                targetBet = getPlayerSeat(matchedIndexes[i]).getBet();
            }
        }

        resetSlots();
        // If those seats matched the round's highest bet, nothing is given back.
        if (targetBet >= roundMaxBet) {
            return;
        }

        for (int i = 0; i < capacity; i++) {
            if (slots[i] != null && slots[i].isActive()
                    && getPlayerSeat(i).getBet() > targetBet) {
                // With target 300 and a seat bet of 500, 200 goes back to the seat and leaves the
                // pot; the seat's bet is not lowered.
                int excess = getPlayerSeat(i).getBet() - targetBet;
                getPlayerSeat(i).addScore(excess);
                pot -= excess;
            }
        }
    }

    /** Pays the winners their own bets back and shares the rest of the pot less a 5% cut. */
    public final void payOut(int... winnerIndexes) {
        resetSlots();
        for (int i = 0; i < winnerIndexes.length; i++) {
            int bet = getPlayerSeat(winnerIndexes[i]).getBet();
            getPlayerSeat(winnerIndexes[i]).addScore(bet);
            pot -= bet;
        }

        // Integer division drops the remainder and overwrites pot with one share; an empty list
        // throws ArithmeticException. Pot 1000 and 3 winners gives 333 each and a payout of 316.
        pot /= winnerIndexes.length;
        for (int i = 0; i < winnerIndexes.length; i++) {
            int payout = (int) (0.95F * pot);
            getPlayerSeat(winnerIndexes[i]).addScore(payout);
        }
    }

    public BettingSeat getPlayerSeat(int index) {
        return (BettingSeat) super.getSlot(index);
    }

    public BettingSeat getHumanSeat() {
        return (BettingSeat) super.getCurrent();
    }

    /**
     * Advances currentIndex to the next active seat, trying at most 10 times.
     * Returns true if an active seat was found.
     */
    public final boolean advanceToActive() {
        int attempts = 0;
        do {
            advance();
            attempts++;
            // Ten tries cover more than a full turn round six seats.
            if (attempts > 10) {
                return false;
            }
        } while (!getHumanSeat().isActive2());

        // Update round state when back at the raiser
        if (currentIndex == raiserIndex) {
            state = 4;
        }
        return true;
    }

    /** Money the human player has left after matching the round's highest bet. */
    public final int maxWithdrawable() {
        // Negative when the money is below what is still owed for the round.
        return getHumanSeat().getScore()
                - (roundMaxBet - getHumanSeat().getBet());
    }
}
