/*
 * Lays draggable cards out in numbered groups placed side by side around the spawn point, with the
 * cards in a group stepped by spacingX and spacingY. groupIndices runs parallel to the card list,
 * and its last entry is taken as the highest group. Cards are appended to the last group or a new
 * one, or inserted at a position, and onChanged moves them and queues a GroupedRowRefresher.
 */
package app.game.table;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of Draggable cards divided into groups.
 * Cards within a group are spread by a fixed step,
 * groups are shifted against each other by a further offset.
 */
public final class GroupedCardRow extends ArrowGroup {

    /**
     * Group number of each card by position; it must hold one entry per card, since onChanged
     * reads groupIndices.get(i) for every card index.
     */
    public List<Integer> groupIndices = new ArrayList<>();
    public float spacingX;
    public float spacingY;
    public float offsetX3;
    public float offsetY3;

    @Override
    public final void addArrow(byte rank, byte suit) {
        int lastGroup = 0;
        if (groupIndices.size() > 0) {
            lastGroup = groupIndices.get(groupIndices.size() - 1).intValue();
        }
        // The first card gets group 0; each later one copies the last card's group.
        groupIndices.add(Integer.valueOf(lastGroup));
        super.addArrow(rank, suit);
    }

    public final void addNewGroup(byte rank, byte suit) {
        int nextGroup = 0;
        if (groupIndices.size() > 0) {
            // One past the last card's group, or 0 when the list is empty.
            nextGroup = groupIndices.get(groupIndices.size() - 1).intValue() + 1;
        }
        groupIndices.add(Integer.valueOf(nextGroup));
        super.addArrow(rank, suit);
    }

    public final void insertCard(int pos, int group, Draggable card) {
        groupIndices.add(pos, Integer.valueOf(group));
        configure(card);
        add(pos, card);
        onChanged();
    }

    public final float getLeftX() {
        float leftX;
        if (groupIndices.size() == 0) {
            leftX = this.spawnX;
        } else {
            int lastGroup = groupIndices.get(groupIndices.size() - 1).intValue();
            // With lastGroup 2 and offsetX3 40 this gives spawnX - 40 - spawnWidth / 2.
            leftX = this.spawnX - lastGroup / 2.0F * offsetX3 - spawnWidth / 2;
        }
        return leftX;
    }

    public final float getTopY() {
        float topY;
        if (groupIndices.size() == 0) {
            topY = this.spawnY;
        } else {
            int lastGroup = groupIndices.get(groupIndices.size() - 1).intValue();
            topY = this.spawnY - lastGroup / 2.0F * offsetY3 - spawnHeight / 2;
        }
        return topY;
    }

    @Override
    public final void onChanged() {
        if (groupIndices.size() == 0) {
            return;
        }

        // Absolute values, so group 0 lands on the negative side of spawn whatever the signs.
        float absOffsetX = Math.abs(offsetX3);
        float absOffsetY = Math.abs(offsetY3);
        int maxGroup = groupIndices.get(groupIndices.size() - 1).intValue();

        // With maxGroup 2, groups 0, 1 and 2 center at spawnX - absOffsetX, spawnX and spawnX +
        // absOffsetX; three cards with spacingX 20 and width 60 start 50 left of that center.
        for (int g = 0; g <= maxGroup; g++) {
            // Count cards in this group
            int cardsInGroup = 0;
            for (int i = 0; i < size(); i++) {
                if (groupIndices.get(i).intValue() == g) {
                    cardsInGroup++;
                }
            }

            // Position of the group — centered on spawn
            float groupX = spawnX - absOffsetX * (maxGroup / 2.0F - g);
            float groupY = spawnY - absOffsetY * (maxGroup / 2.0F - g);

            // Center cards within group horizontally and vertically
            float cardStartX = groupX - (spawnWidth + spacingX * (cardsInGroup - 1)) / 2.0F;
            float cardStartY = groupY - (spawnHeight + spacingY * (cardsInGroup - 1)) / 2.0F;

            // Place each card in this group
            int slot = 0;
            for (int i = 0; i < size(); i++) {
                if (groupIndices.get(i).intValue() == g) {
                    get(i).setSelected(false);
                    get(i).m(index + i);
                    get(i).moveTo(cardStartX + spacingX * slot,
                            cardStartY + spacingY * slot);
                    slot++;
                }
            }
        }

        if (scene != null) {
            GameTextures.engine.a(
                    new GroupedRowRefresher(this));
        }
    }
}
