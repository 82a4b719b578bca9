/*
 * Handles taps on the navigation drawer's list by position: positions 0 to 3 each toggle the
 * drawer and then open the friend list, the guide page, the options or the exit dialog; any other
 * position does nothing.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import org.network.core.client.GameClient;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
	final BaseActivity activity;

	DrawerItemClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
	                        int position, long id) {
		switch (position) {
		case 0:
			((BaseActivity) this.activity).drawer.animateToggle();
			final Intent intent = new Intent(this.activity, FriendListActivity.class);
			this.activity.startActivity(intent);
			break;

		case 1:
			((BaseActivity) this.activity).drawer.animateToggle();
			final Intent intent2 = new Intent(this.activity, WebViewActivity.class);
			// The guide URL is chosen by the current game id from the shared GameClient and passed
			// under the START_PAGE_URL_KEY extra.
			intent2.putExtra("START_PAGE_URL_KEY", WebViewActivity.getGuideUrl(GameClient.getInstance().getGameId()));
			this.activity.startActivity(intent2);
			break;

		case 2:
			((BaseActivity) this.activity).drawer.animateToggle();
			this.activity.showOptions();
			break;

		case 3:
			((BaseActivity) this.activity).drawer.animateToggle();
			this.activity.showExitDialog();
			break;

		default:
			break;
		}
	}
}
