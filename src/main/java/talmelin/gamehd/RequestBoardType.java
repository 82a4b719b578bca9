/*
 * Sends the enum-and-byte request that pairs the activity's current category with the board type
 * given at construction.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class RequestBoardType implements Runnable {
   final LeaderBoardItemActivity activity;
   private final byte type;

   RequestBoardType(LeaderBoardItemActivity activity, byte type) {
      this.activity = activity;
      this.type = type;
   }

   public final void run() {
      PacketFactory.requestEnumAndByte(this.activity.category, this.type);
   }
}
