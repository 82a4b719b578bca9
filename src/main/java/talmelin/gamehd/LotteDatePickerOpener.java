/*
 * Opens a date picker preset to the activity's selected date and routes the chosen date to the
 * activity's dateSetListener.
 */
package talmelin.gamehd;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class LotteDatePickerOpener implements View.OnClickListener {
	final LotteResultActivity activity;

	LotteDatePickerOpener(LotteResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, as DatePickerDialog expects, so MONTH passes through
		// with no adjustment.
		calendar.setTime(this.activity.selectedDate);

		DatePickerDialog dialog = new DatePickerDialog(
				this.activity,
				this.activity.dateSetListener,
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}
}
