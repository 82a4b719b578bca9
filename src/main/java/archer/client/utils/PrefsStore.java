/*
 * Reads and writes values in one private SharedPreferences file named by PREFS_NAME, the same file
 * GameConfig uses for its saved server address. Each writer calls commit, which writes
 * synchronously, and returns its success flag to the caller.
 */
package archer.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

import archer.common.validation.Validator;

import org.gameserver.client.account.Credentials;

public final class PrefsStore {
	public static final String PREFS_NAME = "ArcherPrefsFile";

	public static boolean saveSubCp(final Context context, final String cp) {
		final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = settings.edit();
		edit.putString("subcp", cp);
		return edit.commit();
	}

	public static boolean saveCpId(final Context context, final int cp) {
		final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = settings.edit();
		edit.putInt("cpid", cp);
		return edit.commit();
	}

	/**
	 * Install flags are kept per shortened version, so two versions that Validator.shortenVersion
	 * reduces to the same text share one flag.
	 */
	public static boolean markInstalled(final Context context, final String version) {
		final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = settings.edit();
		edit.putInt(installKey(version), 1);
		return edit.commit();
	}
	
	/**
	 * Any stored int other than -1 counts as installed; markInstalled stores 1.
	 */
	public static boolean isInstalled(final Context context, final String version) {
		final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return settings.getInt(installKey(version), -1) != -1;
	}
	
	private static String installKey(final String version) {
		return "install#" + Validator.shortenVersion(version);
	}

	/**
	 * Keeps the account that logged in, so the next start logs in from the splash screen.
	 */
	public static boolean saveCredentials(final Credentials credentials, final Context context) {
		final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = settings.edit();
		edit.putString("username", credentials.getUsername());
		edit.putString("password", credentials.getPassword());
		return edit.commit();
	}

	/**
	 * Overwrites both fields of credentials, with "" when nothing is saved, and returns true only
	 * when Validator.isEmpty finds neither value empty.
	 */
	public static boolean loadCredentials(final Credentials credentials, final Context context) {
		final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		final String userName = settings.getString("username", "");
		credentials.setUsername(userName);
		final String password = settings.getString("password", "");
		credentials.setPassword(password);
		return !Validator.isEmpty(userName) && !Validator.isEmpty(password);
	}
}
