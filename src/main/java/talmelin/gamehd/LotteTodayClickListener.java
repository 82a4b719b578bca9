/*
 * Loads lottery results for the present moment: it takes the current device time from Calendar and
 * passes it to the activity's loadResultForDate.
 */
package talmelin.gamehd;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

final class LotteTodayClickListener implements View.OnClickListener {
	final LotteResultActivity activity;

	LotteTodayClickListener(LotteResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Date today = Calendar.getInstance().getTime();
		this.activity.loadResultForDate(today);
	}
}
