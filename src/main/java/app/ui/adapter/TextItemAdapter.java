/*
 * Shows news items as single lines of text, one row per NewsItem, reusing a recycled row when one
 * is given.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import archer.client.model.NewsItem;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class TextItemAdapter extends BaseAdapter {
	private List<NewsItem> items;
	LayoutInflater inflater;

	public TextItemAdapter(Context context, List<NewsItem> items) {
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = inflater.inflate(R.layout.item_lv, null);
		} else {
			view = convertView;
		}
		// The item_lv layout's root must be a TextView, since the whole row view is cast to one.
		TextView tv = (TextView) view;
		NewsItem item = items.get(position);
		// Only getText is read from the NewsItem.
		tv.setText(item.getText());
		return view;
	}
}
