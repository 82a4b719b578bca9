/*
 * Builds the main screen's horizontal row of game and feature buttons, each tagged with a numeric
 * action code. A selected code is handled by running a game request on the game activity, starting
 * a screen, or showing a prompt. onCreateView fills itemsContainer and gives it a
 * MainItemsSelectListener; handleItemSelected takes the fragment and the code and uses that
 * container, so the view must already exist. setBadgeCount shows or hides the container's notice
 * button and is refreshed on each resume.
 */
package ab.bc.ui;

import app.dialog.MessageDialog;
import app.dialog.DialogType;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import archer.client.utils.ClientUtils;
import archer.client.utils.GameConfig;
import archer.client.utils.MessageUtils;

import talmelin.gamehd.DropwordActivity;
import talmelin.gamehd.EventHtmlListActivity;
import talmelin.gamehd.LeaderBoardMainActivity;
import talmelin.gamehd.LotteResultActivity;
import talmelin.gamehd.MainActivity;
import talmelin.gamehd.ShoppingActivity;
import talmelin.gamehd.WebViewFullActivity;
import talmelin.gamehd.XengClientActivity;

import gamebai.phom.tienlen.xito.R;

public class MainItemsFragment extends Fragment {
	MyHorizontalLayout itemsContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View views = inflater.inflate(R.layout.mainscreen_fragment_test,
				container, false);
		HorizontalScrollView hsv = (HorizontalScrollView) views;
		itemsContainer = (MyHorizontalLayout) hsv
				.findViewById(R.id.mainItemsContainer);
		// The event entry (code 18) and the guild entry (code 13) are both added only when
		// GameConfig.hasEvent is set.
		if( GameConfig.hasEvent){
			itemsContainer.addItem(R.string.game_text_event,
					18,
					R.drawable.icon_dropword, R.drawable.icon_dropword_pressed);
		}
		
		itemsContainer.addItem(R.string.game_text_chan, 17,
				R.drawable.icon_game_chan, R.drawable.icon_game_chan_pressed);
		itemsContainer
				.addItem(R.string.game_text_phom, 0,
						R.drawable.icon_game_phom,
						R.drawable.icon_game_phom_pressed);
		itemsContainer.addItem(R.string.game_text_tlmn, 4,
				R.drawable.icon_game_tlmn, R.drawable.icon_game_tlmn_pressed);
		itemsContainer
				.addItem(R.string.game_text_xam, 5,
						R.drawable.icon_game_xam,
						R.drawable.icon_game_xam_pressed);
		itemsContainer.addItem(R.string.game_text_xito, 2,
				R.drawable.icon_game_xito, R.drawable.icon_game_xito_pressed);
		itemsContainer
				.addItem(R.string.game_text_3cay, 1,
						R.drawable.icon_game_3cay,
						R.drawable.icon_game_3cay_pressed);
		itemsContainer.addItem(R.string.game_text_lieng, 6,
				R.drawable.icon_game_lieng, R.drawable.icon_game_lieng_pressed);
		itemsContainer.addItem(R.string.game_text_poker,
				3,
				R.drawable.icon_game_poker,
				R.drawable.icon_game_poker_pressed);
		itemsContainer.addItem(R.string.game_text_xidzach, 14,
				R.drawable.icon_game_xidzach,
				R.drawable.icon_game_xidzach_pressed);
		itemsContainer.addItem(R.string.game_text_maubinh, 15,
				R.drawable.icon_game_maubinh,
				R.drawable.icon_game_maubinh_pressed);
		itemsContainer
				.addItem(R.string.game_text_xeng, 7, R.drawable.icon_game_xeng,
						R.drawable.icon_game_xeng_pressed);
		itemsContainer.addItem(R.string.game_text_caothu, 10,
				R.drawable.icon_leaderboard,
				R.drawable.icon_leaderboard_pressed);
		itemsContainer.addItem(R.string.game_text_thongbao,
				9, R.drawable.icon_loalang,
				R.drawable.icon_loalang_pressed);
		itemsContainer.addItem(R.string.game_text_shop,
				11,
				R.drawable.icon_shop, R.drawable.icon_shop_pressed);
		itemsContainer
				.addItem(R.string.game_text_xoso,
						8,
						R.drawable.icon_xoso, R.drawable.icon_xoso_pressed);
		itemsContainer.addItem(R.string.game_text_mxh,
				12, R.drawable.icon_mxh,
				R.drawable.icon_mxh_pressed);
		if( GameConfig.hasEvent){

			// Code 13 has no case in handleItemSelected, so tapping this entry shows the
			// in-development message; it passes -1 for the pressed image.
			itemsContainer.addItem(R.string.game_text_banghoi, 13,
					R.drawable.icon_banghoi, -1);
		}
		itemsContainer
				.setListener(new MainItemsSelectListener(this));
		
		return views;
	}

	// Handles a tap on a main screen item by its action code.
	static void handleItemSelected(MainItemsFragment fragment, int action) {
		switch (action) {
		// Card games open through SendCodeRunnable, which is given the code.
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 14:
		case 15:
			ClientUtils.runOnGameActivity(fragment.itemsContainer,
					new SendCodeRunnable(fragment, action));
			break;
		case 7:
			// Code 7 both queues SendCode7Runnable on the game activity and opens the client
			// screen directly.
			ClientUtils.runOnGameActivity(fragment.itemsContainer,
					new SendCode7Runnable(fragment));
			fragment.startActivity(new Intent(fragment.getActivity(),
					XengClientActivity.class));
			break;
		case 8:
			fragment.startActivity(new Intent(fragment.getActivity(),
					LotteResultActivity.class));
			break;
		case 9:
			fragment.startActivity(new Intent(fragment.getActivity(),
					EventHtmlListActivity.class));
			break;
		case 10:
			fragment.startActivity(new Intent(fragment.getActivity(),
					LeaderBoardMainActivity.class));
			break;
		case 11:
			fragment.startActivity(new Intent(fragment.getActivity(),
					ShoppingActivity.class));
			break;
		case 12:
			// Try the Facebook app's page URI first. If nothing can handle it, startActivity
			// throws and the web view of facebookUrl opens instead.
			try {
				String pageUri = "fb://page/"
						+ fragment.getResources().getString(R.string.face_book_page_id);
				fragment.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(pageUri)));
			} catch (Exception e) {
				Intent intent = new Intent(fragment.getActivity(),
						WebViewFullActivity.class);
				intent.putExtra("page", GameConfig.facebookUrl);
				fragment.startActivity(intent);
			}
			break;
		case 17: {
			// recommendChan is read as mode;package;message and needs at least three parts,
			// otherwise the request is sent directly. Example: "suggest;p;m" with package p
			// missing shows the confirm dialog; with p installed, it falls through and sends the
			// request.
			String[] parts = GameConfig.recommendChan.split(";");
			if (parts != null && parts.length > 2) {
				String mode = parts[0];
				String packageName = parts[1];
				String message = parts[2];
				// Mode matching ignores case, so "SUGGEST" also counts.
				if (mode.equalsIgnoreCase("suggest")
						&& !ClientUtils.isPackageInstalled(fragment.getActivity(), packageName)) {
					MessageDialog confirmDialog = new MessageDialog(fragment.getActivity(),
							R.layout.dlg_confirm, DialogType.Confirm, message);
					confirmDialog.show();
					confirmDialog.setResultListener(new ConfirmDialogListener(
							fragment, confirmDialog, packageName));
					// The break skips SendCode17Runnable, so the dialog's listener decides what happens
					// next.
					break;
				}
				// Force mode shows the dialog with CopyDialogListener whether or not the package
				// is installed, and it also skips the request.
				if (mode.equalsIgnoreCase("force")) {
					MessageDialog confirmDialog = new MessageDialog(fragment.getActivity(),
							R.layout.dlg_confirm, DialogType.Confirm, message);
					confirmDialog.show();
					confirmDialog.setResultListener(new CopyDialogListener(
							fragment, confirmDialog, packageName));
					break;
				}
			}
			// Reached when the config has fewer than three parts, when the mode is neither suggest
			// nor force, or when suggest finds the package installed.
			ClientUtils.runOnGameActivity(fragment.itemsContainer,
					new SendCode17Runnable(fragment));
			break;
		}
		case 18:
			fragment.startActivity(new Intent(fragment.getActivity(),
					DropwordActivity.class));
			break;
		default:
			// Any code without a case lands here and only shows a message.
			MessageUtils.showMessage(fragment.getActivity(), R.string.game_text_developing);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The badge count comes from MainActivity.currentTab each time the fragment resumes.
		setBadgeCount(MainActivity.currentTab);
	}
	
	/**
	 * Needs itemsContainer from onCreateView. A positive count shows the notice button with the
	 * number and an alpha animation; zero or a negative count clears the animation and hides the
	 * button with INVISIBLE, which keeps its layout space.
	 */
	public final void setBadgeCount(int count) {
		Animation anim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.anim_alpha);
		Button badgeButton = itemsContainer.getNoticeButton();
		if (count > 0) {
			badgeButton.setVisibility(View.VISIBLE);
			badgeButton.setText(String.valueOf(count));
			badgeButton.setAnimation(anim);
		} else {
			badgeButton.clearAnimation();
			badgeButton.setVisibility(View.INVISIBLE);
		}
	}

}
