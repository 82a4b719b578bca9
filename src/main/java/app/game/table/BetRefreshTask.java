/*
 * Engine runnable queued by BetPanel.show; it calls T on the panel's stored scene.
 */
package app.game.table;

final class BetRefreshTask implements Runnable {
	final BetPanel panel;

	BetRefreshTask(BetPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		panel.scene.T();
	}
}
