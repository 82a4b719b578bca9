/*
 * Turns a picked smiley index into its emoticon name, using the choice list given at construction,
 * and sends that name as a text request.
 */
package talmelin.gamehd;

import app.dialog.EmoticonTable;
import app.dialog.SmileyListener;
import archer.client.utils.PacketFactory;

final class SelectOptionListener implements SmileyListener {
   final GameTableActivity activity;
   private final String[] choices;

   SelectOptionListener(GameTableActivity activity, String[] choices) {
      this.activity = activity;
      this.choices = choices;
   }

   public final void onSmileySelected(int index) {
      // A fresh EmoticonTable is built over the same choices on every selection.
      String emoticonName = (new EmoticonTable(this.choices)).getEmoticonName(index);
      PacketFactory.requestText(emoticonName);
   }
}
