/*
 * Shows a settings list and acts on taps: it opens a help page, toggles sound or vibration flags
 * kept in the "ArcherPrefsFile" preferences, opens a mail app to the support address, or shows a
 * change-password dialog. ListViewFragment calls loadItems and createAdapter while building the
 * view, and it routes item clicks to onClick here. The only state held across calls is the
 * password dialog, which onStop and onDestroy dismiss if it is still showing.
 */
package ab.bc.ui;

import app.ui.adapter.ConfigListAdapter;
import app.dialog.ChangePasswordDialog;
import app.dialog.DialogType;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.WebViewActivity;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;

public class ConfigListFragment extends ListViewFragment implements AdapterView.OnItemClickListener {
	private ChangePasswordDialog dialog;
	
	@Override
	public void onClick(AdapterView<?> parent, View view, int position, long id) {
		View itemView = view;
		// The id is used as a MenuItem ordinal, so the adapter must return the code that loadItems
		// stored; an id outside the enum range throws ArrayIndexOutOfBoundsException.
		MenuItem menuItem = MenuItem.values()[(int) id];
		SharedPreferences prefs = getActivity().getSharedPreferences(
				"ArcherPrefsFile", 0);
		switch (menuItem) {
		case HELP:
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			
			intent.putExtra("START_PAGE_URL_KEY",
					WebViewActivity.getIndexUrl());

			startActivity(intent);
			break;
		case SOUND:
			// An unset flag reads as true, so the first tap stores false and redraws the row with
			// status false, which means the sound-off icon next to the label offering to turn
			// sound on.
			boolean soundOn = prefs.getBoolean("setsound", true);

			prefs.edit().putBoolean("setsound", !soundOn).commit();
			updateItemView(itemView, !soundOn, menuItem.getCode());
			break;
		case VIBRATOR:
			boolean vibOn = prefs.getBoolean("setvibrator", true);

			prefs.edit().putBoolean("setvibrator", !vibOn)
					.commit();
			updateItemView(itemView, !vibOn, menuItem.getCode());
			break;
		case SUPPORT:
			Intent gotoMail = new Intent(Intent.ACTION_SENDTO);
			gotoMail.setData(Uri.parse("mailto:"
					+ Uri.encode("support@mail.example")));
			// If no app answers a mailto SENDTO intent, falls back to a generic SEND of type
			// message/rfc822 wrapped in a chooser, so the user can still pick an app that handles
			// mail.
			if (getActivity().getPackageManager()
					.queryIntentActivities(gotoMail, 0).isEmpty()) {
				Intent gotoMail2 = new Intent(Intent.ACTION_SEND);
				gotoMail2.setType("message/rfc822");
				gotoMail2.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "support@mail.example" });
				gotoMail = Intent.createChooser(
						gotoMail2,
						((BaseActivity) getActivity())
								.getString(R.string.context_menu_send_mail));
			}

			getActivity().startActivity(gotoMail);
			break;
		case UPDATE_PASSWORD:
			String title = getResources().getString(R.string.update_password_title);
			
			dialog = new ChangePasswordDialog(getActivity(), DialogType.Confirm,
					title);

			WindowManager.LayoutParams lp;
			lp = new WindowManager.LayoutParams();
			// The layout is copied from the dialog's window before show() but applied only after
			// it, making the dialog fill the width, wrap its height and sit centred.
			lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  
            lp.gravity = Gravity.CENTER; 
			
			dialog.show();
			
			dialog.getWindow().setAttributes(lp);
			break;
		default:
			break;
		}
	}

	/**
	 * Picks the icon and label for a toggle row from its new state, and the label names the
	 * opposite action. itemCode is used as a MenuItem ordinal; only SOUND and VIBRATOR rows are
	 * handled.
	 */
	private static void updateItemView(View view, boolean status, int itemCode) {
		int drawableId = 0;
		int textId = 0;

		MenuItem menuItem = MenuItem.values()[(int) itemCode];

		switch (menuItem) {
		case SOUND:
			if (status) {
				drawableId = R.drawable.help_sound_icon;
				textId = R.string.config_text_sound_off;
			} else {
				drawableId = R.drawable.help_sound_off_icon;
				textId = R.string.config_text_sound_on;
			}
			break;
		case VIBRATOR:
			if (status) {
				drawableId = R.drawable.help_vibration_icon;
				textId = R.string.config_text_vibration_off;
			} else {
				drawableId = R.drawable.help_vibration_off_icon;
				textId = R.string.config_text_vibration_on;
			}
			break;
		default:
			break;
		}
		final TextView item = view.findViewById(R.id.tv_title);
		final ImageView icon = view.findViewById(R.id.img_icon);

		item.setText(textId);
		icon.setImageResource(drawableId);
	}

	@Override
	protected final BaseAdapter createAdapter() {
		return new ConfigListAdapter(getActivity(), items);
	}

	@Override
	protected final void loadItems() {
		// Each MenuItem adds its code in declaration order, with no filtering.
		items = new ArrayList<Integer>();

		for (MenuItem menu : MenuItem.values()) {
			items.add(menu.getCode());
		}
	}
	
	@Override
	public void onDestroy() {
		// A showing password dialog is dismissed here so it does not stay attached to the window
		// once the fragment stops or is destroyed.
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
