/*
 * Counts down the latch that SpriteLayout.animateAndWait waits on; SpriteLayout.stopAnimation
 * calls it with a null message after cancelling the animation, and it always returns true.
 */
package app.game.table;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

final class SpriteLatchCallback implements Handler.Callback {
	final SpriteLayout layout;
	private final CountDownLatch latch;
	
	SpriteLatchCallback(SpriteLayout layout, CountDownLatch latch) {
		this.layout = layout;
		this.latch = latch;
	}

	@Override
	public final boolean handleMessage(Message message) {
		latch.countDown();
		return true;
	}
	
}
