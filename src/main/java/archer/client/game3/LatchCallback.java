/*
 * Connects DealTimerTask's finish to playRound: when DealTimerTask runs out of cards it calls
 * handleMessage(null), which counts the latch down once so the waiting thread resumes.
 */
package archer.client.game3;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

final class LatchCallback  implements Handler.Callback{
	final GameTable table;

	LatchCallback(GameTable table, CountDownLatch latch) {
		this.table = table;
		this.latch = latch;
	}

	private final CountDownLatch latch;

	@Override
	public final boolean handleMessage(Message message) {
		latch.countDown();
		return true;
	}

}
