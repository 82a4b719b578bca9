/*
 * Fills a grid of rooms, each cell showing a room label and a progress bar colored by the room's
 * percentage. The percentage is the second value of the room's IntPair, and the room number shown
 * is the grid position plus one.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import archer.client.model.IntPair;
import archer.common.Tier;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class RoomGridAdapter extends BaseAdapter {

	private Context context;
	private List<IntPair> rooms;
	private LayoutInflater inflater;
	private Tier roomFilter;
	private String roomLabel;

	public RoomGridAdapter(Context context, List<IntPair> rooms,
			Tier roomFilter) {
		this.context = context;
		this.rooms = rooms;
		inflater = LayoutInflater.from(context);
		this.roomFilter = roomFilter;
		roomLabel = this.context.getResources().getString(R.string.room_text);
	}

	@Override
	public final int getCount() {
		return rooms.size();
	}

	@Override
	public final Object getItem(int position) {
		return rooms.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View rowView, ViewGroup parent) {
		IntPair room = rooms.get(position);
		// A new cell is inflated on every call and rowView is overwritten, so cells are not
		// recycled.
		rowView = inflater.inflate(R.layout.grid_room_item, null);
		TextView roomId = rowView.findViewById(R.id.tv_roomid);
		ProgressBar bar = (ProgressBar) rowView
				.findViewById(R.id.pb_roompercent);
		int percent = room.getSecond();
		// Below 50 the bar is green, from 50 to 79 yellow, and 80 or more red; for example, 65
		// selects yellow.
		if (percent < 50) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.progress_bg_green);
			bar.setProgressDrawable(drawable);
		} else if (percent >= 50 && percent < 80) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.progress_bg_yellow);
			bar.setProgressDrawable(drawable);
		} else {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.progress_bg_red);
			bar.setProgressDrawable(drawable);
		}
		bar.setProgress(percent);
		// The label is the room_text string, a space and the 1-based position, so position 2 shows
		// that text followed by 3.
		roomId.setText(new StringBuilder(roomLabel).append(" ")
				.append(String.valueOf(position + 1)).toString());
		return rowView;
	}
}
