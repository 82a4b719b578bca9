/*
 * Sends the flag request with false each time it runs, whatever the table's state.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class HideProgress implements Runnable {
   final GameTableActivity activity;

   HideProgress(GameTableActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      PacketFactory.requestFlag(false);
   }
}
