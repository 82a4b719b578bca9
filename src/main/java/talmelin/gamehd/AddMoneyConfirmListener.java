package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;
import archer.common.BuyIn;

final class AddMoneyConfirmListener implements ResultListener {
	final AddMoneyActivity activity;

	AddMoneyConfirmListener(AddMoneyActivity addMoneyActivity) {
		activity = addMoneyActivity;
	}

	@Override
	public final void onResult(int result) {
		// Only a confirm result buys in, and always with BuyIn.BUY_IN_10000.
		if (result == ActionDialog.RESULT_CONFIRM)
			activity.showSmsDialog(BuyIn.BUY_IN_10000);
	}
}
