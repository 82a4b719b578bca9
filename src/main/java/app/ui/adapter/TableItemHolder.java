/*
 * Caches the five views of a table cell, kept as the cell's tag.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TableItemHolder {
	TextView maxPlayers;
	TextView betMoney;
	ImageView tableImage;
	ImageView lockIcon;
	ImageView startedIcon;
}
