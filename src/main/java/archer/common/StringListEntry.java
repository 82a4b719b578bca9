/*
 * Extends IdentifiedRecord with a title, a list of strings and a ReadStatus reference. joinValues
 * turns the list into one semicolon-separated string, and splitValues turns such a string back
 * into a new list.
 */
package archer.common;

import archer.common.types.ReadStatus;
import java.util.ArrayList;
import java.util.List;

public final class StringListEntry extends IdentifiedRecord {
	private String title;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	private List<String> values;

	public final void setValues(List<String> values) {
		this.values = values;
	}

	/**
	 * Reads values.get(0) before the loop, so the list must be set and non-empty; a single value
	 * returns as it is, and [a, b] gives "a;b".
	 */
	public final String joinValues() {
		StringBuilder sb = new StringBuilder();
		sb.append(values.get(0));
		for (int i = 1; i < values.size(); i++) {
			sb.append(";" + values.get(i));
		}
		return sb.toString();
	}

	public StringListEntry(String code, String title) {
		super(code, title);
	}

	public static List<String> splitValues(final String value) {
		List<String> result = new ArrayList<String>();
		// Null or empty input returns an empty list rather than one holding a blank string.
		if (value == null || value.length() == 0)
			return result;
		// String.split drops trailing empty parts, so "a;b;" yields [a, b], while ";a" yields ["",
		// a].
		for (String s : value.split(";"))
			result.add(s);
		return result;
	}

	private ReadStatus cardRef;

	public final ReadStatus getCardRef() {
		return cardRef;
	}

	public final void setCardRef(ReadStatus cardRef) {
		this.cardRef = cardRef;
	}
}
