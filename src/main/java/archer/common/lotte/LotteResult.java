/*
 * A draw result for one city and date, with one special and one first prize and arrays for the
 * second to eighth prizes. setPrizes deals a flat list of numbers into those slots. toStringObject
 * and toObjectImpl carry a result to and from JSON through Gson. isCompleted and optimizeSize
 * check the stored strings with Validator.
 */
package archer.common.lotte;

import archer.common.validation.Validator;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.internal.Primitives;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class LotteResult implements ILotteResult {

	private Date date;
	private int cityId;
	private String specialPrize;
	private String firstPrize;
	private String[] secondPrizes;
	private String[] thirdPrizes;
	private String[] fourthPrizes;
	private String[] fifthPrizes;
	private String[] sixthPrizes;
	private String[] seventhPrizes;
	private String[] eighthPrizes;

	@Override
	public Date getDate() {
		return date;
	}

	@Override
	public void setDate(Date date) {
		this.date = date;
	}

	@Override
	public int getCityId() {
		return cityId;
	}

	/**
	 * Year, day of year and city id (at most 255, the capital) each in a place of their own, so that
	 * no two draws share a key: year 2026, day 10, city 3 gives (2026 * 366 + 10) * 256 + 3.
	 */
	public static int buildKey(Date date, int cityId) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);
		int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
		return (year * 366 + dayOfYear) * 256 + cityId;
	}

	@Override
	public void setCity(int id) {
		this.cityId = id;
	}

	@Override
	public String getSpecialPrize() {
		return specialPrize;
	}

	@Override
	public void setSpecialPrize(String specialPrize) {
		this.specialPrize = specialPrize;
	}

	@Override
	public String getFirstPrize() {
		return firstPrize;
	}

	@Override
	public void setFirstPrize(String firstPrize) {
		this.firstPrize = firstPrize;
	}

	@Override
	public String[] getSecondPrizes() {
		return secondPrizes;
	}

	@Override
	public void setSecondPrizes(String... secondPrizes) {
		this.secondPrizes = secondPrizes;
	}

	@Override
	public String[] getThirdPrizes() {
		return thirdPrizes;
	}

	@Override
	public void setThirdPrizes(String... thirdPrizes) {
		this.thirdPrizes = thirdPrizes;
	}

	@Override
	public String[] getFourthPrizes() {
		return fourthPrizes;
	}

	@Override
	public void setFourthPrizes(String... fourthPrizes) {
		this.fourthPrizes = fourthPrizes;
	}

	@Override
	public String[] getFifthPrizes() {
		return fifthPrizes;
	}

	@Override
	public void setFifthPrizes(String... fifthPrizes) {
		this.fifthPrizes = fifthPrizes;
	}

	@Override
	public String[] getSixthPrizes() {
		return sixthPrizes;
	}

	@Override
	public void setSixthPrizes(String... sixthPrizes) {
		this.sixthPrizes = sixthPrizes;
	}

	@Override
	public String[] getSeventhPrizes() {
		return seventhPrizes;
	}

	@Override
	public void setSeventhPrizes(String... seventhPrizes) {
		this.seventhPrizes = seventhPrizes;
	}

	@Override
	public String[] getEighthPrizes() {
		return eighthPrizes;
	}

	@Override
	public void setEighthPrizes(String... eighthPrizes) {
		this.eighthPrizes = eighthPrizes;
	}

	/**
	 * Leaves every prize untouched in this class. parseLotte calls it on the object it creates, so
	 * that object's class decides what happens to the numbers.
	 */
	public void setNumbers(String... numbers) {
	}

	/**
	 * Deals the numbers out in order: counts[0] to the special prize, counts[1] to the first, the
	 * next counts to the second through eighth prizes; prizes past the numbers stay null.
	 */
	protected void setPrizes(String[] numbers, int... counts) {
		// Nine slots, one per prize level, so counts may hold at most nine entries.
		String[][] prizes = new String[9][];
		int from = 0;
		for (int i = 0; i < counts.length; i++) {
			// Clamped to the input length: five numbers with counts 1,1,2,2 give special = n0,
			// first = n1, second = {n2,n3}, third = {n4}, and every later level null.
			int to = Math.min(numbers.length, from + counts[i]);
			// A level that gets no numbers becomes null rather than an empty array.
			prizes[i] = from < to ? Arrays.copyOfRange(numbers, from, to) : null;
			from = to;
		}
		// Only the first number of the slice is kept for the special and first prizes, yet from
		// has already moved past the whole count.
		specialPrize = prizes[0] == null ? null : prizes[0][0];
		firstPrize = prizes[1] == null ? null : prizes[1][0];
		secondPrizes = prizes[2];
		thirdPrizes = prizes[3];
		fourthPrizes = prizes[4];
		fifthPrizes = prizes[5];
		sixthPrizes = prizes[6];
		seventhPrizes = prizes[7];
		eighthPrizes = prizes[8];
	}

	@Override
	public String toStringObject() {
		String result = "";
		Gson gson = new Gson();
		if (this == null) {
			JsonNull jsonNull = JsonNull.INSTANCE;
			StringWriter sw = new StringWriter();
			gson.toJson(jsonNull, sw);
			result = sw.toString();
		} else {
			// Passing the runtime class makes Gson write the fields of a subclass as well as those
			// declared here.
			Class<?> classOfSrc = this.getClass();
			StringWriter sw = new StringWriter();
			gson.toJson(this, classOfSrc, sw);
			result = sw.toString();
		}
		return result;
	}

	public static ILotteResult toObjectImpl(String json) {
		ILotteResult result = null;
		// Null or empty JSON returns null without calling Gson.
		if (!(json == null || json.length() == 0)) {
			Gson gson = new Gson();
			Object object = null;
			if (json != null) {
				StringReader reader = new StringReader(json);
				// Always builds a plain LotteResult, so JSON written from a subclass comes back as
				// the base type; Gson skips the fields it cannot match.
				object = gson.fromJson(reader, LotteResult.class);
			}
			result = Primitives.wrap(LotteResult.class).cast(object);
		}
		return result;
	}

	@Override
	public boolean isCompleted() {
		boolean completed = false;
		String special = getSpecialPrize();
		if (special != null) {
			// Complete means the special prize has at least 5 characters, all of them digits:
			// "12345" passes, while "1234" and "12a45" fail.
			if (special.length() >= 5) {
				completed = Validator.isNumeric(special);
			}
		}
		return completed;
	}

	/**
	 * Any prize that holds a non-digit character becomes null: "12-34" is dropped, and an entry
	 * already null stays null. The arrays are changed in place, and the setters store the caller's
	 * array, so the caller sees the change too.
	 */
	public void optimizeSize() {
		if (specialPrize != null && !Validator.isNumeric(specialPrize)) {
			specialPrize = null;
		}
		if (firstPrize != null && !Validator.isNumeric(firstPrize)) {
			firstPrize = null;
		}
		if (secondPrizes != null) {
			for (int i = 0; i < secondPrizes.length; i++) {
				if (!Validator.isNumeric(secondPrizes[i])) {
					secondPrizes[i] = null;
				}
			}
		}
		if (thirdPrizes != null) {
			for (int i = 0; i < thirdPrizes.length; i++) {
				if (!Validator.isNumeric(thirdPrizes[i])) {
					thirdPrizes[i] = null;
				}
			}
		}
		if (fourthPrizes != null) {
			for (int i = 0; i < fourthPrizes.length; i++) {
				if (!Validator.isNumeric(fourthPrizes[i])) {
					fourthPrizes[i] = null;
				}
			}
		}
		if (fifthPrizes != null) {
			for (int i = 0; i < fifthPrizes.length; i++) {
				if (!Validator.isNumeric(fifthPrizes[i])) {
					fifthPrizes[i] = null;
				}
			}
		}
		if (sixthPrizes != null) {
			for (int i = 0; i < sixthPrizes.length; i++) {
				if (!Validator.isNumeric(sixthPrizes[i])) {
					sixthPrizes[i] = null;
				}
			}
		}
		if (seventhPrizes != null) {
			for (int i = 0; i < seventhPrizes.length; i++) {
				if (!Validator.isNumeric(seventhPrizes[i])) {
					seventhPrizes[i] = null;
				}
			}
		}
		if (eighthPrizes != null) {
			for (int i = 0; i < eighthPrizes.length; i++) {
				if (!Validator.isNumeric(eighthPrizes[i])) {
					eighthPrizes[i] = null;
				}
			}
		}
	}
}
