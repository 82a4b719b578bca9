package app.game.table;

import archer.client.model.GameContext;
import archer.client.utils.ClientUtils;
import gamebai.phom.tienlen.xito.R;

/**
 * A seat at a betting table.
 * Extends WideArcherSlot with bet, call, raise and fold support.
 */
public class BettingSeat extends WideArcherSlot {

    /**
     * Static, so the values are shared by every seat.
     */
    public static int defaultChip = 20;
    public static int maxChip = 100;

    /** Whether this seat is still active in the current hand. */
    protected boolean active = true;

    /** Amount this player has put in during the current hand. */
    protected int bet;

    public BettingSeat(GameContext ctx) {
        super(ctx);
    }

    public final boolean isActive2() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final int getBet() {
        return bet;
    }

    public final void setBet2(int bet) {
        this.bet = bet;
    }

    @Override
    public void attachBody() {
        super.attachBody();
        // Only a seat that still holds cards is reset; a seat with no cards keeps its active flag
        // and bet.
        if (cardGroup.size() != 0) {
            cardGroup.scheduleRemoveDead();
            // Removes from the front until the list is empty.
            while (cardGroup.size() > 0) {
                cardGroup.remove(0);
            }
            active = true;
            bet = 0;
        }
    }

    /** Places a bet and updates the tip/panel display. */
    public final void placeBet(int amount) {
        // placeBet replaces bet, while call and raise add to it. Money drops by amount either way.
        this.bet = amount;
        addScore(-amount);
        showName(ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_bet)
                + "\n-" + ClientUtils.formatWithSeparators(amount) + " $");
        panel.setScore(amount);
        panel.show();
    }

    /** Player folds out of the current round. */
    public void fold() {
        // Folding leaves bet and money as they are; only the seat's active flag changes.
        active = false;
        showMessage(ClientUtils.getResourceString(GameTextures.mainActivity, R.string.common_forfeit));
        showName(ClientUtils.getResourceString(GameTextures.mainActivity, R.string.common_forfeit));
    }

    /** Player calls by matching the current bet. */
    public final void call(int amount) {
        showMessage(ClientUtils.getResourceString(GameTextures.mainActivity, R.string.common_call));
        showName(ClientUtils.getResourceString(GameTextures.mainActivity, R.string.common_call)
                + "\n-" + ClientUtils.formatWithSeparators(amount) + " $");
        addScore(-amount);
        bet += amount;
        // A call of 0 still shows the status and tip but leaves the panel alone.
        if (amount != 0) {
            panel.addScore(amount);
            panel.show();
        }
    }

    /** Player raises the bet. */
    public final void raise(int amount) {
        showMessage(ClientUtils.getResourceString(GameTextures.mainActivity, R.string.common_raise));
        showName(ClientUtils.getResourceString(GameTextures.mainActivity, R.string.common_raise)
                + "\n-" + ClientUtils.formatWithSeparators(amount) + " $");
        addScore(-amount);
        bet += amount;
        panel.addScore(amount);
        panel.show();
    }
}
