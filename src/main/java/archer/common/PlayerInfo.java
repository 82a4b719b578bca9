/*
 * Player record whose name, level and code are fixed at construction while the active flag can
 * change; the no-argument constructor leaves name null, numbers zero and active false.
 */
package archer.common;

public class PlayerInfo {

	private String name;
	private int level;
	private byte code;
	private boolean active;

	public PlayerInfo() {
	}

	public PlayerInfo(String name, int level, byte code, boolean active) {
		this.name = name;
		this.level = level;
		this.code = code;
		this.active = active;
	}

	public final String getName() {
		return name;
	}

	public final int getLevel() {
		return level;
	}

	public final byte getCode() {
		return code;
	}

	public final boolean isActive() {
		return active;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

}
