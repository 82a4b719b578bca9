/*
 * Caches the username, money and avatar views of a player row.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PlayerItemHolder {
	TextView username;
	TextView money;
	ImageView avatar;
}
