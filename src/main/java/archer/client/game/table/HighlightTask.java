package archer.client.game.table;

/** Detaches the pass marker of a seat from the scene. */
final class HighlightTask implements Runnable {
	final PlayerSeat owner;

	HighlightTask(final PlayerSeat owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Reads the owner's scene when the task runs, not when it is built.
		this.owner.scene.c(this.owner.marker);
	}
}
