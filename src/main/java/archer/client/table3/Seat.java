/*
 * Holds one player's place at the table. handSprites is the draggable row positioned in
 * layoutPose0 and used for seat 0. meldSprites shows other seats' cards in groups. The finished,
 * drawn and revealed flags are read by the table, the reveal task and the controller. attachBody
 * clears both rows and the per-round flags, setCards and showHand prepare seat 0 for arranging,
 * and finish, layoutHand, showCombo and showScore show the outcome. Each layoutPose method places
 * the rows for one seat position.
 */
package archer.client.table3;

import app.game.table.CardRow;
import app.game.table.GameTextures;
import app.game.table.GroupedCardRow;
import app.game.table.OnTouchListener;
import app.game.table.StandardArcherSlot;
import app.game.table.ToggleSprite;

import archer.client.model.GameContext;
import archer.common.Card;
import archer.common.CardList;

public final class Seat extends StandardArcherSlot {
    /**
     * The player's own hand as card sprites.
     */
    CardRow handSprites;
    /**
     * Card sprites shown for another seat, arranged in groups.
     */
    GroupedCardRow meldSprites;
    /**
     * Whether the player has finished arranging the hand.
     */
    public boolean finished;
    /**
     * Whether this player's arrangement is fouled ("Binh lủng").
     */
    public boolean drawn;
    /**
     * Whether this player's cards have been revealed.
     */
    public boolean revealed;


    @Override
    public final void attachBody() {
        super.attachBody();
        // Sprites are removed one at a time from the front after scheduleRemoveDead, and
        // groupIndices is emptied too so the next round's groups start fresh.
        if (handSprites.size() != 0) {
            handSprites.scheduleRemoveDead();
            while (handSprites.size() > 0)
                handSprites.remove(0);
        }
        if (meldSprites.size() != 0) {
            meldSprites.scheduleRemoveDead();
            while (meldSprites.size() > 0)
                meldSprites.remove(0);
            while (meldSprites.groupIndices.size() > 0)
                meldSprites.groupIndices.remove(0);
        }
        // finished and revealed are reset each round; drawn is left alone because updateDrawState
        // reassigns it before anything reads it.
        this.finished = false;
        this.revealed = false;
        if (this.seatIndex == 0)
            this.resetColors();
    }

    /**
     * Allows drag-and-drop interaction with the hand.
     *
     * @param listener the touch listener to handle card selection
     */
    public final void showHand(final OnTouchListener listener) {
        this.handSprites.setInteractive(true);
        this.handSprites.setTouchListener(listener);
        this.handSprites.setDraggable(true);
    }

    /**
     * Disables drag-and-drop interaction with the hand.
     */
    public final void hideHand() {
        // Interaction and dragging are turned off, but the touch listener set by showHand stays
        // attached.
        this.handSprites.setInteractive(false);
        this.handSprites.setDraggable(false);
    }

    /**
     * Sets the hand cards and triggers layout update.
     *
     * @param hand the new hand of cards
     */
    @Override
    public final void setCards(final CardList hand) {
        this.players = hand;
        this.handSprites.applyLayout(hand);
        this.attachLabels();
    }

    public final void finish() {
        showName("Xong");
        showMessage("Xong");
        this.finished = true;
    }

    /**
     * Applies standard card row layout settings.
     */
    public final void layoutHand() {
        // Compared with layoutPose0, card spacing tightens from 70 to 40, the second Y offset
        // drops from 60 to 30, and the row stops taking input.
        this.hideHand();
        this.handSprites.spacingX = 40f;
        this.handSprites.spacingY = 0f;
        this.handSprites.offsetX2 = 0f;
        this.handSprites.offsetY2 = 30f;
        this.handSprites.setLabelsVisible(false);
        this.handSprites.onChanged();
    }

    public final void showCombo(final int comboType) {
        // Index 0 is empty and values of 7 or more show no name, so the array covers combo types 0
        // to 6.
        final String[] comboNames = {"", "3 sảnh", "3 thùng", "Lục phé bôn",
                "5 đôi 1 sâm", "Sảnh rồng", "Rồng cuốn"};
        if (comboType < 7)
            this.showName(comboNames[comboType]);
        // Groups start at card positions 3 and 8, so a 13-card hand splits into rows of 3, 5 and
        // 5.
        if (this.seatIndex != 0) {
            for (int idx = 0; idx < this.players.size(); idx++)
                if (idx == 3 || idx == 8)
                    this.meldSprites.addNewGroup(((Card) this.players.get(idx)).rank,
                            ((Card) this.players.get(idx)).suit);
                else
                    this.meldSprites.addArrow(((Card) this.players.get(idx)).rank,
                            ((Card) this.players.get(idx)).suit);
            this.meldSprites.onChanged();
        }
        String moneyText = "";
        // Positive changes get a "+" prefix; zero gives "0$" and a loss keeps its minus sign, for
        // example "-40$".
        if (this.moneyChange > 0)
            moneyText = "+" + this.moneyChange + "$";
        else
            moneyText = this.moneyChange + "$";
        if (!moneyText.equals(""))
            this.showName(moneyText);
        this.addAvatar(8);
        this.avatar.a(0.6f, 0.6f, 0.6f, 0.6f);
    }

    public final void showScore() {
        // A zero change leaves the text empty, so no label replaces the current one.
        String scoreText = "";
        if (this.moneyChange > 0)
            scoreText = "Thắng\n+" + this.moneyChange + "$";
        else if (this.moneyChange < 0)
            scoreText = "Thua\n" + this.moneyChange + "$";
        if (!scoreText.equals(""))
            this.showName(scoreText);
    }

    public final void highlightCards() {
        for (final ToggleSprite card : this.handSprites)
            card.a(1f, 1f, 1f, 1f);
    }

    @Override
    public final boolean hasScene() {
        if (!super.hasScene())
            return false;
        // The rows are scheduled for removal only when the superclass reports a scene.
        this.handSprites.scheduleRemoveDead();
        this.meldSprites.scheduleRemoveDead();
        return true;
    }

    /**
     * The rows take this.scene rather than pScene, so super.attachTo must run first.
     */
    @Override
    public final void attachTo(final org.anddev.andengine.d.c.b pScene) {
        super.attachTo(pScene);
        this.handSprites.setScene(this.scene);
        this.meldSprites.setScene(this.scene);
    }

    public Seat(final GameContext handler) {
        super(handler);
        this.handSprites = new CardRow();
        this.meldSprites = new GroupedCardRow();
    }

    @Override
    protected final void layoutPose0() {
        super.layoutPose0();
        this.handSprites.spawnX = GameTextures.screenWidth / 2;
        this.handSprites.spawnY = 370f;
        this.handSprites.spacingX = 70f;
        this.handSprites.spacingY = 0f;
        this.handSprites.offsetX2 = 0f;
        this.handSprites.offsetY2 = 60f;
        this.seatX = this.baseX;
        this.seatY = this.baseY;
    }

    @Override
    protected final void layoutPose1() {
        super.layoutPose1();
        // 111f / 3 is 37 and 90f / 3 is 30: pose 1 starts 37 left of baseX and stacks cards
        // downward 30 apart, and pose 3 mirrors it 37 to the right.
        this.meldSprites.spawnX = this.baseX - 111f / 3;
        this.meldSprites.spawnY = 240f;
        this.meldSprites.offsetX3 = 90f / 3;
        this.meldSprites.offsetY3 = 0f;
        this.meldSprites.spacingX = 0f;
        this.meldSprites.spacingY = 90f / 3;
        this.seatX = this.baseX;
        this.seatY = this.baseY;
    }

    @Override
    protected final void layoutPose2() {
        super.layoutPose2();
        this.meldSprites.spawnX = GameTextures.screenWidth / 2;
        // Pose 2 lays the row out horizontally, centred on screen, 52 below baseY, with cards 30
        // apart.
        this.meldSprites.spawnY = this.baseY + 52f;
        this.meldSprites.offsetX3 = 0f;
        this.meldSprites.offsetY3 = -90f / 3;
        this.meldSprites.spacingX = 90f / 3;
        this.meldSprites.spacingY = 0f;
        this.seatX = this.baseX;
        this.seatY = this.baseY;
    }

    @Override
    protected final void layoutPose3() {
        super.layoutPose3();
        this.meldSprites.spawnX = this.baseX + 111f / 3;
        this.meldSprites.spawnY = 240f;
        this.meldSprites.offsetX3 = -90f / 3;
        this.meldSprites.offsetY3 = 0f;
        this.meldSprites.spacingX = 0f;
        this.meldSprites.spacingY = 90f / 3;
        this.seatX = this.baseX;
        this.seatY = this.baseY;
    }
}
