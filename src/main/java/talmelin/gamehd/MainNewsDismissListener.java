/*
 * When the news dialog closes, records today's date and whether the event popup should still show,
 * so MainNewsLoadTask can read that choice later the same day.
 */
package talmelin.gamehd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.dialog.EventDialog;

final class MainNewsDismissListener implements DialogInterface.OnDismissListener {
	final MainNewsLoadTask task;

	MainNewsDismissListener(MainNewsLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		Context context = this.task.activity;
		boolean showEvent = EventDialog.showEventPopup;
		
		SharedPreferences prefs = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
		Date now = Calendar.getInstance().getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		String today = sdf.format(now);

		int flag = showEvent ? 1 : 0;
		// The value has the form "dd-MM-yyyy;flag", with flag 1 when EventDialog.showEventPopup is
		// set and 0 otherwise; commit writes it synchronously on the calling thread.
		prefs.edit().putString("showPopupEvent", String.valueOf(today) + ";" + flag).commit();

	}
}
