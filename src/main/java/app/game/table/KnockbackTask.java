/*
 * Timer task that runs about 15 times as fadeStep falls from 0.3 by 0.02, passing target minus
 * delta*fadeStep/0.3 to a_. From 100 toward 130, the first run gives 102 and the last gives 130,
 * after which owner.cancelMove() is called. The clamp stops fadeStep going below zero.
 */
package app.game.table;

import java.util.TimerTask;

@SuppressWarnings("unused")
public final class KnockbackTask extends TimerTask {

	final ToggleSprite owner;
	private float fadeFactor = 0.3f, fadeStep = fadeFactor;
	float targetX, targetY, deltaX, deltaY;
	
	public KnockbackTask(ToggleSprite sprite, float targetX, float targetY) {
		this.owner = sprite;
		this.targetX = targetX;
		this.targetY = targetY;
		this.deltaX = (targetX-sprite.O());
		this.deltaY = (targetY-sprite.P());
	}
	
	@Override public final void run() {
		fadeStep -= 0.02f;
		if (fadeStep < 0) fadeStep = 0;
		
		owner.a_(targetX-(deltaX*fadeStep/fadeFactor), targetY-(deltaY*fadeStep/fadeFactor));
		
		if (fadeStep <= 0) {
			owner.cancelMove();
		}
	}
	
}
