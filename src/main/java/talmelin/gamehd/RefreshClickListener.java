/*
 * Reloads the leaderboard through the activity's refresh method when the view is clicked.
 */
package talmelin.gamehd;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
   final LeaderBoardItemActivity activity;

   RefreshClickListener(LeaderBoardItemActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.refresh();
   }
}
