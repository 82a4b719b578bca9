/*
 * Moves the lottery result view one day back: it adds minus one day to the activity's selected
 * date and asks the activity to load results for it.
 */
package talmelin.gamehd;

import android.view.View;

import java.util.Date;

import archer.common.DateUtils;

final class LottePrevDayClickListener implements View.OnClickListener {
	final LotteResultActivity activity;

	LottePrevDayClickListener(LotteResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Date date = DateUtils.addDays(this.activity.selectedDate, -1);
		this.activity.loadResultForDate(date);
	}
}
