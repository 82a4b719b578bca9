package app.game.table;

import archer.client.utils.ClientUtils;
import archer.client.utils.SpriteFactory;
import archer.common.Card;
import archer.common.CardHand;
import archer.common.CardList;
import gamebai.phom.tienlen.xito.R;

import org.anddev.andengine.d.c_2;
import org.anddev.andengine.d.f.a_2;

/**
 * Arranges thirteen draggable cards in three rows (chi) of 3, 5 and 5 cards.
 * Extends ArrowGroup with 3 text labels showing the hand type of each row.
 */
public final class CardRow extends ArrowGroup {

    public boolean interactive = false;
    public a_2[] labels = new a_2[3];
    public float spacingX;
    public float spacingY;
    public float offsetX2;
    public float offsetY2;

    public CardRow() {
        super();
        for (int i = 0; i < 3; i++) {
            labels[i] = new a_2(0.0F, 0.0F, GameTextures.mediumFont, "", 20);
            labels[i].a(1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * Adds a card for each entry and moves it to the deal position.
     */
    public final void applyLayout(CardList cards) {
        // Every card starts at the same point, x columnOffset and y 187; onChanged later moves
        // each card to its slot.
        float x = SpriteFactory.columnOffset;
        for (int i = 0; i < cards.size(); i++) {
            // get(i) is the card just added only when the row was empty before this call.
            addArrow(cards.get(i).rank, cards.get(i).suit);
            get(i).a_(x, 187.0F);
        }
    }

    /**
     * Converts this row's Draggable entries to a CardList.
     */
    public final CardList toCardList() {
        CardList cards = new CardList();
        for (int i = 0; i < size(); i++) {
            cards.add(new Card(get(i).rank, get(i).suit));
        }
        return cards;
    }

    /**
     * Sets whether this row's cards can be dragged.
     */
    public final void setInteractive(boolean b) {
        interactive = b;
        setDraggable(b);
        setShowAll(b);
    }

    @Override
    public final void setScene(org.anddev.andengine.d.c.b pScene) {
        super.setScene(pScene);
        for (int i = 0; i < 3; i++) {
            pScene.b((c_2) labels[i]);
        }
    }

    /**
     * Shows or hides the 3 hand-type labels.
     */
    public final void setLabelsVisible(boolean visible) {
        for (int i = 0; i < 3; i++) {
            labels[i].c(visible);
        }
    }

    /**
     * Recalculates card and label positions.
     */
    @Override
    public final void onChanged() {
        // Segment boundaries: [0-3) = chi1, [3-8) = chi2, [8-13) = chi3
        int[] segments = {0, 3, 8, 13};

        for (int chi = 0; chi <= 2; chi++) {
            int start = segments[chi];
            int end = segments[chi + 1];
            int count = end - start;
            // Row 1 sits at the spawn point and rows 0 and 2 are shifted by one offset either way.
            // With spawnX 200 and offsetX2 40 the rows centre at 160, 200 and 240.
            float rowX = spawnX - offsetX2 * (1.0F - chi);
            float rowY = spawnY - offsetY2 * (1.0F - chi);

            // Position the hand-type label above the right side of its row
            float labelX = spawnX + spacingX * 2.6F;
            // The first row holds 3 cards instead of 5, so its label is pulled one spacing to the
            // left.
            if (chi == 0) {
                labelX -= spacingX;
            }
            labels[chi].a_(labelX, rowY - spawnHeight * 0.4F);

            // Center the row horizontally and vertically
            float startX = rowX - (spawnWidth + spacingX * (count - 1)) / 2.0F;
            // Centers the row on rowX and rowY. With 5 cards, spawnWidth 75 and spacingX 20 the
            // row is 155 wide, so it starts 77.5 left of rowX.
            float startY = rowY - (spawnHeight + spacingY * (count - 1)) / 2.0F;

            for (int i = start; i < end && i < size(); i++) {
                int slot = i - start;
                get(i).m(index + i); // Z-order for overlap
                get(i).moveTo(startX + spacingX * slot, startY + spacingY * slot);
            }
        }

        // Nothing is queued while the row has no scene.
        if (scene != null) {
            GameTextures.engine.a(new ArrangeRefresher(this));
        }

        // Evaluate hand types if fully dealt (13 cards)
        if (size() != 13) {
            // A partial row skips hand evaluation, and the labels keep their earlier text.
            return;
        }

        CardHand chi1 = new CardHand();
        CardHand chi2 = new CardHand();
        CardHand chi3 = new CardHand();

        for (int i = 0; i < 3; i++) {
            chi1.addCard(new Card(get(i).rank, get(i).suit));
        }
        for (int i = 3; i < 8; i++) {
            chi2.addCard(new Card(get(i).rank, get(i).suit));
        }
        for (int i = 8; i < 13; i++) {
            chi3.addCard(new Card(get(i).rank, get(i).suit));
        }

        // The order must match the values handType() returns. A value outside 0 to 8 throws
        // ArrayIndexOutOfBoundsException.
        String[] handNames = {
            ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_mauthau),
            ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_doi),
            ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_thu),
            ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_samco),
            ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_sanh),
            ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_thung),
            ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_culu),
            ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_tuquy),
            ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_thungphasanh),
        };
        labels[0].a(handNames[chi1.handType()]);
        labels[1].a(handNames[chi2.handType()]);
        labels[2].a(handNames[chi3.handType()]);
    }

    /**
     * Resets all card colors to white (alpha included).
     */
    private void resetColors() {
        for (int i = 0; i < size(); i++) {
            get(i).a(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * Finds the topmost card, other than the dragged one, whose bounds contain the given point.
     *
     * @param dragCard the card being dragged (excluded from hit test)
     * @param px       touch X
     * @param py       touch Y
     * @return index of the target card, or -1 if none found
     */
    private int findCardAt(Draggable dragCard, float px, float py) {
        int hit = -1;
        // Scans from the end, so among overlapping cards the one with the highest index wins,
        // which is the card onChanged orders last.
        for (int i = size() - 1; i >= 0; i--) {
            Draggable card = get(i);
            // Uses a fixed box 75 wide and 105 tall from card.O(), card.P(), not spawnWidth or
            // spawnHeight.
            if (dragCard != card
                && ClientUtils.isInsideRect(
                    px, py,
                    card.O(), card.P(),
                    75.0F + card.O(),
                    card.P() + 105.0F)) {
                hit = i;
                break;
            }
        }
        return hit;
    }

    /**
     * Called during drag to highlight the potential drop target.
     */
    public final void highlightTarget(Draggable dragged, float px, float py) {
        // Rows that are not interactive give no drag feedback.
        if (!interactive) {
            return;
        }

        // Bring dragged card to front
        if (dragged.N() != 9999) {
            // dropCard only swaps when N() is 9999, so a drop with no earlier highlightTarget call
            // does not swap.
            dragged.m(9999);
            GameTextures.engine.a(
                    new SelectRefresher(this));
        }

        // Colours are reset first so that only the current target stays dimmed.
        resetColors();
        dragged.a(0.6F, 0.6F, 0.6F, 0.6F);
        int hit = findCardAt(dragged, px, py);
        if (hit >= 0) {
            get(hit).a(0.4F, 0.4F, 0.4F);
        }
    }

    /**
     * Handles card drop: swaps positions with the card under the drop point.
     */
    public final void dropCard(Draggable dragged, float px, float py) {
        resetColors();
        // Touch stays off while the list is reordered. Every return path must turn it back on.
        Draggable.enabled = false;
        // The lookup goes by rank and suit, so with duplicate cards the first match is used.
        int draggedIdx = indexOf((int) dragged.rank, (int) dragged.suit);

        // If the card is not in this row, the row is laid out again and nothing is swapped.
        if (draggedIdx == -1) {
            onChanged();
            Draggable.enabled = true;
            return;
        }

        if (dragged.N() == 9999) {
            int targetIdx = findCardAt(dragged, px, py);

            if (targetIdx >= 0) {
                detachAll();
                // The placeholder keeps the list size fixed so targetIdx stays valid between the
                // removes and adds. With dragged 2 and target 7, index 2 ends up with the target
                // and index 7 with the dragged card.
                Draggable tempHolder = new Draggable(
                        (byte) 1, (byte) 1, 0.0F, 0.0F);
                Draggable draggedCopy = remove(draggedIdx);
                add(draggedIdx, tempHolder);
                Draggable targetCopy = remove(targetIdx);
                add(targetIdx, draggedCopy);
                remove(draggedIdx);
                add(draggedIdx, targetCopy);
                attachAll();
            }
            // Runs with or without a swap. It snaps the dragged card back and replaces its 9999
            // with index + i.
            onChanged();
        }

        Draggable.enabled = true;
    }
}
