/*
 * Sends the flag request with the enabled value that was fixed when the task was created.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class SetEnabledTask implements Runnable {
   final GameTableActivity activity;
   private final boolean enabled;

   SetEnabledTask(GameTableActivity activity, boolean enabled) {
      this.activity = activity;
      this.enabled = enabled;
   }

   public final void run() {
      PacketFactory.requestFlag(this.enabled);
   }
}
