/*
 * Sends the enum-and-byte request for the activity's current category, with the byte fixed at 2.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class RequestBoardPage implements Runnable {
   final LeaderBoardItemActivity activity;

   RequestBoardPage(LeaderBoardItemActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      PacketFactory.requestEnumAndByte(this.activity.category, (byte)2);
   }
}
