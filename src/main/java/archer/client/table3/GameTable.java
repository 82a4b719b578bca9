/*
 * Runs one client table where each player arranges a dealt hand into three sub-hands: it feeds
 * server messages into the TableController held in seatManager, wires the current seat's card
 * sprites to touch input, and drives the end-of-round reveal. Cards arrive through onCardsDealt
 * and handleMessage. onGameStart reads every hand and marks fouled seats. It then schedules a
 * HandRevealTask on GameTextures.timer and blocks on a latch until that task calls doneCallback.
 * The task calls onTurnChanged after each sub-hand, so money moves in three steps. onRoundResult
 * and onPlayerPunished end a round by other routes; each of these sets controller state 100 and
 * refreshes the activity's round info.
 */
package archer.client.table3;

import android.os.Handler;

import app.game.table.Draggable;
import app.game.table.GameTextures;
import app.game.table.OnTouchListener;
import app.game.table.PlayerSeat;
import app.game.table.SmallGameTable;

import archer.client.utils.ClientUtils;
import archer.client.utils.PacketFactory;
import archer.common.Card;
import archer.common.ThreeHandSet;

import talmelin.gamehd.GameTableActivity;

import java.util.concurrent.CountDownLatch;

import org.game.net.data.GameRequestImpl;

public final class GameTable extends SmallGameTable implements
        OnTouchListener {

    /**
     * Milliseconds between revealing each hand during round comparison.
     */
    public final int delay = 800;
    /**
     * Callback executed when the reveal animation completes.
     */
    protected Handler.Callback doneCallback;

    @Override
    public final PlayerSeat getSeat(final int index) {
        return this.getSeatAt(index);
    }

    @Override
    public final PlayerSeat getMySeat() {
        return this.currentSeat();
    }

    @Override
    protected final int getMaxPlayers() {
        return 15;
    }

    @Override
    public final int getLeavePenalty() {
        final TableController ctrl = (TableController) this.seatManager;
        // The penalty is mode times two for each other active seat: mode 10 with 4 active seats
        // gives 10 * 2 * 3 = 60, and a lone active seat gives 0.
        return ctrl.getMode() * 2 * (ctrl.getActiveCount() - 1);
    }

    public GameTable(final GameTableActivity activity) {
        super(activity);
        this.doneCallback = null;
        // seatManager is declared in the superclass, and every cast to TableController in this
        // class relies on this assignment.
        this.seatManager = new TableController();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((TableController) this.seatManager).getCurrentSeat().handSprites
                .setLabelsVisible(false);
        this.cancelCountdown();
    }

    @Override
    public final boolean handleMessage(final GameRequestImpl msg) {
        // A message the superclass rejects returns false here without refreshing the round info.
        if (!super.handleMessage(msg))
            return false;

        // The body is read as the current seat's state only when the controller is inactive and
        // that seat is active: a first byte of 1 means already finished, and every remaining byte
        // is one encoded card.
        if (!((TableController) this.seatManager).isActive()
                && ((TableController) this.seatManager).getCurrentSeat()
                        .isActive()) {
            ((TableController) this.seatManager).getCurrentSeat().finished = (int) msg
                    .readByte() == 1;
            final ThreeHandSet hand = new ThreeHandSet();
            while (msg.hasMore())
                hand.add(Card.decode(msg.readByte()));
            ((TableController) this.seatManager).getCurrentSeat()
                    .setCards(hand);
            // A finished seat is locked into the compact layout; otherwise its sprites are
            // refreshed and made draggable again so arranging can continue.
            if (((TableController) this.seatManager).getCurrentSeat().finished) {
                ((TableController) this.seatManager).getCurrentSeat().finish();
                ((TableController) this.seatManager).getCurrentSeat()
                        .layoutHand();
            } else {
                ((TableController) this.seatManager).getCurrentSeat().handSprites
                        .onChanged();
                ((TableController) this.seatManager).getCurrentSeat().handSprites
                        .setLabelsVisible(true);
                ((TableController) this.seatManager).getCurrentSeat().showHand(
                        this);
            }
        }

        this.activity.showRoundInfo();
        return true;
    }

    public final Seat getSeatAt(final int index) {
        return ((TableController) this.seatManager).getSeatAt(index);
    }

    public final Seat currentSeat() {
        return ((TableController) this.seatManager).getCurrentSeat();
    }

    /**
     * Takes the dealt hand for this player and lets the cards be arranged.
     *
     * @param hand the dealt cards
     */
    public final boolean onCardsDealt(final ThreeHandSet hand) {
        // startCountdown gates the deal: if it refuses, the controller is left untouched and false
        // is returned.
        if (!super.startCountdown(0, hand))
            return false;
        ((TableController) this.seatManager).dealCards(hand);
        // dealCards has already passed the cards to Seat.setCards, so the sprite row refreshed
        // here holds the new hand.
        this.currentSeat().handSprites.onChanged();
        this.currentSeat().handSprites.setLabelsVisible(true);
        this.currentSeat().showHand(this);
        this.focusMyCards();
        // The same value 87 goes to cardGroup.start here and, through focusMyCards, to
        // startHealthBar.
        this.cardGroup.start(87);
        this.activity.showRoundInfo();
        return true;
    }

    @Override
    public final boolean onTouch(final Draggable pSprite,
            final org.anddev.andengine.e.a.a_2 pTouchArea) {
        boolean handled = false;
        // Touches are ignored until the table is loaded and a seat is selected; once both hold,
        // true is returned even when the switch matches neither case.
        if (this.loaded && this.currentSeat() != null) {
            final float x = pTouchArea.b(), y = pTouchArea
                    .c();
            // Case 1 passes the sprite and coordinates to dropCard, case 2 to highlightTarget; any
            // other value does nothing.
            switch (pTouchArea.e()) {
            case 1:
                this.currentSeat().handSprites.dropCard(pSprite, x, y);
                break;
            case 2:
                this.currentSeat().handSprites
                        .highlightTarget(pSprite, x, y);
                break;
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public final void focusMyCards() {
        this.currentSeat().startHealthBar(87.0F);
    }

    public final void showHandInfo() {
        // The request is built from the sprite row rather than the seat's players list.
        PacketFactory.requestItemCollection(this.currentSeat().handSprites.toCardList());
    }

    /**
     * Marks the given seat as done arranging its cards.
     *
     * @param index seat index of the player who finished
     */
    public final void onPlayerFinished(final int index) {
        // Any seat can be marked finished, but only the selected seat has its hand locked and the
        // table cleared.
        this.getSeatAt(index).finish();
        if (index == ((TableController) this.seatManager).getSelectedIndex()) {
            this.currentSeat().layoutHand();
            this.clearSeats();
            this.activity.showRoundInfo();
        }
    }

    public final boolean isHandValid() {
        final ThreeHandSet hand = new ThreeHandSet();
        // The hand is rebuilt from the sprites in their current order, so isWinning judges the
        // player's arrangement rather than the dealt order.
        for (int idx = 0; idx < this.currentSeat().handSprites.size(); idx++)
            hand.add(new Card(((Draggable) this.currentSeat().handSprites.get(idx)).rank,
                    ((Draggable) this.currentSeat().handSprites.get(idx)).suit));
        return hand.isWinning();
    }

    /**
     * Handles a round decided by a special hand: reads the revealed hands,
     * settles the payments and shows each player's combo or result.
     *
     * @param msg the result message from the server
     */
    public final void onRoundResult(final GameRequestImpl msg) {
        // The combo type byte comes first and readHands consumes the rest; readHands must run
        // before settleRound because settlement reads the revealed flags it sets.
        final byte comboType = msg.readByte();
        this.readHands(msg);
        ((TableController) this.seatManager).settleRound(comboType);

        // Seats listed in the message, now revealed, show the combo; every other active seat shows
        // only its money result.
        for (int idx = 0; idx < ((TableController) this.seatManager)
                .getCapacity(); idx++)
            if (!((TableController) this.seatManager).isEmpty(idx)
                    && this.getSeatAt(idx).isActive())
                if (this.getSeatAt(idx).revealed)
                    this.getSeatAt(idx).showCombo(comboType);
                else
                    this.getSeatAt(idx).showScore();

        this.currentSeat().hideHand();
        this.cardGroup.stop();
        this.clearSeats();
        ((TableController) this.seatManager).setState(100);
        this.activity.showRoundInfo();
    }

    public final void onGameStart(final GameRequestImpl msg) {
        super.resetTurn();
        this.cardGroup.stop();
        // readHands marks every listed seat revealed and rewrites the selected seat's sprites in
        // the server's card order.
        this.readHands(msg);

        this.currentSeat().handSprites.setLabelsVisible(false);
        // An unfinished selected seat is locked and forced to finished so no arranging happens
        // during the reveal.
        if (!this.currentSeat().finished) {
            this.currentSeat().hideHand();
            this.currentSeat().finished = true;
            this.activity.showRoundInfo();
        }

        ((TableController) this.seatManager).updateDrawState();
        // updateDrawState has just set each seat's drawn flag before the task reads it. The
        // callback is stored before scheduling because the first run comes at delay 0 and calls
        // doneCallback only if it is non-null; without it the latch is never released.
        final CountDownLatch latch = new CountDownLatch(1);
        this.doneCallback = new LatchCallback(this,
                latch);

        final HandRevealTask timerTask = new HandRevealTask(
                this);
        // Each run shows one active seat's sub-hand or closes the sub-hand. With 2 active seats
        // that is 3 runs per sub-hand plus a final run, so the last run comes at 9 * 800 = 7200
        // ms.
        GameTextures.timer.scheduleAtFixedRate(timerTask, 0, this.delay);
        try {
            // The caller blocks until the callback counts the latch down; if interrupted, the
            // trace is printed and the method carries on as if the reveal had finished.
            latch.await();
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }

        // Restore full colour once every hand has been shown
        this.currentSeat().highlightCards();
        ((TableController) this.seatManager).setState(100);
        this.activity.showRoundInfo();
    }

    /**
     * Settles the given sub-hand between the active players and shows their
     * scores.
     *
     * @param handIndex zero-based index of the hand just completed
     */
    public final void onTurnChanged(final int handIndex) {
        ((TableController) this.seatManager).compareHands(handIndex);
        // This runs from HandRevealTask after every active seat has shown this sub-hand; seats
        // with no money change show nothing.
        for (int idx = 0; idx < ((TableController) this.seatManager)
                .getCapacity(); idx++)
            if (!((TableController) this.seatManager).isEmpty(idx)
                    && this.getSeatAt(idx).isActive())
                this.getSeatAt(idx).showScore();
    }

    /**
     * @param penalizedIndex seat index of the player who committed a foul
     * @param stake per-opponent penalty
     */
    public final void onPlayerPunished(final int penalizedIndex,
            final int stake) {
        ((TableController) this.seatManager)
                .applyPenalty(penalizedIndex, stake);
        // The penalized seat shows the punish text followed by its moneyChange, formatted with
        // separators; every other active seat shows a "+"-prefixed amount.
        this.getSeatAt(penalizedIndex).showName(
                ClientUtils.getResourceString(
                        GameTextures.mainActivity,
                        gamebai.phom.tienlen.xito.R.string.alert_punish)
                        + "\n"
                        + ClientUtils.formatWithSeparators(this.getSeatAt(
                                penalizedIndex).moneyChange) + " $");
        for (int idx = 0; idx < ((TableController) this.seatManager)
                .getCapacity(); idx++)
            if (!((TableController) this.seatManager).isEmpty(idx)
                    && this.getSeatAt(idx).isActive()
                    && idx != penalizedIndex)
                this.getSeatAt(idx).showName(
                        "+"
                                + ClientUtils.formatWithSeparators(this.getSeatAt(
                                        idx).moneyChange) + " $");

        // With two active seats the count is 1 and the round ends at once with state 100; with
        // three or more active seats play continues.
        int opponentCount = 0;
        for (int idx = 0; idx < ((TableController) this.seatManager)
                .getCapacity(); idx++)
            if (!((TableController) this.seatManager).isEmpty(idx)
                    && this.getSeatAt(idx).isActive()
                    && idx != penalizedIndex)
                opponentCount++;
        if (opponentCount == 1) {
            this.cardGroup.stop();
            this.clearSeats();
            ((TableController) this.seatManager).setState(100);
            this.activity.showRoundInfo();
        }
    }

    /**
     * The body is a series of records: seat index byte, card count byte, then that many encoded
     * cards, read until the message is exhausted.
     */
    private void readHands(final GameRequestImpl msg) {
        while (msg.hasMore()) {
            final byte playerIndex = msg.readByte();
            final byte handCount = msg.readByte();
            final ThreeHandSet hand = new ThreeHandSet();
            for (int idx = 0; idx < (int) handCount; idx++)
                hand.add(Card.decode(msg.readByte()));
            this.getSeatAt(playerIndex).players = hand;
            this.getSeatAt(playerIndex).revealed = true;
            // For the selected seat the existing sprites are rewritten in place, one per card, so
            // the row must hold at least as many sprites as there are cards.
            if (playerIndex == ((TableController) this.seatManager)
                    .getSelectedIndex()) {
                final Seat seat = this.currentSeat();
                for (int idx = 0; idx < seat.players.size(); idx++)
                    seat.handSprites.get(idx).setStates(
                            ((Card) seat.players.get(idx)).rank,
                            ((Card) seat.players.get(idx)).suit);
            }
        }
    }

}
