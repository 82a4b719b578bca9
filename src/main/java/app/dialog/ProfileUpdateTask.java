/*
 * Fills a PlayerProfileDialog's views with one snapshot of profile data and then shows the popup
 * centred over the dialog's parentView. It is meant to run on the UI thread.
 * PlayerProfileDialog.updateProfile schedules it there with runOnUiThread.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import archer.client.utils.ClientUtils;
import archer.common.HonorResult;
import archer.common.ItemCatalog;
import archer.common.Seat;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

final class ProfileUpdateTask implements Runnable {
    private final int wins;
    private final int losses;
    private final int rank;
    private final int money;
	private final int level;
	private final byte avatarId;
    private final List badges;
	final PlayerProfileDialog owner;

    ProfileUpdateTask(PlayerProfileDialog owner, int wins, int losses, int rank, int money, int level, byte avatarId, List badges) {
        this.owner = owner;
        this.wins = wins;
        this.losses = losses;
        this.rank = rank;
        this.money = money;
		this.level = level;
		this.avatarId = avatarId;
        this.badges = badges;
    }

    @Override
    public final void run() {
		owner.usernameView.setText(owner.username);

        owner.winsView.setText(String.valueOf(wins));
        owner.losesView.setText(String.valueOf(losses));

        // Integer.MAX_VALUE means unranked and shows the unrank text. Any other rank is shown plus
        // one, so rank 0 displays as 1.
        if (rank == Integer.MAX_VALUE) {
            owner.rankView.setText(ClientUtils.getResourceString(owner.activity, R.string.unrank_shorttext));
        } else {
            owner.rankView.setText(String.valueOf(rank + 1));
        }

        // For example 1234567 displays as the formatted number followed by a dollar sign.
        owner.moneyView.setText(ClientUtils.formatWithSeparators(money) + "$");
		owner.levelView.setText(String.valueOf(level));
		
		// The avatar byte is looked up as an index in the item catalog, and that entry's icon is
		// loaded.
		Seat avatar = ItemCatalog.getInstance().getByIndex(avatarId);
		owner.avatarView.setImageDrawable(ClientUtils.loadItemIcon(owner.activity, avatar.getPlayerName()));
		
		// Update badge icon
		
		int index = 0;
		// A null list shows no badges. Otherwise each badge fills the next child of badgeContainer
		// in order, so the container needs at least as many children as there are badges.
		if(badges != null)
		for(HonorResult honor : (List<HonorResult>) badges)
		{
			ImageView badge = (ImageView)owner.badgeContainer.getChildAt(index);
			badge.setVisibility(View.VISIBLE);
			badge.setImageDrawable(ClientUtils.loadBadgeIcon(owner.activity, honor));
			badge.setOnClickListener(new ActionClickListener(owner, honor));
			index++;
		}
		
        // Showing comes last so the popup appears already filled.
        owner.showAtCenter(owner.parentView);
    }
}
