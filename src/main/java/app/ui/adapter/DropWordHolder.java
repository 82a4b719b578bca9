package app.ui.adapter;

import android.widget.TextView;

/**
 * Caches the two text lines and the time view of one log row.
 */
final class DropWordHolder {
	TextView line1;
	TextView line2;
	TextView time;
}
