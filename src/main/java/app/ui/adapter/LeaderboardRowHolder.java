/*
 * Holds one leaderboard row's child views, kept as the row's tag so recycled rows skip the view
 * lookups.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class LeaderboardRowHolder {
	ImageView avatar;
	ImageView positionImage;
	ImageView experienceIcon;
	TextView credits;
	TextView experience;
	TextView level;
	TextView name;
	TextView positionTitle;
}
