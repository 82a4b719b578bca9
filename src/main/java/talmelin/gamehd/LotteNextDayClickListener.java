/*
 * Moves the lottery result view one day forward: it adds one day to the activity's selected date
 * and asks the activity to load results for it.
 */
package talmelin.gamehd;

import android.view.View;

import java.util.Date;

import archer.common.DateUtils;

final class LotteNextDayClickListener implements View.OnClickListener {
	final LotteResultActivity activity;

	LotteNextDayClickListener(LotteResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Date date = DateUtils.addDays(this.activity.selectedDate, 1);
		this.activity.loadResultForDate(date);
	}
}
