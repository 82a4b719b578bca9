package archer.client.game.table;

/** Posted after the pass marker of a seat has been shown. */
final class RefreshTask implements Runnable {
	final PlayerSeat owner;

	RefreshTask(final PlayerSeat owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Reads owner.scene when run, so the scene must be set by then.
		this.owner.scene.T();
	}
}
