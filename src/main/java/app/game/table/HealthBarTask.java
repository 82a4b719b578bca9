/*
 * Timer task run every 200 ms by Player.startHealthBar. Each run passes values scaled by
 * health/maxHealth to texture.a, flash.d and flash.b, calls body.T(), and lowers health by 0.2,
 * stopping the bar once health reaches zero.
 */
package app.game.table;

import java.util.TimerTask;

@SuppressWarnings("unused")
public final class HealthBarTask extends TimerTask {

	final Player player;
	
	public HealthBarTask(Player player) {
		this.player = player;
	}
	
	@Override public final void run() {
		// With health 5 of maxHealth 10 the three values are 63, 46.5 and 1; the last one grows
		// toward 3 as health falls.
		player.texture.a((int) (127f * (player.health / player.maxHealth)));
		player.flash.d(93f * (player.health / player.maxHealth));
		player.flash.b((int) ((player.maxHealth - player.health) * 3f / player.maxHealth));
		player.body.T();
		player.health -= 0.2f;
		if (player.health <= 0) {
			player.stopHealthBar();
		}
		// warn once when five seconds or less remain
		if (!player.lowHealthWarned && player.health <= 5) {
			player.lowHealthWarned = true;
			if (player.listener != null) {
				player.listener.update();
			}
		}
	}
	
}
