/*
 * Binds the settings menu rows, one per MenuItem constant, using the inflater context inherited
 * from IntegerListAdapter. The sound and vibration rows read their current state from the
 * "ArcherPrefsFile" shared preferences each time a row is bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ab.bc.ui.MenuItem;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class ConfigListAdapter extends IntegerListAdapter {

    public ConfigListAdapter(Context context, List<Integer> items) {
        super(context, items);
    }

    /**
     * Inflates the row once and keeps a ConfigHolder in its tag; a recycled view reuses that
     * holder and does not search its views again.
     */
    public final View getView(int position, View view, ViewGroup parent) {
        LayoutInflater layoutinflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConfigHolder holder = new ConfigHolder();
        if (view == null) {
            view = layoutinflater.inflate(R.layout.list_item_layout, null);
            holder.title = view.findViewById(R.id.tv_title);
            holder.icon = view.findViewById(R.id.img_icon);
            view.setTag(holder);
        } else {
        	holder = (ConfigHolder) view.getTag();
        }
        SharedPreferences prefs = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        // The list position is used directly as the MenuItem ordinal, so the row order follows the
        // enum declaration and a position past the last constant throws.
        MenuItem configItem = MenuItem.values()[position];
        switch (configItem) {
		case HELP:
			holder.title.setText(configItem.getLabel());
			holder.icon.setImageResource(R.drawable.help_help_icon);
			break;
		case SUPPORT:
			holder.title.setText(configItem.getLabel());
			holder.icon.setImageResource(R.drawable.gmail_icon);	
			break;
		case UPDATE_PASSWORD:
			holder.title.setText(configItem.getLabel());
			holder.icon.setImageResource(R.drawable.icon_change_password);	
			break;
		case SOUND:
			// The preference defaults to true when unset; true shows the "sound off" text with the
			// sound-on icon, and false shows the opposite pair.
			boolean isMute = prefs.getBoolean("setsound", true);
    		holder.title.setText(isMute ? R.string.config_text_sound_off
					: R.string.config_text_sound_on);
    		holder.icon.setImageResource(isMute ? R.drawable.help_sound_icon
					: R.drawable.help_sound_off_icon);
			break;
		case VIBRATOR:
			// Uses the same pattern as sound: "setvibrator" defaults to true, and true pairs the
			// "vibration off" text with the vibration-on icon.
			boolean isVibrator = prefs.getBoolean("setvibrator", true);
    		holder.title.setText(isVibrator ? R.string.config_text_vibration_off
					: R.string.config_text_vibration_on);
    		holder.icon.setImageResource(isVibrator ? R.drawable.help_vibration_icon
					: R.drawable.help_vibration_off_icon);
			break;	
		}
        return view;
    }

}
