/*
 * Holds one mission's type code, counters, bonus flag and title, and derives its status from them.
 * getStatus checks the bonus flag before it compares current with target, and progress plays no
 * part in it.
 */
package archer.common;

// player mission
public final class Mission {
	private byte type;
	public final byte getType() {
		return type;
	}

	public final void setType(byte type) {
		this.type = type;
	}

	public Mission(byte type, int progress, int target, int current,
			boolean gotBonus) {
		super();
		this.type = type;
		this.progress = progress;
		this.target = target;
		this.current = current;
		this.gotBonus = gotBonus;
	}

	public final String getTypeName() {
		// type indexes MissionType.values(), which has 13 constants, so any value outside 0..12
		// throws ArrayIndexOutOfBoundsException; the text returned is that constant's label.
		return MissionType.values()[type].toString();
	}

	private int progress;

	public final int getProgress() {
		return progress;
	}

	public final void setProgress(int progress) {
		this.progress = progress;
	}

	private int target;

	public final int getTarget() {
		return target;
	}

	public final void setTarget(int target) {
		this.target = target;
	}

	private int current;

	public final int getCurrent() {
		return current;
	}

	public final void setCurrent(int current) {
		this.current = current;
	}

	private boolean gotBonus;

	public final void setGotBonus(boolean gotBonus) {
		this.gotBonus = gotBonus;
	}

	public final MissionStatus getStatus() {
		// Example: current 5 and target 5 without the bonus gives REACHTARGET; current 4 gives
		// DOING; with gotBonus true the result is GOTBONUS whatever the counters hold.
		return gotBonus ? MissionStatus.GOTBONUS
				: current >= target ? MissionStatus.REACHTARGET
						: MissionStatus.DOING;
	}

	private String title;

	public final void setTitle(String title) {
		this.title = title;
	}
}
