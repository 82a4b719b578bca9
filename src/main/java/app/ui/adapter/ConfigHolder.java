/*
 * View holder caching the title and icon views of one ConfigListAdapter row.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ConfigHolder {
    TextView title;
    ImageView icon;
}
