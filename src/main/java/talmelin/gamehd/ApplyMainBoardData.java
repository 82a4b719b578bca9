/*
 * Hands the map of champion names to the main leaderboard adapter, then hides the loading
 * indicator once the adapter has the data.
 */
package talmelin.gamehd;

import java.util.HashMap;

final class ApplyMainBoardData implements Runnable {
   final LeaderBoardMainActivity activity;
   private final HashMap map;

   ApplyMainBoardData(LeaderBoardMainActivity activity, HashMap map) {
      this.activity = activity;
      this.map = map;
   }

   public final void run() {
      this.activity.adapter.setChampionNames(this.map);
      this.activity.hideLoading2();
   }
}
