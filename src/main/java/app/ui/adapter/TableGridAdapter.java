/*
 * Fills a grid of game tables for one table size, given at construction. Each cell is inflated
 * once and its five views cached in a TableItemHolder tag. It is then rebound from the TaskSlot at
 * its position: bet amount, slot count, started marker, table image and lock marker. The image
 * comes from imageIds, indexed by the slot's capacity value and a column chosen from the table
 * size.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.model.TaskSlot;
import archer.client.utils.ClientUtils;
import archer.client.utils.TableSize;
import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;

public final class TableGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<TaskSlot> tables;
	private TableSize tableType;
	/**
	 * Rows are indexed by capacity and columns by size, TABLE2, TABLE4 and TABLE6 in that order.
	 * The TABLE2 column has images in rows 0 to 2, TABLE4 in 0 to 4 and TABLE6 in 0 to 6, and
	 * every other cell is 0.
	 */
	private int[][] imageIds = new int[][] {
			{ R.drawable.icon_table2_0, R.drawable.icon_table4_0,
					R.drawable.icon_table6_0 },
			{ R.drawable.icon_table2_1, R.drawable.icon_table4_1,
					R.drawable.icon_table6_1 },
			{ R.drawable.icon_table2_2, R.drawable.icon_table4_2,
					R.drawable.icon_table6_2 },
			{ 0, R.drawable.icon_table4_3, R.drawable.icon_table6_3 },
			{ 0, R.drawable.icon_table4_4, R.drawable.icon_table6_4 },
			{ 0, 0, R.drawable.icon_table6_5 },
			{ 0, 0, R.drawable.icon_table6_6 } };

	public TableGridAdapter(Context context, ArrayList<TaskSlot> tables,
			TableSize tableType) {
		this.context = context;
		this.tables = tables;
		this.tableType = tableType;
	}

	@Override
	public final int getCount() {
		return tables.size();
	}

	@Override
	public final Object getItem(int position) {
		return tables.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View rowView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TableItemHolder holder = null;
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.table_item, null);
			holder = new TableItemHolder();
			holder.maxPlayers = (TextView) rowView
					.findViewById(R.id.tv_maxNumPlayers);
			holder.betMoney = (TextView) rowView
					.findViewById(R.id.tv_itemtable_betmoney);
			holder.tableImage = (ImageView) rowView
					.findViewById(R.id.grid_item_image);
			holder.lockIcon = rowView.findViewById(R.id.img_lock_table);
			holder.startedIcon = rowView.findViewById(R.id.img_game_started);
			rowView.setTag(holder);
		} else
			holder = (TableItemHolder) rowView.getTag();
		TaskSlot table = this.tables.get(position);
		// A null entry skips all binding, and the cell is returned as inflated or recycled.
		if (table != null) {
			// Set money
			if (table.getEndHour() == 0) {
				// INVISIBLE keeps the bet field's space in the layout, while the slot count below
				// uses GONE and gives up its space.
				holder.betMoney.setVisibility(TextView.INVISIBLE);
			} else {
				holder.betMoney.setVisibility(TextView.VISIBLE);
				holder.betMoney.setText(ClientUtils.formatShortNumber(table
						.getEndHour()));
			}
			// Set slot count. Do not show when the value is -1 or equal to
			// total slot. For example, if the slot count of table 4 is 4, then
			// do not show it
			byte slotCount = table.getRank();
			if (slotCount == -1 || slotCount == this.tableType.getSize()) {
				holder.maxPlayers.setVisibility(TextView.GONE);
			} else {
				holder.maxPlayers.setVisibility(TextView.VISIBLE);
				holder.maxPlayers.setText(String.valueOf(slotCount));
			}
			// Set started icon
			if (table.isRepeatable()) {
				holder.startedIcon.setVisibility(ImageView.VISIBLE);
			} else {
				holder.startedIcon.setVisibility(ImageView.GONE);
			}
			int index = 0;
			// Any size other than the three listed falls back to column 0.
			switch (this.tableType) {
			case TABLE2:
				index = 0;
				break;
			case TABLE4:
				index = 1;
				break;
			case TABLE6:
				index = 2;
				break;
			default:
				index = 0;
				break;
			}
			// Set table icon
			int resId = this.imageIds[table.getCapacity()][index];
			holder.tableImage.setImageResource(resId);
			// Set lock icon
			if (table.isVisible()) {
				holder.lockIcon.setVisibility(ImageView.VISIBLE);
			} else {
				holder.lockIcon.setVisibility(ImageView.GONE);
			}
		}
		return rowView;
	}
}
