/*
 * Applies the server's answer to a lucky box pick. Type 0 shows the once-per-day message. Types 1
 * and 2 both show the opened box image and the winning amount, and add that amount to the client's
 * money. Any other type does nothing.
 */
package talmelin.gamehd;

import android.widget.ImageView;

import gamebai.phom.tienlen.xito.R;

import org.network.core.client.GameClient;

final class LuckyBoxResultTask implements Runnable {
	final LuckyBoxActivity activity;
	private final byte type;
	private final int amount;

	LuckyBoxResultTask(LuckyBoxActivity activity, byte type, int amount) {
		this.activity = activity;
		this.type = type;
		this.amount = amount;
	}

	@Override
	public final void run() {
		// selectedId names the picked box view; if findViewById finds no view, types 1 and 2
		// change nothing, not even the money.
		ImageView boxImage = activity.findViewById(activity.selectedId);
		switch (this.type) {
			case 0:
				activity.showError(activity.getResources().getString(R.string.msg_lucky_box_one_time_per_day));
				break;

			case 1:
				if (boxImage != null) {
					boxImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.luckybox_opened));
					activity.luckyText.setText(String.format(activity.getResources().getString(R.string.msg_lucky_box_win), this.amount));
					GameClient.getInstance().addMoney(this.amount);
				}
				break;

			case 2:
				if (boxImage != null) {
					boxImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.luckybox_opened));
					activity.luckyText.setText(String.format(activity.getResources().getString(R.string.msg_lucky_box_win), this.amount));
					GameClient.getInstance().addMoney(this.amount);
				}
				break;
		}
	}
}
