package archer.common;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic for the day pickers.
 */
public final class DateUtils {

	private DateUtils() {
	}

	/** The date moved by the given number of days (negative goes back). */
	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}
}
