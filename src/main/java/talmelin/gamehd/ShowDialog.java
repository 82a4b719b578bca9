/*
 * Shows a chat bubble or a smiley popup at given coordinates over the table. It keeps at most one
 * popup per table id in the activity's popups map.
 */
package talmelin.gamehd;

import app.dialog.AutoDismissPopup;
import app.dialog.ChatBubblePopup;
import app.dialog.SmileyDialog;

final class ShowDialog implements Runnable {
   final GameTableActivity activity;
   private final int tableId;
   private final int type;
   private final String title;
   private final int dialogX;
   private final int dialogY;

   ShowDialog(GameTableActivity activity, int tableId, int type, String title, int dialogX, int dialogY) {
      this.activity = activity;
      this.tableId = tableId;
      this.type = type;
      this.title = title;
      this.dialogX = dialogX;
      this.dialogY = dialogY;
   }

   public final void run() {
      // Replaces a popup that is still showing under the same key
      if(this.activity.popups.containsKey(this.tableId)) {
         AutoDismissPopup previous = this.activity.popups.get(this.tableId);
         if(previous != null && previous.isShowing()) {
            previous.dismiss();
         }
      }

      AutoDismissPopup popup;
      // A type of -1 means a chat bubble with the title text. Any other type value is passed to
      // SmileyDialog as the smiley type.
      if(this.type == -1) {
         popup = new ChatBubblePopup(this.activity, this.title, this.dialogX, this.dialogY);
      } else {
         popup = new SmileyDialog(this.activity, this.type, this.dialogX, this.dialogY);
      }

      popup.showAt(this.activity.rootLayout);
      // put overwrites the previous entry, so the map always holds the newest popup for each key.
      this.activity.popups.put(this.tableId, popup);
   }
}
