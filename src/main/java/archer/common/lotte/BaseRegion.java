/*
 * Base for a draw region that holds its id, name and the weekdays it draws on. It turns raw input
 * into a result object through the subclass's getNumbers. The count of numbers found picks which
 * result class is built.
 */
package archer.common.lotte;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseRegion implements IRegion {

	private List<Integer> supportedDates;
	private int id;
	private String name;
	
	/**
	 * Each supported date is a Calendar DAY_OF_WEEK value, where 1 is Sunday and 7 is Saturday.
	 */
	public BaseRegion(int id, String name, Integer... supportedDates) {
		List<Integer> list = new ArrayList<Integer>();
		for (int date : supportedDates) {
			list.add(date);
		}
		this.supportedDates = list;
		this.id = id;
		this.name = name;
	}

	@Override
	public boolean isSupported(Date date) {
		// The weekday is read in the default time zone, so a Date near midnight can fall on a
		// different day elsewhere.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return supportedDates.contains(calendar.get(Calendar.DAY_OF_WEEK));
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public String toString() {
		return getName();
	}

	@Override
	public ILotteResult parseLotte(String input) {
		LotteResult result = null;
		String[] numbers = getNumbers(input);
		if (numbers != null) {
			// Exactly 18 numbers build a LocalLotteResult; any other count builds a
			// NationalLotteResult. Null from getNumbers makes the method return null.
			if (numbers.length == 18) {
				result = new LocalLotteResult();
			} else {
				result = new NationalLotteResult();
			}
			result.setNumbers(numbers);
		}
		return result;
	}
	
	protected abstract String[] getNumbers(String input); 

	/**
	 * The last count runs of digits of the input, in order, or null when it holds fewer.
	 */
	protected static String[] lastNumbers(String input, int count) {
		if (input == null) {
			return null;
		}
		List<String> numbers = new ArrayList<String>();
		// Each maximal run of digits is one number: input "x 12 y 345" with count 1 gives {"345"}.
		Matcher matcher = Pattern.compile("\\d+").matcher(input);
		while (matcher.find()) {
			numbers.add(matcher.group());
		}
		if (numbers.size() < count) {
			return null;
		}
		return numbers.subList(numbers.size() - count, numbers.size()).toArray(new String[count]);
	}
}
