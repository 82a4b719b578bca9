/*
 * List adapter for a leaderboard of ItemInfo entries, one row per item in list order. The first
 * three rows show one of three supplied badge images, and later rows show a "#n" rank text. The
 * GameType given at construction picks the stats: DAI_GIA hides level and experience, NHIET_TINH
 * shows only a formatted experience text, and any other mode shows a level plus experience text.
 * Each avatar comes from the item catalog entry at the item's code, with a default image when no
 * icon loads.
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

import gamebai.phom.tienlen.xito.R;

import java.util.List;

import archer.client.utils.ClientUtils;
import archer.common.GameType;
import archer.common.ItemCatalog;
import archer.common.ItemInfo;

public final class LeaderboardAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<ItemInfo> items;
	private Drawable firstBadge;
	private Drawable secondBadge;
	private Drawable thirdBadge;
	/**
	 * Fixed at construction, so every row of one adapter takes the same stats branch in getView.
	 */
	private GameType mode;

	public LeaderboardAdapter(Context c, GameType st, List<ItemInfo> items,
			Drawable firstBadge, Drawable secondBadge, Drawable thirdBadge) {
		context = c;
		// Called before the badges and mode are assigned; it only stores the list and signals a
		// change.
		setItems(items);
		this.firstBadge = firstBadge;
		this.secondBadge = secondBadge;
		this.thirdBadge = thirdBadge;
		this.mode = st;
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int position, View cv, ViewGroup parentView) {
		// Items must be non-null, because both getCount and this lookup dereference the list.
		ItemInfo userItem = items.get(position);
		// A new holder is built on every call, but for a recycled row it is replaced by the one in
		// the row's tag.
		LeaderboardRowHolder holder = new LeaderboardRowHolder();
		View view = null;
		if (cv == null) {
			view = inflater.inflate(R.layout.leaderboard_item_row_info, null);
			holder.avatar = view.findViewById(R.id.playerImage);
			holder.name = view.findViewById(R.id.playerName);
			holder.positionImage = (ImageView) view
					.findViewById(R.id.playerPositionImage);
			holder.positionTitle = (TextView) view
					.findViewById(R.id.playerPositionTitle);
			holder.credits = view.findViewById(R.id.playerCredits);
			holder.level = view.findViewById(R.id.playerLevel);
			holder.experience = (TextView) view
					.findViewById(R.id.playerExperience);
			holder.experienceIcon = (ImageView) view
					.findViewById(R.id.playerExperienceIcon);
			view.setTag(holder);
		} else {
			holder = (LeaderboardRowHolder) cv.getTag();
			view = cv;
		}
		// Rank comes only from the list index, so the caller's ordering decides it; index 3, for
		// example, shows "#4".
		if (position == 0) {
			// Every branch sets the visibility of both the image and the title, since a recycled
			// row may have shown the other kind of rank.
			holder.positionImage.setVisibility(View.VISIBLE);
			holder.positionImage.setImageDrawable(firstBadge);
			holder.positionTitle.setVisibility(View.GONE);
		} else if (position == 1) {
			holder.positionImage.setVisibility(View.VISIBLE);
			holder.positionImage.setImageDrawable(secondBadge);
			holder.positionTitle.setVisibility(View.GONE);
		} else if (position == 2) {
			holder.positionImage.setVisibility(View.VISIBLE);
			holder.positionImage.setImageDrawable(thirdBadge);
			holder.positionTitle.setVisibility(View.GONE);
		} else {
			holder.positionImage.setVisibility(View.GONE);
			holder.positionTitle.setVisibility(View.VISIBLE);
			holder.positionTitle.setText("#" + (position + 1));
		}
		if (mode == GameType.DAI_GIA) {
			holder.level.setVisibility(View.GONE);
			holder.experience.setVisibility(View.GONE);
			holder.experienceIcon.setVisibility(View.GONE);
		} else {
			holder.experience.setVisibility(View.VISIBLE);
			String exp;
			if (mode == GameType.NHIET_TINH) {
				// The string resource is a format pattern filled with the item's first value.
				exp = String
						.format(
								context.getResources().getString(
										R.string.leaderboard_nhiettinh_text),
								(userItem.getFirstValue()));
				holder.level.setVisibility(View.GONE);
			} else {
				holder.level.setVisibility(View.VISIBLE);
				// In the default mode the second value is shown as the level; 12 gives
				// "Level(12)".
				int level = userItem.getSecondValue();
				holder.level.setText("Level(" + level + ")");
				exp = String
						.format(
								context.getResources().getString(
										R.string.leaderboard_cao_thu_text),
								(userItem.getFirstValue()));
			}
			holder.experience.setText(exp);
			holder.experience.setText(exp);
			holder.experienceIcon.setVisibility(View.VISIBLE);
		}
		holder.name.setText(userItem.getName());
		// The credits column shows getLevel, formatted with digit separators.
		holder.credits.setText(ClientUtils.formatWithSeparators(userItem
				.getLevel()));

		// Looks up the catalog entry by the item's code and uses its getPlayerName value as the
		// icon name to load.
		String avatarThumb = ItemCatalog.getInstance()
				.getByIndex(userItem.getCode()).getPlayerName();
		Drawable playerAvatar = ClientUtils.loadItemIcon(view.getContext(),
				avatarThumb);
		// Falls back to the bundled default avatar when loadItemIcon returns null.
		if (playerAvatar != null) {
			holder.avatar.setImageDrawable(playerAvatar);
		} else {
			holder.avatar.setImageResource(R.drawable.default_avatar);
		}
		return view;
	}

	/**
	 * Stores the given list reference as is and tells the list view to redraw.
	 */
	public final void setItems(List<ItemInfo> items) {
		this.items = items;
		notifyDataSetChanged();
	}
}
