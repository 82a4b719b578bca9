/*
 * Base for screens with a shared footer that can also pop up game invitations. An invitation is
 * formatted from the room name, game title and an amount. It is posted to the UI thread as a
 * ConfirmDialogRunnable only when no dialog is open and the last invite time is over ten seconds
 * old. Any showing dialog is dismissed in onStop and onDestroy. Footer clicks are routed by view
 * id to the rules, charging or friends, the leaderboard, or quick play.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.callback.ResultView;
import app.dialog.ConfirmDialog2;
import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;
import archer.common.GameType;
import org.network.core.client.GameClient;

import gamebai.phom.tienlen.xito.R;

import java.util.Calendar;

/**
 * Abstract activity to display information and action buttons.
 */
public abstract class CommonActionActivity extends BaseActivity implements ResultView {

	/**
	 * Package-private; within this class it is only read, by hasOpenDialog, onStop and onDestroy.
	 */
	ConfirmDialog2 dialog = null;
	/**
	 * Starting at zero makes now minus this huge, so the first invitation passes the time check.
	 */
	long lastInviteTime = 0;

	@Override
	protected boolean hasOpenDialog() {	
		if(dialog != null && dialog.isShowing()) {
			return true;
		}
		return super.hasOpenDialog();
	}

	protected final void setupInviteButton() {
		final ImageView img = findViewById(R.id.img_addmoney);
		if(img != null) {
			Drawable drawable = getResources().getDrawable(R.drawable.friends_icon);			
			img.setImageDrawable(drawable);
		}

		final TextView tv = ((TextView)findViewById(R.id.txt_addmoney));
		if(tv!=null){
			String sInviteFriend = ClientUtils.getResourceString(this, R.string.context_menu_invite_friend);
			tv.setText(sInviteFriend);
		}
	}

	@Override
	public final void showGameResult(byte result, byte gameId, int requestingFriendId, String roomName) {
		if(!GameClient.invitationsDisabled) {
			String roomTypeStr = ClientUtils.getGameTitle(this, gameId);
			// The value passed as requestingFriendId fills the amount slot of the message.
			String moneyStr = ClientUtils.formatWithSeparators(requestingFriendId);
			String resource = getResources().getString(R.string.msg_get_invitation);
			String message = String.format(resource, roomName, roomTypeStr, moneyStr);

			// The gap uses integer division: 10,999 ms gives 10 and is rejected, while 11,000 ms
			// gives 11 and passes.
			long now = Calendar.getInstance().getTimeInMillis();
			// Invitations are only shown more than ten seconds after the last one
			if(!hasOpenDialog() && (now - lastInviteTime) / 1000 > 10) {
				runOnUiThread(new ConfirmDialogRunnable(
						this, message, result, gameId));
			}
		}
	}

	@Override
	protected void onStop() {
		// Dismissed in both onStop and onDestroy; the isShowing check makes the later call do
		// nothing if the earlier one already closed it.
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public final void setRound(int round) {
		hideLoading2();
		showGameError(round);
	}

	public void clickOnFooter(View v) {
		int selected;
		switch (v.getId()) { 

		case R.id.btn_goHome:
			postTask(new ShowRulesRunnable(this));
			break;

		case R.id.btn_chargemoney:
			// When charging is disabled, the same footer button opens the friend list instead.
			if(GameClient.getInstance().chargeEnabled) {
				startActivity(new Intent(this, AddMoneyActivity.class));
			}
			else {
				startActivity(new Intent(this, FriendListActivity.class));
			}
			break;

		case R.id.btn_topPlayers:
			Intent intent = new Intent(this, LeaderBoardItemActivity.class);
			selected = GameClient.getInstance().getGameId();
			GameType t;
			// Ids 0 to 6 index GameType.values() shifted by two, so id 0 gives the third constant
			// and id 6 the ninth; this depends on the enum's declaration order. 14, 15 and 17 map
			// by name, and any other id falls to BAU_CUA.
			switch (selected) {
			case 0: case 1: case 2: case 3: case 4: case 5: case 6:
				t = GameType.values()[2 + selected];
				break;
			case 14:
				t = GameType.XI_DZACH;
				break;
			case 15:
				t = GameType.MAU_BINH;
				break;				
			case 17:
				t = GameType.CHAN;
				break;
			default:
				t = GameType.BAU_CUA;	
			}
			intent.putExtra("leaderBoardCategory", t.ordinal());
			startActivity(intent);
			break;

		case R.id.btn_quickplay:
			postTask(new SendEmptyActionRunnable(this));
			break;
		}
	}

	@Override
	public final void clearRound() {
		MessageUtils.showMessage(this, R.string.not_found_any_table);
		hideLoading2();
	}
}
