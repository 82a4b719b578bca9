/*
 * Lists the ways to earn free gold and opens the matching screen, dialog or store page when one is
 * tapped; on creation it may also report one newly installed partner game to the server. loadItems
 * decides which RewardType codes appear, ListViewFragment builds the list from them, and onClick
 * maps a tapped id back to a RewardType. The recommendation dialog is kept in a field so onStop
 * and onDestroy can dismiss it.
 */
package ab.bc.ui;

import app.ui.adapter.RewardTypeAdapter;
import app.dialog.DialogType;
import app.dialog.TextInputDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import archer.client.utils.ClientUtils;
import archer.client.utils.GameConfig;
import archer.client.utils.PacketFactory;
import archer.client.utils.PrefsStore;
import archer.client.utils.RewardType;

import talmelin.gamehd.DailyTaskActivity;
import talmelin.gamehd.FaceBookInviteActivity;
import talmelin.gamehd.FaceBookSharePromotionLinkActivity;
import talmelin.gamehd.FreeGoldActivity;
import talmelin.gamehd.LuckyBoxActivity;

import org.network.core.client.GameClient;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;

public class FreegoldListFragment extends ListViewFragment {

	TextInputDialog dialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This runs only when no bonus dialog is shown. The first configured package that is
		// installed but not yet recorded as installed is reported with the device id, and then the
		// loop stops, so at most one request goes out per creation.
		if (!ClientUtils.showNewGameBonusDialog(getActivity(), null)) {
			for (int i = 0; i < GameConfig.newGamePackages.length; i++) {
				String pkg = GameConfig.newGamePackages[i];

				// kiem tra install game moi
				if (ClientUtils.isPackageInstalled(getActivity(), pkg)) {
					if (!PrefsStore.isInstalled(getActivity(), pkg)) {
						PacketFactory.requestTwoTexts(pkg,
								ClientUtils.getDeviceId(getActivity()));
						break;
					}
				}
			}
		}
		
	}

	@Override
	public void onClick(AdapterView<?> parent, View view, int position, long id) {
		// Uses id rather than position, because loadItems may drop entries and positions then need
		// not match RewardType ordinals; the adapter's id must carry the code.
		RewardType menuItem = RewardType.values()[(int) id];
		switch (menuItem) {
		case INVITE_FRIEND_VIA_FACEBOOK:
			startActivity(new Intent(getActivity(), FaceBookInviteActivity.class));
			break;
		case SHARE_DOWLOAD_LINK_TO_FRIEND:
			startActivity(new Intent(getActivity(), FaceBookSharePromotionLinkActivity.class));
			break;
		case LUCKY_BOX:
			startActivity(new Intent(getActivity(), LuckyBoxActivity.class));
			break;
		case COMPLETE_REGISTRATION:
			startActivity(new Intent(getActivity(), FreeGoldActivity.class));
			break;
		case DAILY_TASK:
			startActivity(new Intent(getActivity(), DailyTaskActivity.class));
			break;
		case RECOMMENDATION:
			String title = getResources().getString(
					R.string.recommendation_friend);
			dialog = new TextInputDialog(getActivity(), R.layout.dlg_text_input,
					DialogType.Confirm, 1, title);

			// The result listener is attached right after show(), with this fragment passed to it.
			dialog.show();
			dialog.setResultListener(new FreegoldDialogListener(this));
			break;
		case REVIEW_ON_PLAYER_STORE: // Đánh giá trên google play store
			// Any failure while opening the store page is swallowed, and the tap then does
			// nothing.
			try {
				ClientUtils.openUrlForResult(
						getActivity(),
						ClientUtils
								.getCpReferrer(getActivity()),
						1);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected final BaseAdapter createAdapter() {
		return new RewardTypeAdapter(getActivity(), items);
	}

	@Override
	protected final void loadItems() {
		items = new ArrayList<Integer>();

		for (RewardType rewardType : RewardType.values()) {
			// The store review entry appears only in the play build with rating enabled, and the
			// daily task only when dailyAchievement is set; every other type is always listed.
			if (rewardType == RewardType.REVIEW_ON_PLAYER_STORE) {
				boolean isPlayVersion = GameClient.getInstance().playVersion;
				if (isPlayVersion && GameConfig.rateAppEnabled) {
					items.add(rewardType.getCode());
				}
			} else {
				if (rewardType == RewardType.DAILY_TASK) {
					if (GameConfig.dailyAchievement) {
						items.add(rewardType.getCode()); // DailyTask
					}
				} else {
					items.add(rewardType.getCode());
				}
			}
		}
	}
	@Override
	public void onDestroy() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
	@Override
	public void onStop() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onStop();
	}
}
