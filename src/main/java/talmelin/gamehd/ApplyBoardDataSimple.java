/*
 * Applies a leaderboard list with no page or count to its activity. It sets the items on the field
 * and the adapter, shows the avatar for the board type and the player's position, then hides the
 * loading indicator.
 */
package talmelin.gamehd;

import java.util.List;

final class ApplyBoardDataSimple implements Runnable {
   final LeaderBoardItemActivity activity;
   private final List list;
   private final byte type;
   private final int position;

   ApplyBoardDataSimple(LeaderBoardItemActivity activity, List list, byte type, int position) {
      this.activity = activity;
      this.list = list;
      this.type = type;
      this.position = position;
   }

   public final void run() {
      this.activity.items = this.list;
      this.activity.adapter.setItems(this.list);
      LeaderBoardItemActivity.showPlayerAvatar(this.activity, this.type);
      this.activity.showPosition(this.position);
      this.activity.hideLoading2();
   }
}
