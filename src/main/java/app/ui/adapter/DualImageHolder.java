/*
 * Caches a row's two labels and two icons for view reuse through setTag.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class DualImageHolder {
	TextView leftLabel, rightLabel;
	ImageView leftIcon, rightIcon;
}
