/*
 * Per-player seat state: the player name is fixed at construction, chips and level start there and
 * can change, and seat index, table item, avatar and display name are set afterwards. The ready
 * flag only moves from false to true, through markReady.
 */
package archer.common;

import archer.common.types.ItemType;

public class Seat {

  private byte seatIndex;
  private String playerName;
	private String avatarUrl;
	private String displayName;
  private int chips;
  private int level;
  private ItemType table;
  private boolean ready = false;

  /**
   * Seat index stays 0 and table, avatar and display name stay null until their setters run.
   */
  public Seat(String playerName, int chips, int level) {
    this.playerName = playerName;
    this.chips = chips;
    this.level = level;
  }

	public final byte getSeatIndex() {
		return seatIndex;
	}

	public final void setSeatIndex(byte seatIndex) {
		this.seatIndex = seatIndex;
	}

  public final String getPlayerName() {
    return playerName;
  }

	public final String getAvatarUrl() {
		return this.avatarUrl;
	}

	public final void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

  public final int getChips() {
    return chips;
  }

	public final void setChips(int chips) {
		this.chips = chips;
	}

  public final int getLevel() {
    return level;
  }

	public final void setLevel(int level) {
		this.level = level;
	}

  public final ItemType getTable() {
    return table;
  }

  public final void setTable(ItemType table) {
    this.table = table;
  }

  public final boolean isReady() {
    return ready;
  }

  public final void markReady() {
    this.ready = true;
  }

  /**
   * Bankrupt only at exactly zero chips; a negative count is not reported as bankrupt.
   */
  public final boolean isBankrupt() {
    return chips == 0;
  }

}
