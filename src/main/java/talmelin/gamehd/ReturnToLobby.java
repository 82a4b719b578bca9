/*
 * Leaves the game, resets the turn state if a game exists, and reopens the lobby with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package talmelin.gamehd;

import android.content.Intent;

final class ReturnToLobby implements Runnable {
   final GameTableActivity activity;

   ReturnToLobby(GameTableActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      this.activity.leaveGame();
      // game can be null here, for example when no game was set up, so the reset is skipped.
      if(this.activity.game != null) {
         this.activity.game.resetTurn();
      }

      GameTableActivity context = this.activity;
      GameTableActivity sameActivity = this.activity;
      Intent intent = new Intent(context, GameTableActivity.lobbyActivityClass());
      intent.setFlags(67108864);
      this.activity.startActivity(intent);
   }
}
