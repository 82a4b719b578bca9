/*
 * Handler callback that BaseGameTable.waitForLoad installs as finishedCallback; handleMessage
 * ignores the message and counts the latch down, releasing the thread blocked in await.
 */
package app.game.table;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

final class LatchCallback implements Handler.Callback {
   final BaseGameTable table;
   private final CountDownLatch latch;

  LatchCallback(BaseGameTable table, CountDownLatch latch) {
      this.table = table;
      this.latch = latch;
   }

  @Override
  public final boolean handleMessage(Message message) {
      this.latch.countDown();
      return true;
   }
}
