/*
 * Lists notice records, one row per NoticeRecord, showing the title in bold, the creation date
 * formatted by ClientUtils and an icon that depends on whether the notice was read. The list is
 * held by reference, so changes to it appear only after the adapter is notified.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.model.NoticeRecord;
import archer.client.utils.ClientUtils;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class EventListAdapter extends BaseAdapter {
	private List<NoticeRecord> events;
	private LayoutInflater inflater;

	public EventListAdapter(Context context, List<NoticeRecord> events) {
		super();
		this.events = events;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return events.size();
	}

	public Object getItem(int position) {
		return events.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The bold typeface is set once at inflation; it stays on the TextView when the row is
	 * recycled, so binding does not set it again.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		EventHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.eventhtml_item, null);

			holder = new EventHolder();
			holder.title = convertView.findViewById(R.id.tv_eventtitle);
			holder.title.setTypeface(null, Typeface.BOLD);
			holder.date = convertView.findViewById(R.id.tv_lastupdatedate);
			holder.statusIcon = convertView.findViewById(R.id.img_msg_status);

			convertView.setTag(holder);
		} else
			holder = (EventHolder) convertView.getTag();
		
		NoticeRecord event = events.get(position);
		// The status icon is shown when isRead returns true and hidden otherwise; INVISIBLE keeps
		// its space in the layout.
		holder.statusIcon.setVisibility(event.isRead() ? View.VISIBLE : View.INVISIBLE);
		holder.title.setText(event.getTitle());
		holder.date.setText(ClientUtils.formatDate(event.getCreatedAt()));

		return convertView;
	}
}
