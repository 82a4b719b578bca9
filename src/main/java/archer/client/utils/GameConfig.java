/*
 * Holds the client's tunable settings as public mutable statics with built-in defaults, and
 * replaces them from a remote text file of key:value lines. checkServers tries hosts in turn,
 * starting with the one saved under "fsip" in PrefsStore's preferences file. For each host,
 * fetchConfig assigns every recognised key as it reads it and passes the server address to the
 * GameClient singleton. Heartbeat and its tasks read pingInterval, timeout and reconnectTime each
 * time they schedule, so fetched values reach them on their next pass.
 */
package archer.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.network.core.client.GameClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public final class GameConfig {
	public static String serverHost;
	public static int pingInterval;
	public static int timeout;
	public static int resendTime;
	public static int reconnectTime;
	public static String supportPhone;
	public static String clientVersion;
	public static String minClientVersion;
	public static int dailyBonus;
	public static int bonusDefault;
	public static int fbCommentBonus;
	public static int fbLikeBonus;
	public static int fbAppBonus;
	public static int fbInviteBonus;
	public static int gplusOneBonus;
	public static int recommendBonus;
	public static int newGameBonus;
	/**
	 * Filled together from one NewGamePackage line and replaced only together; entry i belongs to
	 * game id i + newGameIdOffset.
	 */
	public static String[] newGamePackages;
	public static String[] newGameNames;
	public static String[] newGameExtras;
	public static int newGameIdOffset;
	public static String packageName;
	public static String facebookUrl;
	public static boolean serverMaintenance;
	public static boolean alwaysShowPayment;
	public static boolean rateAppEnabled;
	public static boolean dailyAchievement;
	public static boolean hasEvent;
	public static boolean webUpdate;
	public static String recommendChan;
	public static String webUrl;
	/** Host of the portal whose news pages the main screen shows. */
	public static String portalHost;
	/** Hosts of the guide pages and of the events pages (the notices list's and the event fetch's). */
	public static String guideHost;
	public static String eventHost;
	public static String eventFetchHost;
	/**
	 * Three rows of three stake amounts; a BetMoneyTable line replaces it only when all nine
	 * numbers parse.
	 */
	public static int[][] betMoneyTable;

	static {
		serverHost = "GameServer.example";
		pingInterval = 5000;
		timeout = 8000;
		resendTime = 2;
		reconnectTime = 10;
		supportPhone = "0900000000";
		clientVersion = "0.8.9";
		minClientVersion = "0.0.0";
		dailyBonus = 1000;
		bonusDefault = 1000;
		fbCommentBonus = 500;
		fbLikeBonus = 2000;
		fbAppBonus = 2000;
		fbInviteBonus = 250;
		gplusOneBonus = 2000;
		recommendBonus = 30000;
		newGameBonus = 30000;
		newGamePackages = new String[0];
		newGameNames = new String[0];
		newGameExtras = new String[0];
		newGameIdOffset = 256;
		packageName = "example.gamebai.chan";
		facebookUrl = "http://www.facebook.com/SampleCardGame";
		serverMaintenance = false;
		alwaysShowPayment = false;
		rateAppEnabled = true;
		dailyAchievement = true;
		hasEvent = false;
		webUpdate = false;
		recommendChan = "";
		webUrl = "http://gameserver.example";
		portalHost = "portal.example";
		guideHost = "cardgames.example";
		eventHost = "cardgame.example";
		eventFetchHost = "cardhall.example";
		betMoneyTable = new int[][] { { 100, 200, 500 },
				{ 1000, 2000, 5000 }, { 10000, 20000, 30000 } };
	}

	/**
	 * Case-insensitive linear search that returns index plus offset, so with the default offset of
	 * 256 a match at index 2 gives 258; an unlisted or null name gives -1.
	 */
	public static int findNewGameId(final String packageName) {
		for (int idx = 0; idx < newGamePackages.length; idx++) {
			if (newGamePackages[idx].equalsIgnoreCase(packageName)) {
				return idx + newGameIdOffset;
			}
		}
		return -1;
	}
	
	/**
	 * Reverses findNewGameId: id 258 gives index 258 - 256 = 2, while ids below the offset or past
	 * the array's end give null.
	 */
	public static String newGamePackageById(int gameId) {
		if (gameId >= newGameIdOffset) {
			int index = gameId - newGameIdOffset;
			if (index < newGamePackages.length) {
				return newGamePackages[index];
			}
		}
		return null;
	}

	/**
	 * Blocks on the network until one host's file has a ServerIpAddress line. Values from files
	 * that lack that line still stay applied, and serverHost keeps its old value if no host
	 * supplies one.
	 */
	public static void checkServers(final Context context) {
		// Tries each configuration host in turn until one names a server address.
			SharedPreferences settings = context.getSharedPreferences(
					PrefsStore.PREFS_NAME, Context.MODE_PRIVATE);
			String myFsIP = settings.getString("fsip",
					"203.0.113.10");
			if (fetchConfig(context,
					String.format("http://%s/androidnew_v9_2k14.txt", myFsIP)))
				return;
			if (fetchConfig(context, String.format(
					"http://%s/androidnew_v9_2k14.txt", "gameserver.example")))
				return;
			if (fetchConfig(context,
					String.format("http://%s/androidnew_v9_2k14.txt", "mirror1.example")))
				return;
			if (fetchConfig(context,
					String.format("http://%s/androidnew_v9_2k14.txt", "mirror2.example")))
				return;
	}

	/**
	 * Downloads the server configuration and stores it in this class.
	 * 
	 * @param address
	 *            remote server to pull
	 * @return true if the configuration named a server address.
	 */
	private static boolean fetchConfig(Context context, final String address) {
		// A bad address or any open or read failure returns false, but lines applied before the
		// failure keep their values.
		try {
			final URL url = new URL(address);
			final BufferedReader reader = new BufferedReader(
					new InputStreamReader(url.openStream()));
			try {
			boolean found = false;
			while (true) {
				final String line = reader.readLine();
				if (line == null) {
					break;
				}
				
				// Splits on every colon: "Timeout:8000" gives two parts and is applied,
				// "ServerIpAddress:host:port" gives three and is skipped, and a line with no colon
				// is skipped too.
				final String[] pairs = line.split(":");
				// a web URL carries colons of its own
				if (pairs.length < 2
						|| (pairs.length > 2 && !pairs[0].equalsIgnoreCase("webUrl"))) {
					continue;
				}
				try {
				// Keys match case-insensitively; a key that is not in this chain has no effect.
				if (pairs[0].equalsIgnoreCase("phoneNumber")) {
					supportPhone = pairs[1];
				} else if (pairs[0].equalsIgnoreCase("version")) {
					clientVersion = pairs[1];
				} else if (pairs[0].equalsIgnoreCase("minVersion")) {
					minClientVersion = pairs[1];
				} else if (pairs[0].equalsIgnoreCase("Timeout")) {
					// parseInt does no trimming, so "Timeout: 8000" throws and the old value
					// stays.
					timeout = Integer.parseInt(pairs[1]);
				} else if (pairs[0].equalsIgnoreCase("PingInterval")) {
					pingInterval = Integer.parseInt(pairs[1]);
				} else if (pairs[0].equalsIgnoreCase("ResendTime")) {
					resendTime = Integer.parseInt(pairs[1]);
				} else if (pairs[0].equalsIgnoreCase("ReconnectTime")) {
					reconnectTime = Integer.parseInt(pairs[1]);
				} else if (pairs[0].equalsIgnoreCase("DailyBonus")) {
					dailyBonus = Integer.parseInt(pairs[1]);
				} else if (pairs[0].equalsIgnoreCase("FBCBonus")) {
					fbCommentBonus = Integer.parseInt(pairs[1]);
				} else if (pairs[0].equalsIgnoreCase("FBLBonus")) {
					fbLikeBonus = Integer.parseInt(pairs[1]);
				} else if (pairs[0].equalsIgnoreCase("FBABonus")) {
					fbAppBonus = Integer.parseInt(pairs[1]);
				} else if (pairs[0].equalsIgnoreCase("FBIVFBonus")) {
					fbInviteBonus = Integer.parseInt(pairs[1]);
				} else if (pairs[0].equalsIgnoreCase("GPLUSONEBonus")) {
					gplusOneBonus = Integer.parseInt(pairs[1]);
				} else if (pairs[0].equalsIgnoreCase("RecommentBonus")) {
					recommendBonus = Integer.parseInt(pairs[1]);
				} else if (pairs[0].equalsIgnoreCase("NewGameBonus")) {
					newGameBonus = Integer.parseInt(pairs[1]);
				} else if (pairs[0].equalsIgnoreCase("TalmeLinPackage")) {
					packageName = pairs[1];
				} else if (pairs[0].equalsIgnoreCase("RecommendChan")) {
					recommendChan = pairs[1];
				} else if (pairs[0].equalsIgnoreCase("ServerIpAddress")) {
					found = true;
					serverHost = pairs[1];
					GameClient.getInstance().setHost(serverHost);
				} else if (pairs[0].equalsIgnoreCase("NewGamePackage")) {
					// The value is comma-separated entries of package#name with an optional
					// #extra, so "a.b#A,c.d#C#x" gives packages a.b and c.d, names A and C, and
					// extras null and x. An entry without a name throws and drops the whole line.
					String[] temp = pairs[1].split(",");
					String[] packages = new String[temp.length];
					String[] names = new String[temp.length];
					String[] extras = new String[temp.length];
					for (int idx = 0; idx < temp.length; idx++) {
						String[] parts = temp[idx].split("#");
						packages[idx] = parts[0];
						names[idx] = parts[1];
						if (parts.length >= 3) {
							extras[idx] = parts[2];
						} else {
							extras[idx] = null;
						}
					}
					// Assigned only after every entry has parsed, so a failed line leaves all
					// three arrays untouched.
					newGamePackages = packages;
					newGameNames = names;
					newGameExtras = extras;
				} else if (pairs[0].equalsIgnoreCase("BetMoneyTable")) {
					// Expects three ';'-separated rows of three ','-separated numbers, with spaces
					// allowed around each number; fewer rows or columns throw and keep the old
					// table, while extra ones are ignored.
					String[] rows = pairs[1].split(";");
					int[][] table = new int[3][3];
					for (int row = 0; row < 3; row++) {
						String[] temp = rows[row].split(",");
						for (int idx = 0; idx < 3; idx++) {
							table[row][idx] = Integer.parseInt(temp[idx]
									.trim());
						}
					}
					betMoneyTable = table;
				} else if (pairs[0].equalsIgnoreCase("AlwaysShowPayment")) {
					// Any nonzero number turns this flag on, whereas the flags below need exactly
					// 1: "2" enables this one but leaves maintenance off.
					alwaysShowPayment = Integer.parseInt(pairs[1]) != 0;
				} else if (pairs[0].equalsIgnoreCase("SERVER_UNDER_MAINTAINANCE")) {
					serverMaintenance = Integer.parseInt(pairs[1]) == 1;
				} else if (pairs[0].equalsIgnoreCase("EnableRateApp")) {
					rateAppEnabled = Integer.parseInt(pairs[1]) == 1;
				} else if (pairs[0].equalsIgnoreCase("DailyAchievement")) {
					dailyAchievement = Integer.parseInt(pairs[1]) == 1;
				} else if (pairs[0].equalsIgnoreCase("hasEvent")) {
					hasEvent = Integer.parseInt(pairs[1]) == 1;
				}
				else if (pairs[0].equalsIgnoreCase("webupdate")) {
					webUpdate = Integer.parseInt(pairs[1]) == 1;
				} else if (pairs[0].equalsIgnoreCase("webUrl")) {
					webUrl = line.substring(line.indexOf(":")+1);
				} else if (pairs[0].equalsIgnoreCase("myIP")){
					// Stored under the key that checkServers reads first, so it only changes which
					// host the next call tries first.
					String myFsIP = pairs[1];
					SharedPreferences settings = context
							.getSharedPreferences(PrefsStore.PREFS_NAME, Context.MODE_PRIVATE);

					SharedPreferences.Editor edit = settings
							.edit();

					edit.putString("fsip", myFsIP);
					edit.commit();
				}
				} catch (RuntimeException ex) {
					// skip a malformed line and keep reading the rest
				}

			}
			return found;
			} finally {
				reader.close();
			}
		} catch (Exception ex) {
			return false;
		}
	}
}
