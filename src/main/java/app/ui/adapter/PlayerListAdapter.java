/*
 * Binds player entries to list rows showing the name, a money figure and an avatar image. Rows are
 * inflated once with their views cached in a PlayerItemHolder tag. The avatar is found by looking
 * up the player's code in the shared ItemCatalog and loading that item's icon by name.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.utils.ClientUtils;
import archer.common.ItemCatalog;
import archer.common.PlayerInfo;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

/**
 * Bind player informations to a player item
 * 
 */
public final class PlayerListAdapter extends BaseAdapter {

	private Context context;
	private List<PlayerInfo> players;
	private LayoutInflater inflater;

	public PlayerListAdapter(Context context, List<PlayerInfo> players) {
		this.context = context;
		this.players = players;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return players.size();
	}

	@Override
	public final Object getItem(int position) {
		return players.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View rowView, ViewGroup parent) {
		PlayerItemHolder holder = new PlayerItemHolder();
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.playerinfo_item, null);
			holder.username = (TextView) rowView
					.findViewById(R.id.tv_player_username);
			holder.money = (TextView) rowView
					.findViewById(R.id.tv_player_money);
			holder.avatar = (ImageView) rowView
					.findViewById(R.id.img_player_avatar);
			rowView.setTag(holder);
		} else {
			holder = (PlayerItemHolder) rowView.getTag();
		}
		PlayerInfo player = this.players.get(position);
		holder.username.setText(player.getName());
		// The money figure is the player's level value, grouped by
		// ClientUtils.formatWithSeparators and suffixed with a dollar sign.
		holder.money.setText(ClientUtils.formatWithSeparators(player
				.getLevel()) + "$");
		// getByIndex must return an entry for the player's code, since getPlayerName is called on
		// its result at once.
		String name = ItemCatalog.getInstance().getByIndex(player.getCode())
				.getPlayerName();
		// The icon is set as the background of the ImageView rather than as its image.
		Drawable avatar = ClientUtils.loadItemIcon(context, name);
		holder.avatar.setBackgroundDrawable(avatar);
		return rowView;
	}
}
