/*
 * Manages one seat's cards in three rows: cardGroup holds the cards in players, topRow the cards
 * passed in as baseHand, and bottomRow the state-grouped cards built by loadCards. The hand model
 * is players, a TileHand; resortCards asks it for a best arrangement and reorders cardGroup only
 * when bestScore is below lastCount, putting grouped cards first with a marker sprite. addCard and
 * removeCard keep players and lastCount in step, and startLevel, loadLevel and prepareSelection
 * reset lastCount to 1000 to allow the next regrouping. The layoutPose methods place all three
 * rows for each seat direction, and attachTo hands the engine scene to all three rows.
 */
package archer.client.game2;

import app.game.table.CardLayout;
import app.game.table.Draggable;
import app.game.table.GameTextures;
import app.game.table.GroupedCardRow;
import app.game.table.OnTouchListener;
import app.game.table.StandardArcherSlot;
import archer.client.model.GameContext;
import archer.client.utils.SpriteFactory;
import archer.common.Card;
import archer.common.CardList;
import archer.common.TileHand;

import java.util.ArrayList;

public final class SlotScene extends StandardArcherSlot
{
    public CardLayout topRow;
    public GroupedCardRow bottomRow;
    /**
     * Set to 0 in the constructor and in attachBody; nothing else in this class changes it.
     */
    public int moveCount;
    /**
     * Threshold for resortCards: regrouping runs only when bestScore falls below it, and then it
     * takes bestScore's value. addCard raises it and removeCard lowers it by the card's rank.
     */
    private int lastCount;

    public SlotScene(GameContext context) {
        super(context);
        this.topRow = new CardLayout();
        this.bottomRow = new GroupedCardRow();
        this.moveCount = 0;
    }

    /**
     * Dead-entry cleanup on the three rows is scheduled only when the parent reports a scene;
     * otherwise false is returned and the rows are left alone.
     */
    @Override
    public final boolean hasScene() {
        boolean result;
        if (!super.hasScene()) {
            result = false;
        }
        else {
            this.cardGroup.scheduleRemoveDead();
            this.topRow.scheduleRemoveDead();
            this.bottomRow.scheduleRemoveDead();
            result = true;
        }
        return result;
    }

    /**
     * attachBody sets pendingIndex to -1; only the value 9999 counts as finished.
     */
    public final boolean isFinished() {
        return this.pendingIndex == 9999;
    }

    /**
     * Resets the seat: pendingIndex goes to -1, players becomes a fresh empty TileHand and all
     * three rows are emptied. Each row schedules dead removal before it is drained from index 0,
     * and bottomRow also gets a new empty groupIndices list so no earlier group boundaries
     * survive.
     */
    @Override
    public final void attachBody() {
        super.attachBody();
        this.pendingIndex = -1;
        this.moveCount = 0;
        this.players = new TileHand();
        clearSlots();
        this.topRow.scheduleRemoveDead();
        while (this.topRow.size() > 0) {
            this.topRow.remove(0);
        }
        this.bottomRow.scheduleRemoveDead();
        while (this.bottomRow.size() > 0) {
            this.bottomRow.remove(0);
        }
        this.bottomRow.groupIndices = new ArrayList<>();
    }

    /** Shows the "U" result badge (image 5) on the seat that went out. */
    public final void beginWait() {
        addAvatar(5);
    }

    /** Shows the "Den" result badge (image 7) on the seat that pays for all. */
    public final void beginResult() {
        addAvatar(7);
    }

    /** Shows the place badge: images 0-3 by rank, 4 (Chay) for a seat that laid no meld. */
    public final void refreshState() {
        // Once finished, seatNo itself is overwritten with 4, so it stays 4 for later calls too,
        // not just for this badge.
        if (isFinished()) {
            this.seatNo = 4;
        }
        addAvatar(this.seatNo);
    }

    public final void releaseCards() {
        for (Draggable card : this.cardGroup) {
            // Each card's group marker (its layer with id = group) is taken off before the group
            // is cleared to 0.
            card.removeSprite(this.scene, card.group);
            card.group = 0;
        }
    }

    /**
     * Regroups cardGroup only when findBestArrangement brings bestScore under lastCount. Cards are
     * visited in players order for states 1, 2 and 3 in turn, each moved to the next front slot;
     * state-0 cards follow. Example: states [0,2,1,0] give the order state-1 card, state-2 card,
     * then both state-0 cards as they stood in players.
     */
    public final void resortCards() {
        int slotIndex = 0;
        ((TileHand)this.players).findBestArrangement();
        if (this.lastCount > ((TileHand)this.players).bestScore) {
            this.lastCount = ((TileHand)this.players).bestScore;
            releaseCards();
            int nextSlot = 0;
            // The loop variable suit is the state value 1 to 3; it becomes both the card's group
            // and the layer id of its marker sprite, which releaseCards later removes.
            for (int suit = 1; suit < 4; suit++) {
                for (int i = 0; i < this.players.size(); i++) {
                    if (((Card)this.players.get(i)).state == suit) {
                        int idx = this.cardGroup.indexOf(((Card)this.players.get(i)).rank, ((Card)this.players.get(i)).suit);
                        Draggable card = this.cardGroup.get(idx);
                        card.group = suit;
                        org.anddev.andengine.d.e.b spr = new org.anddev.andengine.d.e.b(0.0f, 0.0f, GameTextures.getPhomRegion());
                        spr.b(suit);
                        card.addSprite(suit, spr, 1, 40);
                        if (idx != nextSlot) {
                            this.cardGroup.remove(idx);
                            this.cardGroup.add(nextSlot, card);
                        }
                        nextSlot++;
                    }
                }
            }
            // Cards are only ever moved to the front, so any card whose state is outside 0 to 3 is
            // never moved and ends up after every regrouped card.
            while (slotIndex < this.players.size()) {
                if (((Card)this.players.get(slotIndex)).state == 0) {
                    int idx = this.cardGroup.indexOf(((Card)this.players.get(slotIndex)).rank, ((Card)this.players.get(slotIndex)).suit);
                    if (idx != nextSlot) {
                        Draggable card = this.cardGroup.get(idx);
                        this.cardGroup.remove(idx);
                        this.cardGroup.add(nextSlot, card);
                    }
                    nextSlot++;
                }
                slotIndex++;
            }
            this.cardGroup.arrange();
            this.cardGroup.arrange();
        }
    }

    public final void clearSlots() {
        this.cardGroup.scheduleRemoveDead();
        while (this.cardGroup.size() > 0) {
            this.cardGroup.remove(0);
        }
    }

    @Override
    public final void attachTo(org.anddev.andengine.d.c.b scene) {
        super.attachTo(scene);
        this.cardGroup.setScene(scene);
        this.topRow.setScene(scene);
        this.bottomRow.setScene(scene);
    }

    public final void showOverlay(OnTouchListener listener) {
        this.cardGroup.setAutoArrange(true);
        this.cardGroup.setTouchListener(listener);
        this.cardGroup.setToggleable(true);
        this.cardGroup.resetPosition();
        this.cardGroup.setShowAll(true);
    }

    /**
     * Turns off three of the flags that showOverlay sets, but keeps its touch listener and the
     * reset position.
     */
    public final void hideSlots() {
        this.cardGroup.setAutoArrange(false);
        this.cardGroup.setToggleable(false);
        this.cardGroup.setShowAll(false);
    }

    /**
     * Horizontal row for seat direction 0; the integer division happens before the cast. With
     * screenWidth 800 the row starts at x 450 with spacing 70. topRow sits 40 above it, bottomRow
     * 50 above with groups stepped 30 down, and seatX and seatY follow topRow's start.
     */
    @Override
    protected final void layoutPose0() {
        super.layoutPose0();
        this.cardGroup.spawnX = (float)((GameTextures.screenWidth + 100) / 2);
        this.cardGroup.spawnY = 370.0f;
        this.cardGroup.spacingX = (float)((GameTextures.screenWidth - 100) / 10);
        this.cardGroup.spacingY = 0.0f;
        this.topRow.spawnX = this.cardGroup.spawnX;
        this.topRow.spawnY = this.cardGroup.spawnY - 40.0f;
        this.topRow.spacingX = 30.0f;
        this.topRow.spacingY = 0.0f;
        this.bottomRow.spawnX = this.cardGroup.spawnX;
        this.bottomRow.spawnY = this.cardGroup.spawnY - 50.0f;
        this.bottomRow.offsetX3 = 0.0f;
        this.bottomRow.offsetY3 = 30.0f;
        this.bottomRow.spacingX = 30.0f;
        this.bottomRow.spacingY = 0.0f;
        this.seatX = this.topRow.spawnX;
        this.seatY = this.topRow.spawnY;
        this.cardGroup.index = 50;
        this.topRow.index = 30;
        this.bottomRow.index = 40;
    }

    @Override
    protected final void layoutPose1() {
        super.layoutPose1();
        // A vertical column 87 left of baseX. The top row sits 30 further out and the grouped
        // row 15 inward, with groups stepped 30 in x. layoutPose3 mirrors these signs, so change
        // both together.
        this.cardGroup.spawnX = this.baseX - 37.0f - 50.0f;
        this.cardGroup.spawnY = 240.0f;
        this.cardGroup.spacingX = 0.0f;
        this.cardGroup.spacingY = 30.0f;
        this.topRow.spawnX = this.cardGroup.spawnX - 30.0f;
        this.topRow.spawnY = this.cardGroup.spawnY;
        this.topRow.spacingX = 0.0f;
        this.topRow.spacingY = 30.0f;
        this.bottomRow.spawnX = this.cardGroup.spawnX + 15.0f;
        this.bottomRow.spawnY = this.cardGroup.spawnY;
        this.bottomRow.offsetX3 = 30.0f;
        this.bottomRow.offsetY3 = 0.0f;
        this.bottomRow.spacingX = 0.0f;
        this.bottomRow.spacingY = 30.0f;
        this.seatX = this.topRow.spawnX;
        this.seatY = this.topRow.spawnY;
        this.cardGroup.index = 20;
        this.topRow.index = 0;
        this.bottomRow.index = 10;
    }

    @Override
    protected final void layoutPose2() {
        super.layoutPose2();
        this.cardGroup.spawnX = (float)(GameTextures.screenWidth / 2);
        // A horizontal row 97 below baseY. The top row sits 30 under it and the grouped row 15
        // above, with groups stepped 30 upward.
        this.cardGroup.spawnY = this.baseY + 52.0f + 45.0f;
        this.cardGroup.spacingX = 30.0f;
        this.cardGroup.spacingY = 0.0f;
        this.topRow.spawnX = (float)(GameTextures.screenWidth / 2);
        this.topRow.spawnY = this.cardGroup.spawnY + 30.0f;
        this.topRow.spacingX = 30.0f;
        this.topRow.spacingY = 0.0f;
        this.bottomRow.spawnX = this.cardGroup.spawnX;
        this.bottomRow.spawnY = this.cardGroup.spawnY - 15.0f;
        this.bottomRow.offsetX3 = 0.0f;
        this.bottomRow.offsetY3 = -30.0f;
        this.bottomRow.spacingX = 30.0f;
        this.bottomRow.spacingY = 0.0f;
        this.seatX = this.topRow.spawnX;
        this.seatY = this.topRow.spawnY;
        this.cardGroup.index = 0;
        this.topRow.index = 20;
        this.bottomRow.index = 10;
    }

    /**
     * Mirror of layoutPose1: the column sits 87 right of baseX, topRow 30 further right, bottomRow
     * 15 inward, and groups step 30 to the left.
     */
    @Override
    protected final void layoutPose3() {
        super.layoutPose3();
        this.cardGroup.spawnX = this.baseX + 37.0f + 50.0f;
        this.cardGroup.spawnY = 240.0f;
        this.cardGroup.spacingX = 0.0f;
        this.cardGroup.spacingY = 30.0f;
        this.topRow.spawnX = this.cardGroup.spawnX + 30.0f;
        this.topRow.spawnY = this.cardGroup.spawnY;
        this.topRow.spacingX = 0.0f;
        this.topRow.spacingY = 30.0f;
        this.bottomRow.spawnX = this.cardGroup.spawnX - 15.0f;
        this.bottomRow.spawnY = this.cardGroup.spawnY;
        this.bottomRow.offsetX3 = -30.0f;
        this.bottomRow.offsetY3 = 0.0f;
        this.bottomRow.spacingX = 0.0f;
        this.bottomRow.spacingY = 30.0f;
        this.seatX = this.topRow.spawnX;
        this.seatY = this.topRow.spawnY;
        this.cardGroup.index = 0;
        this.topRow.index = 20;
        this.bottomRow.index = 10;
    }

    public final void startLevel(CardList cards) {
        // The dealt hand becomes the seat's cards (face down), then every card is turned face up.
        setCards(cards);
        this.cardGroup.setTextureIndex(1);
        // With lastCount at 1000, the resortCards call below regroups whenever bestScore is under
        // 1000.
        this.lastCount = 1000;
        resortCards();
    }

    /**
     * Builds bottomRow from the cards whose state is 1 to 3: the first card of each state opens a
     * new group, later ones join it, and each card, as the last entry just appended, is tagged
     * with that state as its group. State-0 cards are skipped. cardGroup is then moved toward the
     * screen edge for seats 1 to 3, and topRow is shifted to keep a 30-unit gap from bottomRow.
     */
    public final void loadCards(TileHand cards) {
        for (int sortKey = 1; sortKey < 4; sortKey++) {
            boolean firstCard = true;
            for (int i = 0; i < cards.size(); i++) {
                if ((cards.get(i)).state == sortKey) {
                    if (firstCard) {
                        this.bottomRow.addNewGroup(cards.get(i).rank, cards.get(i).suit);
                        firstCard = false;
                    }
                    else {
                        this.bottomRow.addArrow(cards.get(i).rank, cards.get(i).suit);
                    }
                    ((Draggable)this.bottomRow.get(this.bottomRow.size() - 1)).group = sortKey;
                }
            }
        }
        this.bottomRow.onChanged();
        // Seat 0 keeps its spawn point; seats 1 and 3 move to 37 from the right and left edges,
        // and seat 2 moves to y 52.
        switch (this.seatIndex) {
            case 1: {
                this.cardGroup.spawnX = (float)(GameTextures.screenWidth - 37);
                break;
            }
            case 2: {
                this.cardGroup.spawnY = 52.0f;
                break;
            }
            case 3: {
                this.cardGroup.spawnX = 37.0f;
                break;
            }
        }
        if (this.topRow.size() != 0 && this.bottomRow.size() != 0) {
            // Shift the top row clear of the grouped row; already clear means nothing to rearrange
            switch (this.seatIndex) {
                case 0: {
                    // Example for seat 0: the top row's bottom is at 300 and the grouped top at
                    // 320. The bottom must be at most 290, so spawnY drops by 300 - 320 + 30 =
                    // 10.
                    if (!(this.topRow.get(0).getBottom() <= this.bottomRow.getTopY() - 30.0f)) {
                        this.topRow.spawnY -= this.topRow.get(0).getBottom() - this.bottomRow.getTopY() + 30.0f;
                        break;
                    }
                    return;
                }
                // Seat 1 works in x: with topRow's right at 500 and bottomRow's left at 510, the
                // right must be at most 480, so spawnX drops by 500 - 510 + 30 = 20.
                case 1: {
                    if (!(this.topRow.get(0).getRight() <= this.bottomRow.getLeftX() - 30.0f)) {
                        this.topRow.spawnX -= this.topRow.get(0).getRight() - this.bottomRow.getLeftX() + 30.0f;
                        break;
                    }
                    return;
                }
                case 2: {
                    // Seat 2 keeps the top row below instead. With bottom 300 and top 290 it needs
                    // at least 320, so spawnY rises by 20.
                    if (!(this.topRow.get(0).getBottom() >= this.bottomRow.getTopY() + 30.0f)) {
                        this.topRow.spawnY -= this.topRow.get(0).getBottom() - this.bottomRow.getTopY() - 30.0f;
                        break;
                    }
                    return;
                }
                // Seat 3 keeps topRow to the right: a right of 500 against a left of 490 needs at
                // least 520, so spawnX rises by 20.
                case 3: {
                    this.cardGroup.spawnX = 37.0f;
                    if (!(this.topRow.get(0).getRight() >= this.bottomRow.getLeftX() + 30.0f)) {
                        this.topRow.spawnX -= this.topRow.get(0).getRight() - this.bottomRow.getLeftX() - 30.0f;
                        break;
                    }
                    return;
                }
            }
            // A seatIndex outside 0 to 3 matches no case and still reaches this arrange call.
            this.topRow.arrangeAndWait();
        }
    }

    /**
     * Rebuilds the seat from scratch: attachBody clears everything, baseHand fills topRow and
     * played fills cardGroup. The played object itself, not a copy, becomes players, so later
     * addCard and removeCard calls change it.
     */
    public final void loadLevel(TileHand baseHand, TileHand leftover, TileHand redeemed, TileHand played) {
        attachBody();
        for (int j = 0; j < baseHand.size(); j++) {
            Card card = baseHand.get(j);
            this.topRow.addArrow(card.rank, card.suit);
        }
        for (int p = 0; p < played.size(); p++) {
            Card card2 = played.get(p);
            this.cardGroup.addArrow(card2.rank, card2.suit);
        }
        this.players = played;
        // Each redeemed card is matched by rank and suit in players, marked with extraData 1, and
        // its cardGroup card gets a card back sprite.
        for (Card card4 : redeemed) {
            Card card5 = this.players.findCard(card4.rank, card4.suit);
            card5.extraData = 1;
            SpriteFactory.addCardBack(this.cardGroup.findAt(card4.rank, card4.suit));
        }
        this.topRow.onChanged();
        // The threshold is reset so the regrouping below can run; bottomRow is filled only after
        // that, and only when leftover has cards.
        this.lastCount = 1000;
        resortCards();
        if (leftover.size() > 0) {
            loadCards(leftover);
        }
    }

    public final void prepareSelection() {
        // The next regrouping then happens whenever bestScore is under 1000, or under 1000 plus
        // the added rank when addCard runs next.
        this.lastCount = 1000;
    }

    /**
     * Adds the card to players, raises lastCount by its rank, inserts a new Draggable among the
     * loose cards at the end of cardGroup, then regroups if bestScore is now under lastCount.
     * Example: lastCount 20 and rank 7 give 27, so a bestScore of 25 regroups and 27 does not.
     */
    public final void addCard(Card card) {
        this.players.addCard(card);
        this.lastCount += card.rank;
        byte rank = card.rank;
        byte suit = card.suit;
        // Example: loose ranks [5, 9, 11] at the end and a new rank of 8: pos steps back over 11
        // and 9 and stops at 5, so 8 lands between 5 and 9. A grouped card stops the walk, so a
        // new card is never placed before a group.
        int pos = this.cardGroup.size();
        // Step back over loose cards of higher rank at the end of the row
        while (true) {
            if (pos <= 0) {
                pos = 0;
                break;
            }
            Draggable d = this.cardGroup.get(pos - 1);
            if (d.group != 0 || d.rank <= rank) {
                break;
            }
            --pos;
        }
        Draggable d2 = new Draggable(card.rank, card.suit, SpriteFactory.columnOffset, 187.0f);
        this.cardGroup.insertCard(pos, d2);
        this.cardGroup.arrange();
        this.cardGroup.arrange();
        resortCards();
    }

    /**
     * Recomputes the best arrangement, clears and locks selection, then selects each cardGroup
     * card whose state in players is non-zero, so the selected cards are the grouped ones.
     */
    public final void resetCounter() {
        ((TileHand)this.players).findBestArrangement();
        this.cardGroup.deselectAll();
        this.cardGroup.lockSelection = true;
        for (int k = 0; k < ((TileHand)this.players).size(); k++) {
            if (((TileHand)this.players).get(k).state != 0) {
                Card card = ((TileHand)this.players).get(k);
                this.cardGroup.findAt(card.rank, card.suit).setSelected(true);
            }
        }
    }

    /**
     * Undoes addCard's changes to players and lastCount only; the matching Draggable stays in
     * cardGroup.
     */
    public final void removeCard(byte rank, byte suit) {
        this.lastCount -= rank;
        this.players.remove(this.players.findCard(rank, suit));
    }
}
