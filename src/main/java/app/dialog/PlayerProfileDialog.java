/*
 * Popup showing another player's profile. The constructor inflates the layout. setupViews finds
 * the views and shows the add-friend and kick buttons when allowed. updateProfile is what fills
 * the views and shows the popup: it runs a ProfileUpdateTask on the UI thread. The views,
 * username, activity and parentView are package-private so that task can read them. The badge and
 * button click helpers read the listener and showBadgeInfo.
 */
package app.dialog;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import archer.client.utils.MessageUtils;
import archer.common.HonorResult;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

/**
 * Dialog thong bao khi nguoi dung xem thong tin nguoi dung khac
 */
public final class PlayerProfileDialog extends BasePopup
{
	TextView usernameView;
	ImageView avatarView;
	TextView moneyView;
	TextView levelView;
	TextView winsView;
	TextView losesView;
	TextView rankView;
	LinearLayout badgeContainer;

	private Button addFriendButton;
	private Button kickButton;
	
	private boolean isSelf;
	private boolean canKick;

	
	ViewGroup parentView;
	ChoiceListener listener;
	String username;
	Activity activity;
	
	public PlayerProfileDialog(Activity _activity, String _username, boolean _isSelf, ViewGroup _parentView, boolean _canKick )
	{
		super(_activity, R.layout.dlg_player_profile);
		
		username = _username;
		activity = _activity;
		
		isSelf = _isSelf;
		parentView = _parentView;
		canKick = _canKick;
		// Inflates before returning, so the views exist by the time updateProfile may be called.
		inflate2();
	}

	public final void updateProfile(byte avatarId, int money, int level, int wins,
                                    int losses, int rank, List<HonorResult> badges)
	{
		// runOnUiThread lets callers on any thread update the views. The task ends by showing the
		// popup at the centre of parentView.
		activity.runOnUiThread(new ProfileUpdateTask(this, wins, losses, rank, money, level, avatarId, badges));
	}

	// Hien thong tin cua huy hieu
	void showBadgeInfo(HonorResult badge)
	{
		MessageUtils.showMessageIfBackground(activity, badge.describe());
	}

	@Override
	protected final void setupViews()
	{
		usernameView = root.findViewById(R.id.tv_username);
		avatarView = root.findViewById(R.id.img_avatar);
		moneyView = root.findViewById(R.id.tv_money);
		levelView = root.findViewById(R.id.tv_level);
		winsView = root.findViewById(R.id.tv_numwin);
		losesView = root.findViewById(R.id.tv_numlose);
		rankView = root.findViewById(R.id.tv_rank);
		badgeContainer = root.findViewById(R.id.ll_badge_container);

		
		addFriendButton = root.findViewById(R.id.btn_addfriend);
		kickButton = root.findViewById(R.id.btn_kick);
		
		// The add-friend button appears only when viewing someone else, and kick only when canKick
		// was passed.
		if(!isSelf)
		{
			addFriendButton.setVisibility(ViewGroup.VISIBLE);
			addFriendButton.setOnClickListener(new ZeroChoiceClickListener(this));
		}
		
		if(canKick)
		{
			kickButton.setVisibility(ViewGroup.VISIBLE);
			kickButton.setOnClickListener(new OneChoiceClickListener(this));
		}
	}
	
	public final void setProfileListener(ChoiceListener _listener)
	{
		listener = _listener;
	}
	

}
