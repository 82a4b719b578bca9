/*
 * Shows one day's lottery result: a date label, one row per prize level and a table of two-digit
 * endings grouped by tens digit. The first resume posts a request task, and loadResultForDate
 * posts a request for a chosen day; the previous-day, next-day, today and picker listeners each
 * receive this activity. Replies come back through showLotteryResult, which shows a not-found
 * message or hands the result to LotteResultShowTask on the UI thread. selectedDate is the shared
 * day: it starts as the construction time and is replaced by each shown result's date.
 */
package talmelin.gamehd;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.callback.LotteryView;
import app.net.handler.BaseHandler;
import app.net.handler.LotteryPacketHandler;

import archer.client.utils.MessageUtils;
import archer.common.lotte.ILotteResult;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public class LotteResultActivity extends BaseActivity implements LotteryView {
	/**
	 * Package-visible day on screen; showResult overwrites it with the date carried by each
	 * result.
	 */
	Date selectedDate;
	private TextView dateView;
	private Button selectDateButton;
	private ImageView prevDayImage;
	private ImageView nextDayImage;
	private Button todayButton;
	DatePickerDialog.OnDateSetListener dateSetListener;
	
	@Override
	protected final boolean shouldShowLoading() {
		return true;
	}
	
	public LotteResultActivity() {
		// Field setup happens here, before onCreate, so updateDateText in onCreate already has a
		// date to format.
		this.selectedDate = Calendar.getInstance().getTime();
		this.dateSetListener = new LotteDatePickedListener(this);
	}

	@Override
	protected void onCreate(Bundle savedState) {

		super.onCreate(savedState);
		setContentView(R.layout.lottery_result);
		setupHeader(getString(R.string.header_lotte), false);
		
		dateView = this.findViewById(R.id.tv_selectDate);
		selectDateButton = this.findViewById(R.id.btn_selectDate);
		prevDayImage = findViewById(R.id.img_prev_day);
		nextDayImage = findViewById(R.id.img_next_day);
		
		prevDayImage.setOnClickListener(new LottePrevDayClickListener(this));
		nextDayImage.setOnClickListener(new LotteNextDayClickListener(this));
		selectDateButton.setOnClickListener(new LotteDatePickerOpener(this));
		
		todayButton = this.findViewById(R.id.btn_today);
		todayButton.setOnClickListener(new LotteTodayClickListener(this));
		updateDateText(selectedDate);
	}
	
	@Override
	protected final void onFirstResume() {
		super.onFirstResume();
		// Asks for the initial result once the screen is up; later days go through
		// loadResultForDate.
		postTask(new LotteResultRequestTask(this));
	}

	/**
	 * Update dateView text
	 * @param date selected date
	 */
	private void updateDateText(Date date) {
		Calendar selectedCalendar = Calendar.getInstance();
		selectedCalendar.setTime(date);
		int selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, hence the +1 below: day 5 with MONTH 2 is shown as "5-3-"
		// followed by the year, with no zero padding.
		int selectedMonth = selectedCalendar.get(Calendar.MONTH);
		int selectedYear = selectedCalendar.get(Calendar.YEAR);
		StringBuffer dateString = new StringBuffer();
		dateString.append(String.valueOf(selectedDay)).append("-")
		.append(String.valueOf(selectedMonth + 1)).append("-")
		.append(String.valueOf(selectedYear));
		dateView.setText(dateString.toString());
	}

	/**
	 * Builds a date for the given day, keeping the current hour and minute.
	 */
	static Date buildDate(int day, int month, int year) {
		Calendar now = Calendar.getInstance();
		// The Date constructor takes the year minus 1900 and a zero-based month, so callers pass
		// the real year and the month as Calendar gives it (0 to 11); hour and minute come from
		// the clock at call time and seconds are zero.
		return new Date(year - 1900, month, day, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
	}

	/**
	 * load lottery result for the day 
	 * @param date selected date
	 */
	public final void loadResultForDate(Date date) {
		// Only posts the request; the screen changes when a result arrives through
		// showLotteryResult.
		postTask(new LotteDateRequestTask(this, date));
	}

	@Override
	public final void showLotteryResult(ILotteResult lotteryResult) {
		hideLoading2();
		
		// A null result leaves the previous prizes and date on screen and only shows the not-found
		// message.
		if (lotteryResult == null ) {
			MessageUtils.showMessage(LotteResultActivity.this,
					R.string.lotte_result_not_found);
		} else {
			runOnUiThread(new LotteResultShowTask(this, lotteryResult));
		}
	}

	/**
	 * Shows the date and all prizes of the result; the eighth prize row is hidden when empty.
	 */
	static void showResult(LotteResultActivity activity, ILotteResult lotteryResult) {
		if (lotteryResult != null) {
			// The label follows the result's own date rather than the day that was requested.
			activity.selectedDate = lotteryResult.getDate();
			activity.updateDateText(activity.selectedDate);
			setPrizeText(activity.findViewById(R.id.tv_xoso_prize0), lotteryResult.getSpecialPrize());
			setPrizeText(activity.findViewById(R.id.tv_xoso_prize1), lotteryResult.getFirstPrize());
			setPrizeText(activity.findViewById(R.id.tv_xoso_prize2), lotteryResult.getSecondPrizes());
			setPrizeText(activity.findViewById(R.id.tv_xoso_prize3), lotteryResult.getThirdPrizes());
			setPrizeText(activity.findViewById(R.id.tv_xoso_prize4), lotteryResult.getFourthPrizes());
			setPrizeText(activity.findViewById(R.id.tv_xoso_prize5), lotteryResult.getFifthPrizes());
			setPrizeText(activity.findViewById(R.id.tv_xoso_prize6), lotteryResult.getSixthPrizes());
			setPrizeText(activity.findViewById(R.id.tv_xoso_prize7), lotteryResult.getSeventhPrizes());
			// One view per tens digit 0 to 9, each filled on its own from the same result.
			fillEndDigits(0, (TextView) activity.findViewById(R.id.tv_zero_end), lotteryResult);
			fillEndDigits(1, (TextView) activity.findViewById(R.id.tv_one_end), lotteryResult);
			fillEndDigits(2, (TextView) activity.findViewById(R.id.tv_two_end), lotteryResult);
			fillEndDigits(3, (TextView) activity.findViewById(R.id.tv_third_end), lotteryResult);
			fillEndDigits(4, (TextView) activity.findViewById(R.id.tv_four_end), lotteryResult);
			fillEndDigits(5, (TextView) activity.findViewById(R.id.tv_five_end), lotteryResult);
			fillEndDigits(6, (TextView) activity.findViewById(R.id.tv_six_end), lotteryResult);
			fillEndDigits(7, (TextView) activity.findViewById(R.id.tv_seven_end), lotteryResult);
			fillEndDigits(8, (TextView) activity.findViewById(R.id.tv_eight_end), lotteryResult);
			fillEndDigits(9, (TextView) activity.findViewById(R.id.tv_nine_end), lotteryResult);
			View eighthRow = activity.findViewById(R.id.xoso_row8);
			// The eighth prize row is the only optional row, and it is not part of the ending
			// table, which draws on the special through seventh prizes.
			if (lotteryResult.getEighthPrizes() != null && lotteryResult.getEighthPrizes().length > 0) {
				eighthRow.setVisibility(View.VISIBLE);
				setPrizeText(activity.findViewById(R.id.tv_xoso_prize8), lotteryResult.getEighthPrizes());
			} else {
				eighthRow.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fill 2 end digits
	 * @param digit the tens digit; the view lists the sorted last digits of all prizes ending in that tens digit
	 * @param textView view that shows the digits
	 */
	private static void fillEndDigits(int digit, TextView textView, ILotteResult lotteryResult) {
		ArrayList endDigits = new ArrayList();
		StringBuilder digitsStringBuilder = new StringBuilder();
		
		collectEndDigits(endDigits, digit, lotteryResult.getSpecialPrize());
		collectEndDigits(endDigits, digit, lotteryResult.getFirstPrize());
		collectEndDigits(endDigits, digit, lotteryResult.getSecondPrizes());
		collectEndDigits(endDigits, digit, lotteryResult.getThirdPrizes());
		collectEndDigits(endDigits, digit, lotteryResult.getFourthPrizes());
		collectEndDigits(endDigits, digit, lotteryResult.getFifthPrizes());
		collectEndDigits(endDigits, digit, lotteryResult.getSixthPrizes());
		collectEndDigits(endDigits, digit, lotteryResult.getSeventhPrizes());
		
		// Sorted ascending with duplicates kept: endings 45, 41 and 45 for tens digit 4 give 1, 5,
		// 5 and the text "1,5,5".
		Collections.sort(endDigits);
		
		ArrayList endDigits2 = endDigits;
		int i = 0;
		Iterator _iter = endDigits2.iterator();
		while (_iter.hasNext()) {
			Integer digitString = (Integer) _iter.next();
			digitsStringBuilder.append(String.valueOf(digitString));
			// A comma follows every digit except the last, so a lone digit is shown without one.
			if (endDigits.size() > 1) {
				i++;
				if (i < endDigits.size()) {
					digitsStringBuilder.append(",");
				}
			}
		}
		// With no matching digits the view is cleared.
		if (digitsStringBuilder.length() > 0) {
			textView.setText(digitsStringBuilder.toString());
		} else {
			textView.setText("");
		}
	}

	private static void collectEndDigits(ArrayList list, int digit,
			String... prizes) {
		// Null or empty arrays, null entries, strings shorter than two characters and strings
		// whose last two characters are not both digits add nothing.
		if (prizes == null || prizes.length == 0) {
			return;
		}
	
		for (String prize : prizes) {
			if (prize == null) {
				continue;
			}
			
			int prizeLength = prize.length();
			if (prizeLength < 2) {
				continue;
			}
			
			// Only the last two characters count: "12345" gives "45", which adds 5 to the list
			// when digit is 4.
			String prizeEndStr = prize.substring(prizeLength - 2);
			if (prizeEndStr.length() != 2 || !prizeEndStr.matches("\\d\\d")) {
				continue;
			}
			
			int firstDigit = Integer.parseInt(String.valueOf(prizeEndStr.charAt(0)));
			if (firstDigit == digit) {
				int secondDigit = Integer.parseInt(String.valueOf(prizeEndStr.charAt(1)));
				list.add(Integer.valueOf(secondDigit));

			}
		}
	}

	/**
	 * Entries are joined with dashes: {"123", "456"} gives "123-456". A null or empty array leaves
	 * prizeText null, which is passed to setText as it is.
	 */
	private static void setPrizeText(View textView, String... prize) {
		TextView _prizeView = (TextView) textView;
		// A missing view is ignored; the cast above does not fail on null.
		if (textView != null) {
			String prizeText = null;
			if (prize != null && prize.length != 0) {
				if ((prize != null)) {
					StringBuffer prizeTextBuffer = new StringBuffer();
					for (int i=0; i<prize.length; i++){
						if (prize[i] == null) {
							continue;
						}
						prizeTextBuffer.append(prize[i]);
						if (i == prize.length - 1) {
							break;
						}
						prizeTextBuffer.append("-");
					}
					prizeText = prizeTextBuffer.toString();
				}
			}
			_prizeView.setText(prizeText);
		}
	}

	@Override
	protected final Class<?> getBackTarget() {
		return MainActivity.class;
	}

	@Override
	protected final BaseHandler createHandler() {
		return new LotteryPacketHandler(this);
	}

}
