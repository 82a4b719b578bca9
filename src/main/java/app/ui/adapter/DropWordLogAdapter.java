/*
 * Lists drop-word log entries. Each row shows an announcement line, a line describing either a
 * top-up or a game win, and how long ago the event happened. Rows are inflated once and their
 * three TextViews cached in a DropWordHolder tag. Each row is then rebound from the PlayerInfo2 at
 * its position.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import archer.client.utils.ClientUtils;
import archer.common.PlayerInfo2;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class DropWordLogAdapter extends BaseAdapter {

	private List<PlayerInfo2> dropWords;
	private Context context;
	private LayoutInflater inflater;

	public DropWordLogAdapter(Context context, List<PlayerInfo2> dropWords) {
		this.context = context;
		this.dropWords = dropWords;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return dropWords.size();
	}

	@Override
	public final Object getItem(int position) {
		return dropWords.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DropWordHolder holder = new DropWordHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_log_dropword, null);
			holder.line1 = (TextView) convertView
					.findViewById(R.id.tv_dropword_row1);
			holder.line2 = (TextView) convertView
					.findViewById(R.id.tv_dropword_row2);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_dropwordtime);
			convertView.setTag(holder);
		} else {
			holder = (DropWordHolder) convertView.getTag();
		}
		PlayerInfo2 item = dropWords.get(position);
		// Both text lines come from string resources used as format templates and are passed
		// through Html.fromHtml, so those resources may contain markup.
		String line1 = String
				.format(context.getString(R.string.player_get_dropword),
						item.getToken(), item.getName().toUpperCase());
		// The level byte selects the second line. Any value other than the two top-up codes goes
		// to ClientUtils.getGameTitle as a game type, and the score fills the amount.
		byte type = item.getLevel();
		int number = item.getScore();
		String line2;
		// 126: top-up by SMS, 127: top-up by scratch card, otherwise a game type
		if (type == 126) {
			line2 = String.format(
					context.getString(R.string.thanhtich_dropword_naptien),
					"Tin nhắn", number);
		} else if (type == 127) {
			line2 = String.format(
					context.getString(R.string.thanhtich_dropword_naptien),
					"Thẻ Cào", number);
		} else {
			String gameName = ClientUtils.getGameTitle(context, type);
			line2 = String.format(
					context.getString(R.string.thanhtich_dropword_wingame),
					number, gameName);
		}
		holder.line1.setText(Html.fromHtml(line1));
		// The amount is divided by 1000 into whole seconds and shown at one granularity, with
		// leftover seconds dropped: 45000 gives 45 seconds, 150000 gives 2 minutes, and 5430000
		// gives 1 hour 30 minutes.
		int duration = (int) (item.getAmount() / 1000);
		int hours = duration / 3600;
		String text = "";
		if (hours == 0) {
			int minutes = duration / 60;
			if (minutes == 0) {
				// Minutes is zero in this branch, so this equals duration.
				int seconds = duration - 60 * minutes;
				text = String.format("%d giây trước", seconds);
			} else {
				text = String.format("%d phút trước", minutes);
			}
		} else {
			int minutes = (duration - 3600 * hours) / 60;
			text = String.format("%d giờ %d phút trước", hours, minutes);
		}
		holder.time.setText(text);
		holder.line2.setText(Html.fromHtml(line2));
		return convertView;
	}
}
