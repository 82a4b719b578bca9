/*
 * Hides the loading indicator, then puts a ready payment-method adapter onto the activity's list
 * view.
 */
package talmelin.gamehd;

import app.ui.adapter.PaymentMethodAdapter;

final class RefreshAdapter implements Runnable {
   final AddMoneyActivity activity;
   private final PaymentMethodAdapter adapter;

   RefreshAdapter(AddMoneyActivity activity, PaymentMethodAdapter adapter) {
      this.activity = activity;
      this.adapter = adapter;
   }

   public final void run() {
      // The indicator is hidden before the list view gets its adapter.
      this.activity.hideLoading2();
      this.activity.listView.setAdapter(this.adapter);
   }
}
