/*
 * Shows one leaderboard category, chosen by the ordinal passed in the "leaderBoardCategory" extra,
 * with the user's header and a ranked list. onCreate builds the header and list, and onFirstResume
 * asks for data: the DAI_GIA category hides both tab buttons and posts RequestBoardRefresh, and
 * the other categories wire the two tabs and post RequestBoardPage. Replies come through
 * FriendPacketHandler into showInviteDetails or showInvites, which post ApplyBoard runnables to
 * the UI thread to fill items and the header. Tapping a row opens the user's own profile or a
 * friend menu for another player.
 */
package talmelin.gamehd;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.LeaderboardAdapter;
import app.game.callback.InviteView;
import app.dialog.NewMailDialog;
import app.net.handler.BaseHandler;
import app.net.handler.FriendPacketHandler;
import archer.client.menu.RemoveOrAddFriendMenu;
import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;
import archer.common.ItemCatalog;
import archer.common.GameType;
import archer.common.ItemInfo;
import org.network.core.client.GameClient;

public class LeaderBoardItemActivity extends BaseActivity implements InviteView,
	View.OnClickListener, AdapterView.OnItemClickListener{
	private ListView listView;
	GameType category;
	private Button dandauButton,danglenButton;
	LeaderboardAdapter adapter;
	NewMailDialog mailDialog;
	private TextView titleView;
	List<ItemInfo> items = new ArrayList<ItemInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderboard_item);
		Bundle bundle = getIntent().getExtras();
		// The extra is read as an enum ordinal, so a missing bundle or an out-of-range value fails
		// here.
		category = GameType.values()[bundle.getInt("leaderBoardCategory")];
		((TextView) findViewById(R.id.headerPlayerName))
				.setText(GameClient.getInstance().getUser().getName());
		((TextView) findViewById(R.id.headerPlayerCredits))
				.setText(ClientUtils.formatWithSeparators(GameClient.getInstance()
						.getUser().getMoney()));
		final TextView tv = findViewById(R.id.headerPlayerPoint);
		final ImageView img = findViewById(R.id.headerPlayerPointIcon);
		// The DAI_GIA category hides the points text and icon, and showPoints makes the text
		// visible again for other categories.
		if (category == GameType.DAI_GIA) {
			tv.setVisibility(View.GONE);
			img.setVisibility(View.GONE);
		} else {
			tv.setVisibility(View.VISIBLE);
			img.setVisibility(View.VISIBLE);
		}
		listView = findViewById(R.id.list);
		adapter = new LeaderboardAdapter(this,category,
				items,getResources().getDrawable(R.drawable.champion_badge),getResources().getDrawable(R.drawable.second_champion_badge),
				getResources().getDrawable(R.drawable.third_champion_badge));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		((ImageView)findViewById(R.id.img_back)).setOnClickListener(this);
		dandauButton = ((Button)findViewById(R.id.btn_dandau));
		danglenButton = ((Button)findViewById(R.id.btn_danglen));
		// danglenButton starts inactive, and onFirstResume marks dandauButton as clicked.
		danglenButton.setBackgroundResource(R.drawable.btn_dialog_inactive);
		titleView =  (TextView)findViewById(R.id.gameTitle);		
		// The title array is indexed by ordinal, so its order has to match the GameType enum
		// order.
		titleView.setText(getResources().getStringArray(R.array.leaderboard_items)[category.ordinal()]);		
	}
	
	@Override
	protected final void onFirstResume() {
		// For DAI_GIA the tabs are hidden and never get a click listener.
		if (category != GameType.DAI_GIA) {
			dandauButton.setOnClickListener(this);
			danglenButton.setOnClickListener(this);
			this.postTask(new RequestBoardPage(this));
			dandauButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_dialog_clicked));
		} else {
			dandauButton.setVisibility(View.GONE);
			danglenButton.setVisibility(View.GONE);
			this.postTask(new RequestBoardRefresh(this));
		}		
	}
	
	@Override
	protected final BaseHandler createHandler() {
		return new FriendPacketHandler(this);
	}

	@Override
	public void onClick(View view) {
		// The back button returns before any request. Otherwise dandau sends 2 and danglen sends
		// 1, and any other view sends 0.
		int index = 0;
		switch (view.getId()) {
		case R.id.img_back:
			onBackPressed();
			return;	
		case R.id.btn_dandau:
			index = 2;
			danglenButton.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.btn_dialog_inactive));
			dandauButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_dialog_normal));
			break;
		case R.id.btn_danglen:
			index = 1;
			danglenButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_dialog_normal));
			dandauButton.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.btn_dialog_inactive));
			break;
		default:
			break;
		}
		// Cast to byte for RequestBoardType; the tab highlight has already been swapped above.
		postTask(new RequestBoardType(this, (byte)index));
	}

	@Override
	public final void showInviteDetails(List<ItemInfo> inviteInfos,
			int playerCount, int levelCount, int itemPosition, byte type) {
		runOnUiThread(new ApplyBoardData(this,inviteInfos,playerCount,levelCount,type,itemPosition));
	}
	
	@Override
	public final void showInvites(List<ItemInfo> inviteInfos, int levelCount, byte type) {
		runOnUiThread(new ApplyBoardDataSimple(this,inviteInfos, type, levelCount));
	}
	
	protected final void showPosition(int position) {
		((TextView) findViewById(R.id.headerPlayerInfoPosition)).setText(ClientUtils.getRankLabel(this,position));
	}

	/*
	 * shows the player's avatar in the header and makes it clickable
	 */
	static void showPlayerAvatar(LeaderBoardItemActivity activity, byte avatarId) {
		ImageView avatarView = activity.findViewById(R.id.headerPlayerImage);
		Drawable drawable = ClientUtils.loadItemIcon(activity,
				ItemCatalog.getInstance().getByIndex(avatarId).getPlayerName());
		// The avatar becomes clickable only when its icon loads.
		if (drawable != null) {
			avatarView.setImageDrawable(drawable);
			avatarView.setOnClickListener(new AvatarClickListener(activity));
		}
	}

	protected final void showPoints(int points) {
		final TextView tv = findViewById(R.id.headerPlayerPoint);
		tv.setVisibility(View.VISIBLE);
		// NHIET_TINH uses its own text, and every other category uses the cao thu text.
		tv.setText(category == GameType.NHIET_TINH ? String.format(
				getResources().getString(R.string.leaderboard_nhiettinh_text), points)
				: String.format(getResources().getString(R.string.leaderboard_cao_thu_text), points));
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ItemInfo info = (ItemInfo)parent.getItemAtPosition(position);
		if (info != null) {
			// Compares the row's name with the user's name ignoring case, so the user's own row
			// opens the profile instead of the friend menu.
			if (info.getName().equalsIgnoreCase(
					GameClient.getInstance().getUser().getName())) {
				openProfile();
			} else {
				final RemoveOrAddFriendMenu dialog = new RemoveOrAddFriendMenu(
						this, info.isFlagged());
				dialog.show();
				dialog.setListener(new ProfileActionListener(this,info));
			}
		}		
	}

	@Override
	public final void refresh() {
		// Expects mailDialog to have been assigned before this callback arrives.
		mailDialog.dismiss();
		MessageUtils.showMessage(this, R.string.mail_sent_successfully);		
	}

	@Override
	public final void showNotification(final String msg) {
		MessageUtils.showMessageIfBackground(this,
				String.format(getResources().getString(R.string.player_not_exist), msg));
	}

}
