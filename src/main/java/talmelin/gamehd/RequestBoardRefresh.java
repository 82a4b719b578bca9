/*
 * Sends the byte-code request with the fixed code 115; no activity state goes into it.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class RequestBoardRefresh implements Runnable {
   final LeaderBoardItemActivity activity;

   RequestBoardRefresh(LeaderBoardItemActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      PacketFactory.requestByteCode((byte) 115);
   }
}
