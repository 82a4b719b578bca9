package talmelin.gamehd;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

final class LotteDatePickedListener implements DatePickerDialog.OnDateSetListener {
	final LotteResultActivity activity;

	LotteDatePickedListener(LotteResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// DatePicker months are zero-based (January is 0), and buildDate takes day, month,
		// year in that order.
		Date date = LotteResultActivity.buildDate(dayOfMonth, monthOfYear, year);
		this.activity.loadResultForDate(date);
	}
}
