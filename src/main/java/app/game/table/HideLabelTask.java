/*
 * Queued by Player.hasScene through scene.a; when the body exists and body.M() is true, it passes
 * body to scene.c.
 */
package app.game.table;

final class HideLabelTask implements Runnable {

	final Player player;
	
	HideLabelTask(Player player) {
		this.player = player;
	}

	@Override public final void run() {
		if (player.body != null && player.body.M() == true) {
			player.scene.c(player.body);
		}
	}
	
}
