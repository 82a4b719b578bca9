package talmelin.gamehd;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dialog.NewMailDialog;
import archer.client.menu.MenuAction;
import archer.client.menu.MenuItemClickListener;
import archer.client.model.FlaggedEntry;

/**
 * The click listener of menu item
 *
 */
final class FriendActionListener implements MenuItemClickListener {
  final FriendListActivity activity;
  
  private final FlaggedEntry player;
  
  /**
   * The click listener of menu item
   * 
   * @param act The friend activity
   * @param plr The friend need to perform action
   */
  FriendActionListener(final FriendListActivity act, final FlaggedEntry plr) {
    this.activity = act;
    this.player = plr;
  }

  @Override
  public void onClick(final View v, final MenuAction action) {
    final Context context = v.getContext();
    // The friend is marked selected before the switch, so even actions with no case change the
    // selection.
    final String name = this.player.getName();
    
    // Mark the selected friend
    this.activity.friendAdapter.setSelectedId(name);
    
    switch (action) {
      case SendMail:
        // The dialog is stored in progressDialog so the activity can reach it later.
        this.activity.progressDialog = new NewMailDialog(context, name, null, null);
        this.activity.progressDialog.show();
        break;
      case ViewDetail:
        final Intent intent = new Intent(context, ProfileActivity.class);
        // Pass in the information about the player to show user profile
        intent.putExtra("PlayerName", name);
        // Start the profile activity
        context.startActivity(intent);
        break;
      case RemoveFriend:
        // Unfriend the player
        this.activity.postTask(new SendMailRunnable(this, name));
        break;
      // Other actions only leave the selection changed.
      default:
        break;
    }
  }
}
