/*
 * Shows the user's current money from GameClient in the player_money text view, formatted with
 * digit group separators by ClientUtils; it sets view text, so it must run on the UI thread.
 */
package talmelin.gamehd;

import android.widget.TextView;

import archer.client.utils.ClientUtils;
import gamebai.phom.tienlen.xito.R;

import org.network.core.client.GameClient;

final class MainMoneyRefreshTask implements Runnable {
	final MainActivity activity;

	MainMoneyRefreshTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		TextView moneyView = this.activity.findViewById(R.id.player_money);
		int money = GameClient.getInstance().getUser().getMoney();
		
		moneyView.setText(ClientUtils.formatWithSeparators(money));
	}
}
