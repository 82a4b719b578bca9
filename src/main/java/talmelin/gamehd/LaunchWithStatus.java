/*
 * Leaves the current game and reopens the lobby, passing along the kick reason.
 */
package talmelin.gamehd;

import android.content.Intent;
import archer.common.KickReason;

final class LaunchWithStatus implements Runnable {
   final GameTableActivity activity;
   private final KickReason status;

   LaunchWithStatus(GameTableActivity activity, KickReason status) {
      this.activity = activity;
      this.status = status;
   }

   public final void run() {
      this.activity.leaveGame();
      GameTableActivity context = this.activity;
      GameTableActivity sameActivity = this.activity;
      Intent intent = new Intent(context, GameTableActivity.lobbyActivityClass());
      // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing lobby instance is brought
      // forward and the activities above it are closed.
      intent.setFlags(67108864);
      // The reason travels as its enum ordinal, so reordering the KickReason constants changes the
      // number the receiver gets.
      intent.putExtra(GameTableActivity.leaveGameReasonKey, this.status.ordinal());
      this.activity.startActivity(intent);
   }
}
