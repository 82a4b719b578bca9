package talmelin.gamehd;

final class MainUpdateTask implements Runnable {
	final MainActivity activity;
	private final byte type;
	private final byte subtype;
	private final int amount;

	MainUpdateTask(MainActivity activity, byte type, byte subtype, int amount) {
		this.activity = activity;
		this.type = type;
		this.subtype = subtype;
		this.amount = amount;
	}

	@Override
	public final void run() {
		// type, subtype and amount pass to updatePlayerInfo unchanged; no interpretation happens here.
		MainActivity.updatePlayerInfo(this.activity, this.type, this.subtype, this.amount);
	}
}
