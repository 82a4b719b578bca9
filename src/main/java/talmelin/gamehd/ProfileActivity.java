package talmelin.gamehd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import archer.client.utils.ClientUtils;
import archer.common.Achievement;
import archer.common.TimedSeat;
import app.net.handler.BaseHandler;
import app.net.handler.LobbyEventHandler;
import app.game.callback.LobbyView;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;

import java.util.List;

/**
 * Profile activity container
 */
public class ProfileActivity extends BaseActivity implements LobbyView {

	/** Holds tab view controls together */
	private TabHost tabHost;

	/** Simple tab informations and factories */
	ProfileTabChangeListener tabManager;

	/** Profile information tab */
	private TabHost.TabSpec profileTabSpec;
	/** Informations about player's item */
	TabHost.TabSpec assetTabSpec;
	/** Screen for achievements */
	TabHost.TabSpec achieveTabSpec;

	/** Get who's information being launched */
	public final String getPlayerName() {
		// Without extras the profile is the logged-in player's. With extras the name comes from
		// "PlayerName" and is null if that key is absent.
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			return GameClient.getInstance().getUser().getName();
		}

		return bundle.getString("PlayerName");
	}

	/** Is the profile of ourselve? */
	public final boolean isOwnProfile() {
		// Case-insensitive match. A null name from getPlayerName compares false, so it counts as
		// someone else's profile.
		return GameClient.getInstance().getUser().getName().equalsIgnoreCase(getPlayerName());
	}

	/**
	 * Initializes the profile dialog
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.profile_detail);

		tabHost = findViewById(android.R.id.tabhost);
		// A TabHost found by id needs setup() before any tab is added.
		tabHost.setup();

		// Create new Tab manager with the context activity
		tabManager = new ProfileTabChangeListener(this, tabHost, getPlayerName());

		// New tab view for our Profile Information
		int profile_info = R.string.profile_info;
		String profileTabTitle = ClientUtils.getResourceString(this, profile_info);
		profileTabSpec = tabHost.newTabSpec("profileinfo").setIndicator(createTabView(profileTabTitle));
		// The tab tags are the keys into tabManager.tabs. profileTabSpec.getTag() is used later to
		// find the info fragment.
		tabManager.addTab(profileTabSpec, ProfileInfoFragment.class);

		// New tab view for Players's Possession
		int profile_all = R.string.profile_asset;
		String assetTabName = ClientUtils.getResourceString(this, profile_all);
		assetTabSpec = tabHost.newTabSpec("playerPossession").setIndicator(createTabView(assetTabName));
		tabManager.addTab(assetTabSpec, PlayerAssetFragment.class);

		// New tab Achievement view
		int tabViewId = R.string.profile_achievement;
		String achieveTabName = ClientUtils.getResourceString(ProfileActivity.this, tabViewId);
		achieveTabSpec = tabHost.newTabSpec("profileachieve").setIndicator(createTabView(achieveTabName));
		tabManager.addTab(achieveTabSpec, ProfileAchieveFragment.class);
	}

	/**
	 * Goes back when clicked
	 */
	@Override
	public void onClick(View v) {
		this.onBackPressed();
	}

	/**
	 * Creates tab view using custom_tab layout with title from resource
	 */
	private View createTabView(String title) {
		// Inflates the custom tab view
		LayoutInflater inflater = LayoutInflater.from(this);
		View tabView = inflater.inflate(R.layout.custom_tab, null, false);
		TextView tabTitle = tabView.findViewById(R.id.tabTitleText);
		tabTitle.setText(title);
		return tabView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is reattached on every resume, then the info tab is forced. Returning to
		// the screen always lands on it.
		tabManager.attachTabListener();
		// Always set the initial tab view
		tabManager.onTabChanged(profileTabSpec.getTag());
	}

	@Override
	protected final BaseHandler createHandler() {
		return new LobbyEventHandler(this);
	}

	/**
	 * The LobbyView callbacks carry profile data here: showRoomEntry brings account details,
	 * showRooms achievements and showPlayers owned items.
	 */
	@Override
	public final void showRoomEntry(final int money, final byte avatarIndex, final String fullName, final byte gender,
			final String email, final long birthday, final String address, final String username) {
		hideLoading2();
		// The info fragment is null until its tab has been created. In that case the arrived
		// details are dropped.
		ProfileInfoFragment fragment = (ProfileInfoFragment) tabManager.tabs.get(profileTabSpec.getTag()).fragment;
		if (fragment != null) {
			// Fragment views may only be touched on the UI thread, so the update is posted there.
			runOnUiThread(new ProfileInfoUpdateRunnable(this, fragment, money, avatarIndex, fullName, gender, email,
					birthday, address, username));
		}
	}

	@Override
	public final void showRooms(final List<Achievement> achievements) {
		hideLoading2();
		runOnUiThread(new ProfileAchieveUpdateRunnable(this, achievements));
	}

	@Override
	public final void showPlayers(final List<TimedSeat> players) {
		hideLoading2();
		runOnUiThread(new PlayerAssetListRunnable(this, players));
	}

	@Override
	public final void refreshLobby() {
		runOnUiThread(new PlayerAssetRefreshRunnable(this));
	}

}
