/*
 * Extends PlayerInfo with two extra integers and a mutable flag, always passing false to the
 * parent. The five-argument constructor stores an image id as the first value and a price as the
 * second.
 */
package archer.common;

public final class ItemInfo extends PlayerInfo {
	public ItemInfo() {
		super();
	}

	public ItemInfo(String title, int amount, byte iconImageId) {
		super(title, amount, iconImageId, false);
	}

	public ItemInfo(String title, int itemImageId, byte iconImageId,
			int price, int amount) {
		super(title, amount, iconImageId, false);
		this.firstValue = itemImageId;
		this.secondValue = price;
	}

	/**
	 * Both values stay zero when either of the shorter constructors is used.
	 */
	private int firstValue;
	private int secondValue;

	public final int getFirstValue() {
		return firstValue;
	}

	public final int getSecondValue() {
		return secondValue;
	}

	/**
	 * Starts false after every constructor and changes only through setFlagged.
	 */
	private boolean flagged;

	public final boolean isFlagged() {
		return flagged;
	}

	public final void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
}
