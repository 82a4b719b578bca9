/*
 * Caches the five views of a mail row, kept as the row's tag.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MailItemHolder {
	TextView senderTitle;
	TextView username;
	TextView title;
	TextView time;
	ImageView openIcon;
}
