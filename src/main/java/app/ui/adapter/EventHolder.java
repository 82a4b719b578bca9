/*
 * View holder for one EventListAdapter row: its title, its date and its read-status icon.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class EventHolder {
	TextView title, date;
	ImageView statusIcon;
}
