/*
 * Runnable that AimIndicator.animateShow posts to GameTextures.engine; it calls T() on the
 * indicator's scene.
 */
package app.game.table;

final class IndicatorRefreshTask implements Runnable {
	final AimIndicator owner;
	
	IndicatorRefreshTask(final AimIndicator owner) {
                super();
                this.owner = owner;
        }
	
	public final void run() {
                this.owner.scene.T();
        }
}
