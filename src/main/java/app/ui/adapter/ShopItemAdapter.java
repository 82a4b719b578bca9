/*
 * Shows shop items as icons, loading each by the item's name through ClientUtils and falling back
 * to the default_avatar drawable when none loads. Avatar-type items get a border background.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import archer.client.utils.ClientUtils;
import archer.common.Seat;
import archer.common.types.ItemType;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class ShopItemAdapter extends BaseAdapter {

	private Context context;
	private List<Seat> items;
	private LayoutInflater inflater;

	public ShopItemAdapter(Context context, List<Seat> items) {
		this.context = context;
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
	public final View getView(int position, View rowView, ViewGroup parent) {
		// Only a missing row is inflated; a recycled row keeps its layout, the same
		// player_possession_item the possession list uses.
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.player_possession_item, null);
		}
		Seat item = items.get(position);
		// The image view is looked up on each bind, since no holder is cached.
		ImageView iconImg = rowView.findViewById(R.id.img_shopitem);
		Drawable icon = ClientUtils.loadItemIcon(context, item.getPlayerName());
		iconImg.setImageDrawable(icon == null ? context.getResources()
				.getDrawable(R.drawable.default_avatar) : icon);
		if (item.getTable() == ItemType.Avatar) {
			iconImg.setBackgroundResource(R.drawable.image_border);
		} else {
			iconImg.setBackgroundResource(0);
		}
		return rowView;
	}
}
