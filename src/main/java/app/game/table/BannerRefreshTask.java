/*
 * Runnable that MessageBanner.showNext posts to GameTextures.engine after setting new text; it
 * calls T() on the banner's scene.
 */
package app.game.table;

final class BannerRefreshTask implements Runnable {
	final MessageBanner owner;
	
	BannerRefreshTask(final MessageBanner owner) {
                super();
                this.owner = owner;
        }
	
	public final void run() {
                this.owner.scene.T();
        }
}
