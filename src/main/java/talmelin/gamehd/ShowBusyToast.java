/*
 * Shows the activity's error display with the card-service-busy string from resources.
 */
package talmelin.gamehd;

import gamebai.phom.tienlen.xito.R;

final class ShowBusyToast implements Runnable {
   final AddMoneyActivity activity;

   ShowBusyToast(AddMoneyActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      this.activity.showError(this.activity.getResources().getString(R.string.service_the_cao_busy));
   }
}
