/*
 * View holder caching every view of one DailyTaskAdapter row so recycled rows skip the view
 * lookups.
 */
package app.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class DailyTaskHolder {
	TextView title, bonus, currentResult, completedLabel, doingLabel;
	Button getBonusButton;
	ImageView icon;
}
