/*
 * Pushes a fetched leaderboard page into its activity when run. It sets the list, then updates the
 * points, avatar and position displays, and ends by hiding the loading indicator. It is a
 * Runnable, so the caller decides which thread applies the update.
 */
package talmelin.gamehd;

import java.util.List;

final class ApplyBoardData implements Runnable {
   final LeaderBoardItemActivity activity;
   private final List list;
   private final int count;
   private final int page;
   private final byte type;
   private final int position;

   ApplyBoardData(LeaderBoardItemActivity activity, List list, int count, int page, byte type, int position) {
      this.activity = activity;
      this.list = list;
      this.count = count;
      this.page = page;
      this.type = type;
      this.position = position;
   }

   public final void run() {
      // The activity field and the adapter are both set from the same list, so later reads of
      // items match what the adapter was given.
      this.activity.items = this.list;
      this.activity.adapter.setItems(this.list);
      LeaderBoardItemActivity target = this.activity;
      int total = this.count;
      target.showPoints(this.page);
      LeaderBoardItemActivity.showPlayerAvatar(this.activity, this.type);
      this.activity.showPosition(this.position);
      // The indicator is hidden only after every display above has been updated.
      this.activity.hideLoading2();
   }
}
