/*
 * Backs an expandable list of per-game results: groups are NamedGroup entries and children are the
 * ResultWrapper items of each group. A child row shows the game's icon, up to three badges, the
 * level and its percent, the rank, wins, losses and best hand. Each badge image gets a
 * BadgeClickListener. That listener reads the static showInfoDialog flag, which each constructor
 * overwrites, so every instance shares the value from the latest construction.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.model.NamedGroup;
import archer.client.model.ResultWrapper;
import archer.client.utils.ClientUtils;
import archer.common.Achievement;
import archer.common.HonorResult;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class GameResultAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<NamedGroup> groups;
	/**
	 * Static and package-visible so BadgeClickListener can read it without a reference to an
	 * adapter instance.
	 */
	static boolean showInfoDialog;

	public GameResultAdapter(Context context, List<NamedGroup> groups, boolean showInfoDialog) {
		super();
		this.context = context;
		this.groups = groups;
		GameResultAdapter.showInfoDialog = showInfoDialog;
	}

	public int getGroupCount() {
		return groups.size();
	}

	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getItems().size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getItems().get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are plain positions, so they stay stable only while the group and item lists are not
	 * reordered.
	 */
	public boolean hasStableIds() {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		NamedGroup group = (NamedGroup) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inf.inflate(R.layout.groupgame_item, null);
		}
		TextView groupName = convertView.findViewById(R.id.tvGroup);
		groupName.setText(group.getName());
		
		ImageView arrow = convertView.findViewById(R.id.img_arrow);
		// The arrow points up for an expanded group and down for a collapsed one; it is reset on
		// every bind because group views are recycled.
		arrow.setImageResource(isExpanded ? R.drawable.spin_up : R.drawable.spin_down);	
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ResultWrapper result = (ResultWrapper) getChild(groupPosition, childPosition);
		if (convertView == null) {
			LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inf.inflate(R.layout.game_result_detail_item, null);
		}

		Achievement ach = result.getPayload();
		
		ImageView img = convertView.findViewById(R.id.img_game);
		int resourceId;
		// Maps the numeric game type to its icon; values with no case, such as 8 to 13 or 16, fall
		// back to the same icon as type 4.
		switch (ach.getGameType()) {
		case 0:
			resourceId = R.drawable.icon_game_phom;
			break;
		case 1:
			resourceId = R.drawable.icon_game_3cay;
			break;
		case 2:
			resourceId = R.drawable.icon_game_xito;
			break;
		case 3:
			resourceId = R.drawable.icon_game_poker;
			break;
		case 4:
			resourceId = R.drawable.icon_game_tlmn;
			break;
		case 5:
			resourceId = R.drawable.icon_game_xam;
			break;
		case 6:
			resourceId = R.drawable.icon_game_lieng;
			break;
		case 7:
			resourceId = R.drawable.icon_game_xeng;
			break;
		case 14:
			resourceId = R.drawable.icon_game_xidzach;
			break;
		case 15:
			resourceId = R.drawable.icon_game_maubinh;
			break;
		case 17:
			resourceId = R.drawable.icon_game_chan;
			break;
		default:
			resourceId = R.drawable.icon_game_tlmn;
			break;
		}
		img.setImageResource(resourceId);

		ImageView type1 = convertView.findViewById(R.id.img_badge_type1);
		ImageView type2 = convertView.findViewById(R.id.img_badge_type2);
		ImageView type3 = convertView.findViewById(R.id.img_badge_type3);
		List<HonorResult> badges = ach.getBadges();
		// When the list is present it must hold at least three badges, indexes 0 to 2, one for
		// each badge image; when it is null, a recycled row keeps the badge images and listeners
		// it already had.
		if (badges != null) {
			type1.setImageDrawable(ClientUtils.loadBadgeIcon(context, badges.get(0)));
			type1.setOnClickListener(new BadgeClickListener(this, context, badges.get(0)));
			
			type2.setImageDrawable(ClientUtils.loadBadgeIcon(context, badges.get(1)));
			type2.setOnClickListener(new BadgeClickListener(this, context, badges.get(1)));
			
			type3.setImageDrawable(ClientUtils.loadBadgeIcon(context, badges.get(2)));
			type3.setOnClickListener(new BadgeClickListener(this, context, badges.get(2)));
		}
		
		TextView level = convertView.findViewById(R.id.tv_level);
		// With level 3 and percent 40 this reads "3 + 40%"; the doubled percent sign prints a
		// literal %.
		String lvlInfo = String.format("%d + %d%%", ach.getLevel(), ach.getLevelPercent());
		level.setText(lvlInfo);
		
		TextView rank = convertView.findViewById(R.id.tv_rank_detail);
		String rankTitle = ClientUtils.getRankLabel(context, ach.getRank());
		rank.setText(rankTitle);
		
		TextView win = convertView.findViewById(R.id.tv_numWin);
		win.setText(String.valueOf(ach.getWinCount()));
		
		TextView lose = convertView.findViewById(R.id.tv_numLose);
		// Losses are derived rather than stored: 10 games played with 4 wins shows 6.
		lose.setText(String.valueOf(ach.getPlayCount() - ach.getWinCount()));
		
		TextView score = convertView.findViewById(R.id.tv_besthand);
		score.setText(ClientUtils.formatWithSeparators(ach.getBestHand()) + "$");
		
		return convertView;
	}

	/**
	 * Returns false so child rows cannot be selected; taps still reach the badge images through
	 * their own listeners.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
