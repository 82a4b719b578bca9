package archer.client.model;

/**
 * One player at a table, as the seat list of the table packets describes it.
 */
public final class GameContext {

    private final String name;
    private final int money;
    /** The seat index at the table. */
    private final byte index;
    /** The name of the catalog item shown on the seat. */
    private final String image;
    private final int rank;
    /** Whether the player is already on the local user's friend list. */
    private final boolean friend;

    public GameContext(final String name, final int money, final byte level, final byte index,
            final String image, final int rank, final boolean friend) {
        this.name = name;
        this.money = money;
        this.index = index;
        this.image = image;
        this.rank = rank;
        this.friend = friend;
    }

    public String getName() {
        return this.name;
    }

    public int getMoney() {
        return this.money;
    }

    public int getIndex() {
        return this.index;
    }

    public String getImage() {
        return this.image;
    }

    /**
     * Zero-based, Integer.MAX_VALUE when unranked.
     */
    public int getRank() {
        return this.rank;
    }

    public boolean isFriend() {
        return this.friend;
    }
}
