package archer.client.model;

import archer.common.PlayerInfo;

/**
 * The Class FlaggedEntry. A PlayerInfo with an additional flag and level.
 * 
 */
public final class FlaggedEntry extends PlayerInfo {

    /**
     * Player level.
     */
    private byte level;

    /**
     * Is player flagged?
     */
    private boolean flagged;

    /**
     * Instantiates a new flagged entry.
     * 
     * @param pName
     *            the name of the player.
     * @param pId
     *            the id of the player.
     * @param pCode
     *            the avatar code of the player.
     * @param pReady
     *            the ready flag.
     * @param pFlagged
     *            if the player is flagged.
     */
    public FlaggedEntry(final String pName, final int pId, final byte pCode, final boolean pReady, final boolean pFlagged) {
        super(pName, pId, pCode, pReady);
        this.flagged = pFlagged;
    }

    /**
     * @return true if the player is flagged.
     */
    public final boolean isFlagged() {
        return flagged;
    }

    /**
     * Removes the flag.
     */
    public final void clearFlag() {
        this.flagged = false;
    }

    /**
     * @return the player level.
     */
    public final byte getLevel2() {
        return level;
    }

    /**
     * @param pLevel
     *            the player level to set.
     */
    public final void setLevel(final byte pLevel) {
        this.level = pLevel;
    }
}
