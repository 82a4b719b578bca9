/*
 * Holds one player's record in a game. The numbers are fixed by the constructor, and the list of
 * honor results is attached afterwards through setHonorResults.
 */
package archer.common;

import java.util.List;

/**
 * A player's record in one game: level and progress, rank, hands played and won, best hand and
 * the three honor badges.
 */
public final class Achievement {

	private final int level;

	private final int levelPercent;

	private final int winCount;

	private final int playCount;

	private final byte gameType;

	private final int bestHand;

	private final int rank;

	/**
	 * This field is not final and the constructor does not set it, so getBadges returns null until
	 * setHonorResults is called.
	 */
	private List<HonorResult> badges;

	public Achievement(int level, int levelPercent, int winCount, int playCount, byte gameType,
			int bestHand, int rank, int points) {
		this.level = level;
		this.levelPercent = levelPercent;
		this.winCount = winCount;
		this.playCount = playCount;
		this.gameType = gameType;
		this.bestHand = bestHand;
		this.rank = rank;
	}

	public byte getGameType() {
		return gameType;
	}

	public int getLevel() {
		return level;
	}

	public int getLevelPercent() {
		return levelPercent;
	}

	public int getRank() {
		return rank;
	}

	public int getPlayCount() {
		return playCount;
	}

	public int getWinCount() {
		return winCount;
	}

	public int getBestHand() {
		return bestHand;
	}

	public List<HonorResult> getBadges() {
		return badges;
	}

	/**
	 * Keeps the given list itself, so later changes to that list show through getBadges.
	 */
	public void setHonorResults(List<HonorResult> badges) {
		this.badges = badges;
	}
}
