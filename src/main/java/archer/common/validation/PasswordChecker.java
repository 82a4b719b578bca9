/*
 * Password checks against the username and a fixed list of common strings, plus a small byte
 * transform.
 */
package archer.common.validation;

public final class PasswordChecker {
  public final static String[] weakPasswords = {"abcdef", "123456", "qwerty",
      "012345", "1234567", "12345678", "123456789", "1234567890", "asdfgh",
      "zxcvbn", "poiuyt", "lkjhgf", "mnbvcx"};

  /**
   * Null or empty username counts as weak; the fixed list is compared with password, all checks
   * case-insensitive.
   */
  public static boolean isWeakPassword(String password, String username) {
    if (username == null || username.length() == 0) {
      return true;
    }
    if (username.equalsIgnoreCase(password)) {
      return true;
    }
    for (String weakPassword : weakPasswords) {
      if (weakPassword.equalsIgnoreCase(password)) {
        return true;
      }
    }
    // A password that contains the username anywhere is weak: username "bob" makes "Bob2024x"
    // weak.
    if (password.toLowerCase().contains(username.toLowerCase())) {
      return true;
    }
    return false;
  }

  public static byte transformByte(byte b) {
    // Integer division truncates toward zero: 20 gives 4, and 5 gives (5 - 7) / 3 = 0.
    return (byte) ((b - 7) / 3);
  }
}
