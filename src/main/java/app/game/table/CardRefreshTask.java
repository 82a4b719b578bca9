/*
 * Engine runnable queued by CardLayout.updateIndices; it calls T on the layout's scene.
 */
package app.game.table;

final class CardRefreshTask implements Runnable {
	final CardLayout layout;

	CardRefreshTask(CardLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		layout.scene.T();
	}
}
