/*
 * Acts on a menu choice about one leaderboard player. It can open that player's profile screen,
 * send either of two friend-related requests, or open a new-mail dialog addressed to them. Every
 * branch uses the name of the ItemInfo given at construction.
 */
package talmelin.gamehd;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import app.dialog.NewMailDialog;
import archer.client.menu.MenuAction;
import archer.client.menu.MenuItemClickListener;
import archer.client.utils.PacketFactory;
import archer.common.ItemInfo;

final class ProfileActionListener implements MenuItemClickListener {
   final LeaderBoardItemActivity activity;
   private final ItemInfo player;

   ProfileActionListener(LeaderBoardItemActivity activity, ItemInfo player) {
      this.activity = activity;
      this.player = player;
   }

   public final void onClick(View view, MenuAction action) {
      // The context comes from the clicked view, and it is used both to start the profile activity
      // and to build the mail dialog.
      Context context = view.getContext();
      String playerName = this.player.getName();
      switch(action) {
         case ViewDetail:
            Intent intent = new Intent(context, ProfileActivity.class);
            // The receiving screen must read this exact extra key to find the player.
            intent.putExtra("PlayerName", playerName);
            context.startActivity(intent);
            return;
         case AddFriend:
            PacketFactory.requestTextCode88(playerName);
            return;
         case RemoveFriend:
            PacketFactory.requestTextCodeNeg23(playerName);
            return;
         case SendMail:
            // The new dialog replaces any previous reference held in the activity's mailDialog
            // field.
            this.activity.mailDialog = new NewMailDialog(context, playerName, (String)null, (String)null);
            this.activity.mailDialog.show();
            return;
         // Menu actions not listed above fall through here and are ignored.
         default:
      }
   }
}
