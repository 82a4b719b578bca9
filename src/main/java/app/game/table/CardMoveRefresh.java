/*
 * Engine runnable queued by CardLayout.shiftOthers once the dragged card gets 9999; calls T on the
 * layout's scene.
 */
package app.game.table;

final class CardMoveRefresh implements Runnable {

	final CardLayout layout;

	CardMoveRefresh(CardLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		layout.scene.T();
	}
}
