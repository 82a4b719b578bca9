/*
 * Base for adapters over a list of integers, supplying count and item lookup while subclasses
 * build the row views.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class IntegerListAdapter extends BaseAdapter {

	protected List<Integer> items;
	protected Context context;

	public IntegerListAdapter(Context context, List<Integer> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The id is the stored value itself, not the position, so duplicate values give duplicate ids.
	 */
	@Override
	public long getItemId(int position) {
		return items.get(position);
	}
}
