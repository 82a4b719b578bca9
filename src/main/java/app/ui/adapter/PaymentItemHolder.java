/*
 * Caches the title, description and icon views of a payment row.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PaymentItemHolder {
	TextView title, description;
	ImageView icon;
}
