/*
 * Caches a list row's title and icon views, stored as the row's tag.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class IconTextHolder {
	TextView title;
	ImageView icon;
}
