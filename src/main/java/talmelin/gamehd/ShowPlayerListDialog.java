/*
 * Shows the list of players for a friend-status filter. When there are no players, it shows a
 * message instead of an empty dialog.
 */
package talmelin.gamehd;

import app.dialog.PlayerListDialog;
import archer.client.utils.MessageUtils;
import archer.common.types.FriendStatus;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

final class ShowPlayerListDialog implements Runnable {
   final GameTableActivity activity;
   private final List players;
   private final FriendStatus filter;

   ShowPlayerListDialog(GameTableActivity activity, List players, FriendStatus filter) {
      this.activity = activity;
      this.players = players;
      this.filter = filter;
   }

   public final void run() {
      // A null list is treated the same as an empty one.
      if(this.players != null && this.players.size() != 0) {
         (new PlayerListDialog(this.activity, this.filter, this.players)).show();
      } else if(this.filter == FriendStatus.Friend) {
         MessageUtils.showMessage(this.activity, R.string.no_friend_online_or_all_busy_playing_game);
      } else if(this.filter == FriendStatus.InWaiting) {
         // With an empty list, any filter other than Friend or InWaiting shows nothing at all.
         MessageUtils.showMessage(this.activity, R.string.no_players_in_waiting_room);
      }

   }
}
