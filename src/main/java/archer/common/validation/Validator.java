/*
 * String checks for usernames, passwords and digit-only fields, plus a version shortener.
 */
package archer.common.validation;

public final class Validator {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
	
	public static boolean isValidUsername(String username) {
		return !isEmpty(username) && username.length() <= 20
				&& isAlphanumeric(username);
	}
	
	public static boolean isValidPassword(String password) {
		// A password needs 6 to 20 characters taken from letters, digits and underscore.
		return !isEmpty(password) && password.length() <= 20
				&& password.length() >= 6 && isAlphanumeric(password);
	}
	
	public static boolean isAlphanumeric(String str) {
		byte i = 0;
		for (; i < str.length(); i++) {
			char c = str.charAt(i);
			// Only ASCII letters, digits and underscore pass, and an empty string passes.
			if (!(('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z')
					|| isDigit(c) || c == '_')) {
				return false;
			}
		}
		return true;
	}
	
	public static boolean isNumeric(String str) {
		boolean result = false;
		if (str != null) {
			byte i = 0;
			for (; i < str.length(); i++) {
				if (!isDigit(str.charAt(i))) {
					return false;
				}
			}
			result = true;
		} else {
			// Null counts as numeric, as does the empty string. optimizeSize relies on this to
			// leave null prizes alone.
			result = true;
		}
		return result;
	}
	
	private static boolean isDigit(char c) {
		// 48 and 57 are the character codes of '0' and '9', so only ASCII digits pass.
		byte x0 = 48;
		byte x9 = 57;
		return x0 <= c && c <= x9;
	}
	
	public static String shortenVersion(String version) {
		String result = version;
		String[] separated = version.split("\\.");
		if (separated.length > 3) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < Math.min(3, separated.length); i++) {
				builder.append(String.format(".%s", separated[i]));
			}
			// Every part is written with a leading dot, so the first character is dropped.
			result = builder.toString().substring(1);
		}
		return result;
	}
}
