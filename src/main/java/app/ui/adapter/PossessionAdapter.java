/*
 * Shows a player's owned items as icons, loading each icon by the item's name through ClientUtils
 * and framing avatar items with a border.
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
import archer.common.TimedSeat;
import archer.common.types.ItemType;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class PossessionAdapter extends BaseAdapter {

	private Context context;
	private List<TimedSeat> items;
	private LayoutInflater inflater;

	public PossessionAdapter(Context context, List<TimedSeat> items) {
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
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.player_possession_item, null);
		}
		// No holder is cached, so the image view is looked up again on every bind.
		ImageView iconImg = rowView.findViewById(R.id.img_shopitem);
		TimedSeat item = items.get(position);
		// Whatever loadItemIcon returns, null included, is set directly as the image.
		Drawable icon = ClientUtils.loadItemIcon(context, item.getPlayerName());
		iconImg.setImageDrawable(icon);
		if (item.getTable() == ItemType.Avatar) {
			iconImg.setBackgroundResource(R.drawable.image_border);
		} else {
			// Resource 0 clears the background, so a recycled row that last showed an avatar loses
			// its border.
			iconImg.setBackgroundResource(0);
		}
		return rowView;
	}
}
