/*
 * Shows the friend list, one row per FlaggedEntry, and lets other code remove entries, clear their
 * pending-request flag or update the selected friend's online state. Row buttons carry the
 * friend's name in their tag. The accept button's listener stores that name in selectedId, which
 * updateFriendStatus later uses to find the friend. Lookups by name ignore case and take the first
 * match.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.model.FlaggedEntry;
import archer.client.utils.ClientUtils;
import archer.client.utils.WealthTitles;
import archer.common.ItemCatalog;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class FriendListAdapter extends BaseAdapter {
	private List<FlaggedEntry> friends;
	private LayoutInflater inflater;
	String selectedId;

	public FriendListAdapter(Context context, List<FlaggedEntry> friends) {
		super();
		this.friends = friends;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return friends.size();
	}

	public Object getItem(int position) {
		return friends.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Views are looked up again on every bind, because no holder is cached.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = (View) inflater.inflate(R.layout.friendlist_item, null);
		}
		
		TextView name = convertView.findViewById(R.id.tv_player_username);
		TextView level = convertView.findViewById(R.id.tv_player_class);
		TextView money = convertView.findViewById(R.id.tv_player_money);
		ImageView avatar = convertView.findViewById(R.id.img_player_avatar);
		TextView status = convertView.findViewById(R.id.tv_zone);
		Button join = convertView.findViewById(R.id.btn_join);
		ImageView reqReceived = convertView.findViewById(R.id.img_received_request);
		Button accept = convertView.findViewById(R.id.btn_accept);
		Button reject = convertView.findViewById(R.id.btn_reject);
		
		// Every optional control is hidden first, so a recycled row never keeps buttons or a
		// status text from the friend it showed before.
		join.setVisibility(View.GONE);
		accept.setVisibility(View.GONE);
		reject.setVisibility(View.GONE);
		status.setVisibility(View.GONE);
		reqReceived.setVisibility(View.GONE);
		
		FlaggedEntry entry = friends.get(position);
		// New listeners are attached on every bind; each one reads the friend's name from the tag
		// set just below it.
		accept.setOnClickListener(new FriendClickListener(this));
		reject.setOnClickListener(new PrimaryClickListener(this));
		join.setOnClickListener(new SecondaryClickListener(this));
		
		accept.setTag(entry.getName());	
		reject.setTag(entry.getName());
		join.setTag(entry.getName());
		
		name.setText(entry.getName());
		level.setText(WealthTitles.getLevelTitle(entry.getLevel()));
		money.setText(ClientUtils.formatWithSeparators(entry.getLevel()));
		String url = ItemCatalog.getInstance().getByIndex(entry.getCode()).getPlayerName();
		avatar.setImageDrawable(ClientUtils.loadItemIcon(convertView.getContext(), url));
		// A pending request shows the request icon with accept and reject and no status text. An
		// active friend shows online, replaced by the game title and the join button when
		// getLevel2 is not -1. Anyone else shows offline.
		if (entry.isFlagged()) {
			reqReceived.setImageResource(R.drawable.friend_request_received);
			reqReceived.setVisibility(View.VISIBLE);
			accept.setVisibility(View.VISIBLE);
			reject.setVisibility(View.VISIBLE);
		} else if (entry.isActive()){
			status.setText(R.string.online);
			status.setVisibility(View.VISIBLE);
			if (entry.getLevel2() != -1) {
				String gr = convertView.getContext().getResources().getString(R.string.play_game);
				String str = String.format(gr, ClientUtils.getGameTitle(convertView.getContext(), entry.getLevel2()));
				status.setText(str);
				join.setVisibility(View.VISIBLE);
			}
		} else {
			status.setText(R.string.offline);
			status.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Does nothing when no friend has that name, ignoring case; otherwise it removes the first
	 * match from the shared list and refreshes the rows.
	 */
	public void removeFriend(String playerName) {
		FlaggedEntry friend = this.findFriend(playerName);
		if (friend != null) {
			friends.remove(friend);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Clears the pending-request flag of the first friend matching the name, ignoring case, so
	 * that row rebinds with the online or offline status instead of the accept and reject buttons.
	 */
	public void refreshFriend(String playerName) {
		FlaggedEntry friend = this.findFriend(playerName);
		if (friend != null) {
			friend.clearFlag();
			notifyDataSetChanged();
		}
	}
	
	private FlaggedEntry findFriend(String playerName) {
		for (FlaggedEntry friend : friends) {
			if (friend.getName().equalsIgnoreCase(playerName)) {
				return friend;
			}
		}
		return null;
	}

	public void setSelectedId(String selectedId) {
		this.selectedId = selectedId;
	}

	/**
	 * Applies to the friend named by selectedId, which FriendClickListener or setSelectedId must
	 * set first; if it is null or unmatched, nothing changes.
	 */
	public void updateFriendStatus(boolean status, byte level) {
		FlaggedEntry friend = this.findFriend(selectedId);
		if (friend != null) {
			friend.setActive(status);
			friend.setLevel(level);
			notifyDataSetChanged();
		}
	}
}
