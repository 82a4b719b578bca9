/*
 * Reads the amount typed into the table's bet dialog when it closes. It checks the amount and
 * either reports an invalid bet or sends it with the table's size and label.
 */
package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;
import archer.client.utils.MessageUtils;
import archer.client.utils.PacketFactory;
import archer.common.validation.Validator;
import gamebai.phom.tienlen.xito.R;

final class BetInputListener implements ResultListener {
   final GameTableActivity activity;

   BetInputListener(GameTableActivity activity) {
      this.activity = activity;
   }

   public final void onResult(int result) {
      // Any result other than cancel is treated as a submit.
      if(result != ActionDialog.RESULT_CANCEL) {
         String input = this.activity.betDialog.getInputValue();
         // Empty input is dropped silently, with no message.
         if(!Validator.isEmpty(input)) {
            // The -1 start doubles as the failure marker. Text such as "abc", or "10000000000"
            // which overflows int, leaves it at -1 and gets the same invalid-bet message as a
            // typed negative.
            int betMoney = -1;

            try {
               betMoney = Integer.parseInt(input);
            } catch (NumberFormatException e) {
               ;
            }

            if(betMoney < 0) {
               MessageUtils.showMessage(this.activity, R.string.msg_invalid_bet_money);
            } else {
               PacketFactory.requestIdTypeText(betMoney, this.activity.tableManager.getTableSize(), this.activity.tableManager.getLabel());
            }
         }

      }
   }
}
