/*
 * Paces the end-of-round reveal as a fixed-rate TimerTask. Each run either shows the current
 * sub-hand of the next active seat or, when no seats remain, asks the table to settle that
 * sub-hand and moves on to the next of three. handIndex and seatIndex carry the position between
 * runs. Once handIndex passes 2, the task cancels itself and fires the table's doneCallback, which
 * releases the latch that onGameStart waits on.
 */
package archer.client.table3;

import app.game.table.GameTextures;
import app.game.table.ToggleSprite;

import archer.client.utils.ClientUtils;
import archer.common.Card;
import archer.common.CardHand;
import archer.common.ThreeHandSet;

import java.util.TimerTask;

public final class HandRevealTask extends TimerTask {
    /** The index of the hand currently being revealed (0-2). */
    private int handIndex;
    /** The current seat whose hands are being revealed. */
    private int seatIndex;
    /** The containing game table. */
    final GameTable table;

    public HandRevealTask(final GameTable table) {
        this.handIndex = 0;
        this.seatIndex = 0;
        this.table = table;
    }

    @Override
    public final void run() {
        // This branch runs only after the third sub-hand has been settled; cancel stops further
        // runs, and the callback is skipped if none was stored.
        if (this.handIndex > 2) {
            this.cancel();
            if (this.table.doneCallback != null)
                this.table.doneCallback.handleMessage(null);
        } else {
            // Skip inactive/empty seats
            while (this.seatIndex < ((TableController) this.table.seatManager)
                    .getCapacity()
                    && (((TableController) this.table.seatManager).isEmpty(this.seatIndex) || !this
                            .table.getSeatAt(this.seatIndex).isActive()))
                this.seatIndex++;

            // Reaching capacity means every active seat has shown this sub-hand.
            if (this.seatIndex < ((TableController) this.table.seatManager)
                    .getCapacity()) {
                final Seat session = this.table
                        .getSeatAt(this.seatIndex);
                final CardHand subHand = ((ThreeHandSet) session.players)
                        .getHand(this.handIndex);
                // The labels are looked up again on every run and indexed by handType, so handType
                // must fall within the nine entries.
                final String[] comboNames = {
                        ClientUtils.getResourceString(
                                GameTextures.mainActivity,
                                gamebai.phom.tienlen.xito.R.string.alert_mauthau),
                        ClientUtils.getResourceString(
                                GameTextures.mainActivity,
                                gamebai.phom.tienlen.xito.R.string.alert_doi),
                        ClientUtils.getResourceString(
                                GameTextures.mainActivity,
                                gamebai.phom.tienlen.xito.R.string.alert_thu),
                        ClientUtils.getResourceString(
                                GameTextures.mainActivity,
                                gamebai.phom.tienlen.xito.R.string.alert_samco),
                        ClientUtils.getResourceString(
                                GameTextures.mainActivity,
                                gamebai.phom.tienlen.xito.R.string.alert_sanh),
                        ClientUtils.getResourceString(
                                GameTextures.mainActivity,
                                gamebai.phom.tienlen.xito.R.string.alert_thung),
                        ClientUtils.getResourceString(
                                GameTextures.mainActivity,
                                gamebai.phom.tienlen.xito.R.string.alert_culu),
                        ClientUtils.getResourceString(
                                GameTextures.mainActivity,
                                gamebai.phom.tienlen.xito.R.string.alert_tuquy),
                        ClientUtils
                                .getResourceString(
                                        GameTextures.mainActivity,
                                        gamebai.phom.tienlen.xito.R.string.alert_thungphasanh), };
                // A fouled seat shows the fixed label instead of the combo name, but its cards are
                // still displayed.
                if (session.drawn)
                    session.showName("Binh lủng");
                else
                    session.showName(comboNames[subHand.handType()]);
                // session.seatIndex is the seat's own field, not this task's counter. For seat 0
                // the whole hand row stays, and sprites found in the sub-hand get the 1f arguments
                // while the rest get 0.2f.
                if (session.seatIndex == 0) {
                    // Highlight card by card
                    for (final ToggleSprite entirehand : session.handSprites) {
                        final Card tmpCards = subHand.findCard(
                                entirehand.rank, entirehand.suit);
                        if (tmpCards != null)
                            entirehand.a(1f, 1f, 1f, 1f);
                        else
                            entirehand.a(0.2f, 0.2f, 0.2f, 0.2f);
                    }
                } else {
                    // Other seats build the sub-hand in meldSprites: the first card opens a new
                    // group and each later card is appended with addArrow.
                    session.meldSprites.addNewGroup(((Card) subHand.get(0)).rank,
                            ((Card) subHand.get(0)).suit);
                    for (int idx = 1; idx < subHand.size(); idx++) {
                        session.meldSprites.addArrow(((Card) subHand.get(idx)).rank,
                                ((Card) subHand.get(idx)).suit);
                    }
                    session.meldSprites.onChanged();
                }
                // Only one seat is shown per run, which spaces the reveals by the table's delay.
                this.seatIndex++;
            } else {
                // Settlement of this sub-hand happens inside this run, before the counters move to
                // the next sub-hand.
                this.table.onTurnChanged(this.handIndex);
                this.handIndex++;
                this.seatIndex = 0;
            }
        }
    }
}
