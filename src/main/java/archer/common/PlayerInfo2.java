/*
 * Plain mutable holder for a player's name, long amount, token, byte level and integer score. Each
 * field has one getter and one setter, and no setter checks the value it stores.
 */
package archer.common;

public final class PlayerInfo2 {
	private String name;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	private long amount;

	public final long getAmount() {
		return amount;
	}

	public final void setAmount(long amount) {
		this.amount = amount;
	}

	/**
	 * Stored and returned as given; nothing in this class reads or checks the token.
	 */
	private String token;

	public final String getToken() {
		return token;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	private byte level;

	public final byte getLevel() {
		return level;
	}

	public final void setLevel(byte level) {
		this.level = level;
	}

	private int score;

	public final int getScore() {
		return score;
	}

	public final void setScore(int score) {
		this.score = score;
	}
}
