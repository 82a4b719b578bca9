/*
 * Hosts the main lobby: a fragment container showing the main items, with config and free-gold
 * sections toggled over them, plus player info, the add-money entry and buttons that start other
 * screens. Launch extras can carry a daily bonus flag and type and start a news load task;
 * fetchUrl, parseNews and saveInforms download text and parse it into the news list and shared
 * preferences. Server replies arrive through showPayout and prepare, which run update tasks on the
 * UI thread, and updatePlayerInfo refreshes the header and badge. Fragment state lives in
 * mainFragment, configFragment, freegoldFragment and a back stack this class only adds to when it
 * is empty.
 */
package talmelin.gamehd;

import ab.bc.ui.ConfigListFragment;
import ab.bc.ui.FreegoldListFragment;
import ab.bc.ui.MainItemsFragment;

import app.game.callback.StatusView;
import app.dialog.EventDialog;
import app.net.handler.BaseHandler;
import app.net.handler.RecommendPacketHandler;

import archer.client.model.NewsItem;
import archer.client.utils.ClientUtils;
import archer.client.utils.GameConfig;
import archer.client.utils.PacketFactory;
import archer.client.utils.WealthTitles;
import archer.common.ItemCatalog;
import archer.common.types.PointTable;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class MainActivity extends BaseActivity implements StatusView  {
	EventDialog progressDialog;
	Fragment mainFragment = null;
	/**
	 * Static, so the last tab value is shared by every instance and outlives this one.
	 */
	public static int currentTab = 0;
	private Fragment configFragment;
	private Fragment freegoldFragment;
	boolean dailyBonusRequested = false;
	private byte bonusType = 0;
	private Handler handler = new Handler();
	private boolean created = false;
	List<NewsItem> news = new ArrayList<NewsItem>();


	@Override
	public void onCreate(Bundle savedInstanceState) {

		created = true;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_screen);

		// Committed with commitAllowingStateLoss, so the add does not throw if state has already
		// been saved.
		if (mainFragment == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			mainFragment = new MainItemsFragment();
			fragmentTransaction.add(R.id.frame_container, mainFragment, "mainItems").commitAllowingStateLoss();
		}

		Bundle bundle = getIntent().getExtras();

		// Extras are optional; without them the bonus fields keep their defaults and no news is
		// loaded.
		if (bundle != null) {
			dailyBonusRequested = bundle.getBoolean("getDailyBonus");
			bonusType = bundle.getByte("bonusType");
			(new MainNewsLoadTask(this)).execute(new Void[0]);
		}

		String txt = ClientUtils.getResourceString(this, R.string.common_addmoney);
		TextView addMoney = findViewById(R.id.txt_addMoney);

		// A positive value for the player's level is appended to the label: 20 gives the label
		// followed by " (+20%)".
		int remains = PointTable.pointsForLevel(GameClient.getInstance().getLevel());
		if (remains > 0) {
			txt += " (+"+ remains +"%)";
		}

		// With payment off the button leads to the leaderboard, so label and icon are swapped;
		// onBtnclick checks the same flag.
		if (!GameClient.getInstance().paymentEnabled) {
			txt = ClientUtils.getResourceString(this, R.string.game_text_caothu);
			ImageView iv = findViewById(R.id.img_addmoney);
			iv.setImageDrawable(getResources().getDrawable(R.drawable.leaderboard));
		}
		addMoney.setText(txt);
	}

	@Override
	protected void onStop() {
		if (progressDialog != null) progressDialog.dismiss();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		cancelGcmRegistration();

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Sends message code -45 with no payload on every resume, not only the first.
		GameMessage msg = MessageSender.build(null, -45);
		GameClient.getInstance().send(msg);
	}

	@Override
	protected final BaseHandler createHandler() {
		return new RecommendPacketHandler(this);
	}

	/**
	 * Intent extra that opens the settings section (BaseActivity.showOptions).
	 */
	static final String showOptionsKey = "showOptions";

	@Override
	final void showOptions() {
		// Goes through the config toggle, so if the config section is already visible this closes
		// it instead of opening it.
		switchFragment(R.id.btn_config);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getBooleanExtra(showOptionsKey, false)) {
			showOptions();
		}
	}

	@Override
	public final void showPayout(byte type, byte amount, int money) {
		runOnUiThread(new MainUpdateTask(this, type, amount, money));
	}

	/**
	 * Refreshes avatar, money, class and unread mail count, and passes the tab value to the main items.
	 */
	static void updatePlayerInfo(MainActivity activity, byte unreadMails, byte avatarId, int tab) {
		((ImageView) activity.findViewById(R.id.user_avatar))
				.setImageDrawable(ClientUtils.loadItemIcon(activity, ItemCatalog.getInstance().getByIndex(avatarId).getPlayerName()));
		((TextView) activity.findViewById(R.id.player_money))
				.setText(ClientUtils.formatWithSeparators(GameClient.getInstance().getUser().getMoney()));
		((TextView) activity.findViewById(R.id.player_class))
				.setText(WealthTitles.getLevelTitle(GameClient.getInstance().getUser().getMoney()));
		TextView unreadView = activity.findViewById(R.id.player_unreadmail);
		unreadView.setText(String.valueOf(unreadMails));
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_scale);
		// The scale animation runs only while there is unread mail; zero clears it.
		if (unreadMails > 0) {
			unreadView.setAnimation(animation);
		} else {
			unreadView.clearAnimation();
		}
		// The same tab value is stored statically and passed as the badge count; mainFragment must
		// be a MainItemsFragment for the cast.
		currentTab = tab;
		((MainItemsFragment) activity.mainFragment).setBadgeCount(tab);
	}


	/**
	 * Click target for the lobby buttons; ids without a case are ignored.
	 */
	public void onBtnclick(View view) {
		switch (view.getId()) {
		case R.id.btnBack:
			showExitDialog(); break;
		case R.id.btn_main:
			switchFragment(view.getId());
			break;
		case R.id.btn_config:
			trackScreenEvent("Main Screen", "Config Section");
			switchFragment(view.getId());
			break;
		case R.id.btn_friendlist:
			trackScreenEvent("Main Screen", "Friend Section");
			Intent intent = new Intent(this, FriendListActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_profile:
			trackScreenEvent("Main Screen", "Profile Section");
			openProfile();
			break;

		case R.id.btn_freegold:
			trackScreenEvent("Main Screen", "Freegold Section");
			switchFragment(view.getId());
			break;
			
		case R.id.btn_message:
			startActivity(new Intent(this, MailboxActivity.class));
			break;

		case R.id.btn_money:
			if (GameClient.getInstance().paymentEnabled) {
				startActivity(new Intent(this, AddMoneyActivity.class));
			} else {
				startActivity(new Intent(this, LeaderBoardMainActivity.class));
			}
			break;
		}
	};
	
	private void trackScreenEvent (String category, String action) {
		com.google.analytics.tracking.android.p.a((Context) this)
				.a(com.google.analytics.tracking.android.au.b(category, action).a());
	}

	private void switchFragment(int id) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		switch (id) {
		case R.id.btn_config: {
			if (configFragment == null) {
				configFragment = new ConfigListFragment();
			} else {
				// Tapping the button of the visible section closes it: the section is detached and
				// the back stack popped, returning to the main items.
				if (configFragment.isVisible()) {
					detachFragments(fragmentTransaction);
					fragmentManager.popBackStackImmediate();
					return;
				}
			}

			// An entry is added only when the stack is empty, so switching from config to free
			// gold replaces without stacking and one pop always returns to the main items.
			if (fragmentManager.getBackStackEntryCount() == 0) {
				fragmentTransaction.addToBackStack("mainItems");
			}
			
			fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fragmentTransaction.replace(R.id.frame_container, configFragment, "config");
			break;
		}

		case R.id.btn_main: {
			if (mainFragment == null) {
				mainFragment = new MainItemsFragment();
			}
			// The transaction begun above is committed only inside detachFragments, which runs
			// only when there is something to pop.
			if (fragmentManager.getBackStackEntryCount() != 0) {
				detachFragments(fragmentTransaction);
				fragmentManager.popBackStackImmediate();
			}
			return;
		}

		case R.id.btn_freegold: {
			if ((freegoldFragment == null)) {
				freegoldFragment = new FreegoldListFragment();
			} else {
				if (freegoldFragment.isVisible()) {
					detachFragments(fragmentTransaction);
					fragmentManager.popBackStackImmediate();
					return;
				}
			}

			if (fragmentManager.getBackStackEntryCount() == 0) {
				fragmentTransaction.addToBackStack("mainItems");
			}
			fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fragmentTransaction.replace(R.id.frame_container, freegoldFragment, "freeGold");
			break;
		}

		default:
			break;

		}

		// Reached by the open paths of config and free gold and by unknown ids, which commit an
		// empty transaction.
		fragmentTransaction.commitAllowingStateLoss();
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 sends byte code -34 before opening the +1 screen; any other code is
		// looked up as a game package id.
		if (requestCode == 1) {
			PacketFactory.requestByteCode((byte) -34);
			// The rating row asks for 5 stars and a +1: the +1 screen follows the rating.
			startActivity(new Intent(this, GPlusOneActivity.class));
		} else {
			String key = GameConfig.newGamePackageById(requestCode);
			// Codes with no package give null and are ignored; a known package sends its key with
			// the device id only when installed, otherwise a warning is shown.
			if (key != null) {
				if (ClientUtils.isPackageInstalled(this, key)) {
					String deviceId = ClientUtils.getDeviceId(this);
					PacketFactory.requestTwoTexts(key, deviceId);
				} else {
					showError(getResources().getString(R.string.freegold_xeng_warning));
				}
			}
		}
	}

	/**
	 * Nulling a detached section makes switchFragment build a new one next time. The transaction
	 * is committed here, so callers must not commit it again.
	 */
	private void detachFragments(FragmentTransaction fragmentTransaction) {
		if (configFragment != null && configFragment.isVisible()) {
			fragmentTransaction.detach(configFragment);
			configFragment = null;
		}
		if (freegoldFragment != null && freegoldFragment.isVisible()) {
			fragmentTransaction.detach(freegoldFragment);
			freegoldFragment = null;
		}
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void onBackPressed() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();

		detachFragments(transaction);
		// popBackStackImmediate returns false when nothing was popped, so back on the main items
		// asks to exit.
		if (!manager.popBackStackImmediate()) {
			showExitDialog();
		}
	}

	/**
	 * Fetches a URL as one string. Lines are joined without line breaks, and any failure is
	 * rethrown as it is (an IOException or URISyntaxException included).
	 */
	public static String fetchUrl(String url) throws IOException, URISyntaxException {
		String result = "";
		DefaultHttpClient httpClient = null;
		BufferedReader reader = null;
		try {

			URL _url = new URL(url);
			HttpGet httpGet = new HttpGet(_url.toURI());
			// Gzip is requested, so the body is decompressed below only when Content-Encoding says
			// gzip; anything else is read as sent.
			httpGet.addHeader("Accept-Encoding", "gzip");
			HttpParams httpParameters = new BasicHttpParams();
			// Connect and read timeouts are both 10000 ms.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse response = httpClient.execute(httpGet);

			// The whole body is buffered in memory before it is decoded.
			BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(response.getEntity());
			InputStream inputStream = bufferedHttpEntity.getContent();
			Header encoderHeader = response.getFirstHeader("Content-Encoding");

			if (encoderHeader != null && encoderHeader.getValue().equalsIgnoreCase("gzip")) {
			    inputStream = new GZIPInputStream(inputStream);
			}

			// InputStreamReader uses the platform default charset; 8192 is the reader's buffer
			// size in characters.
			reader = new BufferedReader(new InputStreamReader(inputStream), 8192);

			String line;
			StringBuffer skins = new StringBuffer();
			while ((line = reader.readLine()) != null) {
				skins.append(line);
			}

			reader.close();
			result = skins.toString();
			return result;
		} catch (Throwable ex) {
			// rethrow never returns; the throw only ends the catch block, and the original
			// throwable propagates unwrapped.
			throw MainActivity.<RuntimeException>rethrow(ex);
		} finally {
			// On success the reader is already closed; closing a BufferedReader again does
			// nothing, and any IOException here is dropped. The connection manager is shut down on
			// every path.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	public final void parseNews (String xml) {
		// newsId takes exactly one digit. Each body is split on ';' into an id and three strings:
		// "3;a;b;c" adds NewsItem(3, "a", "b", "c"). Fewer than four fields throws
		// ArrayIndexOutOfBoundsException and a non-numeric id NumberFormatException, ending the
		// parse with earlier items kept. Items are appended to news, which is not cleared here.
		Pattern pattern = Pattern.compile(".*?<meta newsId=\"\\d\">(.*?)</meta>.*?", Pattern.DOTALL);
		Matcher matcher = pattern.matcher(xml);
		while (matcher.find()) {
			String[] arr = matcher.group(1).split(";");
			int id = Integer.parseInt(arr[0]);
			NewsItem item = new NewsItem(id, arr[1], arr[2], arr[3]);
			news.add(item);
		}
	}

	public final void saveInforms (String xml) {
		// informId takes one or two digits. Each block becomes a line "id#text" with the text
		// trimmed: blocks 1 and 12 give "1#Hello", a newline, then "12#Hi" once the trailing
		// newline is removed.
		Pattern pattern = Pattern.compile(".*?<meta informId=\"(\\d{1,2})\">(.*?)</meta>.*?", Pattern.DOTALL);
		Matcher matcher = pattern.matcher(xml);

		StringBuilder builder = new StringBuilder();
		while (matcher.find()) {
			int informId = Integer.parseInt(matcher.group(1));
			String informText = matcher.group(2);
			builder.append(informId).append("#").append(informText.trim()).append("\n");
		}

		// With no matches nothing is written, so any earlier stored inform value stays.
		if (builder.length() > 0) {
			builder.deleteCharAt(builder.length() - 1);
			SharedPreferences.Editor editor = getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE).edit();
			editor.putString("inform", builder.toString());
			editor.commit();
		}
	}

	@Override
	public final void prepare() {
		runOnUiThread(new MainMoneyRefreshTask(this));
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown unchanged, checked or not;
		// the RuntimeException return type lets callers write throw rethrow(ex).
		throw (T) thrown;
	}
}
