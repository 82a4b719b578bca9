/*
 * Builds a message by putting the stored amount into the msg_add_money resource format string,
 * then shows it through the activity's showError when run.
 */
package talmelin.gamehd;

import gamebai.phom.tienlen.xito.R;

final class AddMoneyAmountTask implements Runnable {
	final AddMoneyActivity activity;
	private final int amount;

	AddMoneyAmountTask(AddMoneyActivity activity, int amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public final void run() {
		this.activity.showError(String.format(this.activity.getResources().getString(R.string.msg_add_money), this.amount));
	}
}
