/*
 * Builds list rows from two parallel sources, a title array and a TypedArray of drawable
 * resources, pairing them by position. The title array alone fixes the row count.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

public final class IconListAdapter extends BaseAdapter {

	private Context context;
	private String[] titles;
	private TypedArray icons;

	public IconListAdapter(Context context, String[] titles,
			TypedArray icons) {
		this.context = context;
		this.titles = titles;
		this.icons = icons;
	}

	@Override
	public final View getView(int position, View rowView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row caches its title and icon views as its tag; a recycled row takes its holder
		// from the tag instead.
		IconTextHolder holder = new IconTextHolder();
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.list_item_layout, null);
			holder.title = rowView.findViewById(R.id.tv_title);
			holder.icon = rowView.findViewById(R.id.img_icon);
			rowView.setTag(holder);
		} else
			holder = (IconTextHolder)rowView.getTag();
		holder.title.setText(this.titles[position]);
		// The icons array needs a resource at every title position; getResourceId returns the -1
		// default where it has none.
		holder.icon.setImageResource(this.icons.getResourceId(position, -1));
		return rowView;
	}

	@Override
	public final int getCount() {
		return this.titles.length;
	}

	@Override
	public final Object getItem(int position) {
		return this.titles[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
}
