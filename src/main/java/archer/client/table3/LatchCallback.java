package archer.client.table3;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

/**
 * Releases the thread waiting in onGameStart. The message argument is ignored, so null is
 * accepted.
 */
final class LatchCallback implements Handler.Callback {
    /**
     * Latch released when all hands have been revealed.
     */
    private final CountDownLatch latch;
    /** The containing game table. */
    final GameTable table;

    LatchCallback(final GameTable table,
            final CountDownLatch latch) {
        this.table = table;
        this.latch = latch;
    }

    @Override
    public final boolean handleMessage(final Message msg) {
        this.latch.countDown();
        return true;
    }
}
