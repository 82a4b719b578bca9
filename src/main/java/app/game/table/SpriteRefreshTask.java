/*
 * Engine runnable queued by SpriteLayout.updateIndices; it calls T on the layout's scene.
 */
package app.game.table;

final class SpriteRefreshTask implements Runnable {
	final SpriteLayout layout;

	SpriteRefreshTask(SpriteLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		layout.scene.T();
	}
}
