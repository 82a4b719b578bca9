/*
 * View holder for one RewardTypeAdapter row: its title and icon views.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RewardTypeHolder {
	TextView title;
	ImageView icon;
}
