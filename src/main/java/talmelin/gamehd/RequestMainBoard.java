/*
 * Sends the byte-code request with the fixed code -21 for the main leaderboard.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class RequestMainBoard implements Runnable {
   final LeaderBoardMainActivity activity;

   RequestMainBoard(LeaderBoardMainActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      PacketFactory.requestByteCode((byte) -21);
   }
}
