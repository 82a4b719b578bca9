package app.game.table;

import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.PacketFactory;
import talmelin.gamehd.GameTableActivity;
import gamebai.phom.tienlen.xito.R;

import java.util.concurrent.CountDownLatch;

/**
 * Base class for table scenes with betting rounds.
 * Extends GameTable2 with fold, call and raise actions and the pot animation.
 */
public abstract class BaseGameTable extends GameTable2 implements BetListener {

    public BaseGameTable(GameTableActivity activity) {
        super(activity);
    }

    @Override
    public final WideArcherSlot releaseSeat(int index) {
        return getSeat2(index);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Six seats to match BettingTable; empty seats (null) are skipped.
        for (int i = 0; i < 6; i++) {
            if (getSeat2(i) != null) {
                getSeat2(i).hideMessage();
            }
        }
        getTable().updateAll();
    }

    /** Takes the given seat out of the hand and moves the turn or raiser role on if needed. */
    public final void changeTurn(int seatIndex) {
        // True means play goes on; left false, the round is ended below.
        boolean isLooping = false;

        boolean isCurrent = (seatIndex == getTable().currentIndex);
        if (isCurrent) {
            clearSeats();
        }

        BettingTable table = getTable();
        // The seat is marked inactive first so advanceToActive skips it.
        table.getPlayerSeat(seatIndex).setActive(false);

        boolean isRaiser = (seatIndex == table.raiserIndex);

        // A seat that is not current needs no advance. If the current seat leaves and no active
        // seat is found, the round ends.
        if (seatIndex != table.currentIndex || table.advanceToActive()) {
            if (isRaiser) {
                // Pass the raiser role on to the next active seat
                int oldCurrent = table.currentIndex;
                // raiserIndex is set to -1 before the search so advanceToActive cannot match it
                // and set state 4 on the way.
                table.currentIndex = table.raiserIndex;
                table.raiserIndex = -1;
                if (table.advanceToActive()) {
                    table.raiserIndex = table.currentIndex;
                    // The new raiser is the next active seat after the old one, and the turn goes
                    // back where it was.
                    table.currentIndex = oldCurrent;
                    isLooping = true;
                }
            } else {
                isLooping = true;
            }
        }

        if (!isLooping) {
            endRound();
        }

        if (isCurrent) {
            focusMyCards();
            activity.showRoundInfo();
        }
    }

    /** Ends the betting round: the table goes to showdown (state 4) and the view is updated. */
    private void endRound() {
        getTable().setState(4);
        activity.showRoundInfo();
    }

    /** Advances to the next active seat; if no active player found, ends the round. */
    private void ensureTurnReady() {
        if (!getTable().advanceToActive()) {
            endRound();
        }
    }

    /** During betting, hides the card holder and sends request 118 once the own slot has no money left. */
    protected final void showWaitMessage() {
        // State 3 is the betting phase. Only money of exactly 0 triggers this.
        if (getTable().getState() == 3 && hasOwner()) {
            if (getMySeat().getScore() == 0) {
                cardHolder.clearSelection();
                sendLeaveRequest();
            }
        }
    }

    /** Fold action. */
    public final boolean cancelCountdown() {
        // Outside betting, a simple request is sent and no seat changes.
        if (!isBettingPhase()) {
            PacketFactory.requestSimple();
            return false;
        }
        clearSeats();
        getTable().getHumanSeat().fold();
        ensureTurnReady();
        focusMyCards();
        activity.showRoundInfo();
        showWaitMessage();
        return true;
    }

    /** Call action. */
    public final boolean callAction(int amount) {
        if (!isBettingPhase()) {
            PacketFactory.requestSimple();
            return false;
        }
        clearSeats();
        getTable().getHumanSeat().call(amount);
        // The pot grows by the same amount taken from the seat.
        getTable().pot += amount;
        ensureTurnReady();
        focusMyCards();
        activity.showRoundInfo();
        showWaitMessage();
        return true;
    }

    /** Raise action. */
    public final boolean raiseAction(int amount) {
        if (!isBettingPhase()) {
            PacketFactory.requestSimple();
            return false;
        }
        clearSeats();
        getTable().getHumanSeat().raise(amount);
        BettingTable table = getTable();
        // The raiser is set before the advance, so state 4 is reached only when the turn comes
        // back round to this seat.
        table.raiserIndex = table.currentIndex;
        table.pot += amount;
        // The round's highest bet becomes the human seat's total bet after the raise.
        table.roundMaxBet = table.getHumanSeat().getBet();
        ensureTurnReady();
        focusMyCards();
        activity.showRoundInfo();
        showWaitMessage();
        return true;
    }

    /** Opens the bet dialog, or tells the player that the money is not enough. */
    public final void allIn() {
        if (!canAllIn()) {
            MessageUtils.showMessage(GameTextures.mainActivity, R.string.msg_fruit_not_enough_money);
        } else {
            // The cap is the lower of 20 times the minimum bet and maxWithdrawable. With minBet
            // 100 it is 1500 if 1500 is left, and 2000 if 3000 is left.
            int limit = Math.min(getTable().getMode() * 20, getTable().maxWithdrawable());
            setPower(getTable().getMode(), limit);
        }
    }

    /** Checks whether the human player can match the round's bet plus the minimum bet. */
    public final boolean canAllIn() {
        BettingTable table = getTable();
        int playerMoney = table.getHumanSeat().getScore();
        // With roundMaxBet 500, own bet 200 and minBet 100, at least 400 is needed.
        int deficit = table.roundMaxBet - table.getHumanSeat().getBet();
        return playerMoney >= deficit + table.getMode();
    }

    public static void showInfoDialog() {
        PacketFactory.requestEmptyCode117();
    }

    /** Sends request 118 to the server. */
    public static void sendLeaveRequest() {
        org.game.net.message.GameMessage msg = org.network.core.message.MessageSender.build(new org.game.net.data.GameRequestImpl(), 118);
        org.network.core.client.GameClient.getInstance().send(msg);
    }

    /** Returns excess bets, pays the winners and shows the amounts on the seats. */
    protected final void payWinners(int... winnerIndexes) {
        // Order matters: the first loop reads moneyChange after collectBets, and the second after
        // payOut.
        getTable().collectBets(winnerIndexes);
        for (int i = 0; i < getTable().getCapacity(); i++) {
            if (!getTable().isEmpty(i) && getSeat2(i).isActive() && getSeat2(i).moneyChange > 0) {
                getSeat2(i).showName(
                        ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_return)
                        + "\n+" + ClientUtils.formatWithSeparators(getSeat2(i).moneyChange) + " $");
            }
        }

        getTable().payOut(winnerIndexes);
        for (int i = 0; i < winnerIndexes.length; i++) {
            getSeat2(winnerIndexes[i]).showName(
                    ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_win)
                    + "\n+" + ClientUtils.formatWithSeparators(getSeat2(winnerIndexes[i]).moneyChange) + " $");
        }
    }

    /** Moves the pot view to the first winner's seat. */
    protected final void showWinner(int... winnerIndexes) {
        // Only the first winner's seat gets the pot view; an empty list throws.
        panel.root.m(100);
        GameTextures.engine.a(new TableRefresher(this));
        panel.slideTo(
                getSeat2(winnerIndexes[0]).seatX,
                getSeat2(winnerIndexes[0]).seatY);
    }

    /** Starts the pot animation and blocks until the finish callback is called. */
    public final void waitForLoad() {
        CountDownLatch latch = new CountDownLatch(1);
        finishedCallback = new LatchCallback(this, latch);
        startTimer();
        try {
            // Blocks the calling thread until finishedCallback runs, and never returns if it is
            // never called. An interrupt is printed and the method returns.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /** Schedules the pot animation task. */
    protected final void startTimer() {
        SlideOutTask task = new SlideOutTask(this, getTable().pot);
        // The task starts after 20 ms and repeats every 20 ms.
        GameTextures.timer.scheduleAtFixedRate(task, 20L, 20L);
    }

    /** Clears the status text of the seats that are occupied and still in the hand. */
    protected final void clearFinishedSeats() {
        for (int i = 0; i < 6; i++) {
            if (getSeat2(i) != null && getSeat2(i).isActive() && getSeat2(i).isActive2()) {
                getSeat2(i).hideMessage();
            }
        }
    }

    public BettingTable getTable() {
        return (BettingTable) seatManager;
    }

    public BettingSeat getSeat2(int index) {
        return getTable().getPlayerSeat(index);
    }

    @Override
    public final void onBetConfirmed(int amount) {
        // -1 means all in: everything left after matching the round's highest bet.
        int betAmount = (amount == -1) ? getTable().maxWithdrawable() : amount;
        org.network.core.data.GameRequest<org.apache.mina.core.buffer.IoBuffer> request = new org.game.net.data.GameRequestImpl();
        request.write(betAmount);
        org.game.net.message.GameMessage msg = org.network.core.message.MessageSender.build(request, 121);
        org.network.core.client.GameClient.getInstance().send(msg);
    }

    @Override
    protected void onReset() {
        panel.cancelSlide();
    }

    private boolean isBettingPhase() {
        // State 3 is betting and state 4 is showdown; advanceToActive sets 4.
        return getTable().getState() == 3;
    }

    protected final boolean isShowdownPhase() {
        return getTable().getState() == 4;
    }
}
