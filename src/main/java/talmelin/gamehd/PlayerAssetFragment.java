package talmelin.gamehd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import archer.client.utils.ClientUtils;
import archer.common.TimedSeat;
import archer.common.types.ItemType;
import app.ui.adapter.PossessionAdapter;
import app.dialog.ShopItemDialog;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

/**
 * Shows the items owned by a player
 */
public class PlayerAssetFragment extends Fragment implements View.OnTouchListener, AdapterView.OnItemClickListener {
	/** Asset type */
	ItemType assetType;
	/** Dialog showing the clicked item */
	private ShopItemDialog itemDialog;
	/** List of items */
	private GridView gridView;
	/** Shows empty message */
	private TextView emptyText;
	/**
	 * The three tabs behave as one group: onTouch keeps exactly one of them pressed.
	 */
	private Button assetButton;
	private Button wandButton;
	private Button avatarButton;

	/** Name of the player whose profile is shown */
	static String getPlayerName(PlayerAssetFragment fragment) {
		// Works only while the fragment is attached to a ProfileActivity. Otherwise the cast fails
		// or getActivity() returns null.
		return ((ProfileActivity) fragment.getActivity()).getPlayerName();
	}

	/** Checks if this screen is about us or others */
	private boolean isOwnProfile() {
		ProfileActivity profile = (ProfileActivity) getActivity();
		return profile.isOwnProfile();
	}

	/**
	 * Set empty text for the list view and add trigger for list item event
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.profile_asset, container, false);

		gridView = view.findViewById(R.id.gv_shopping_item);
		emptyText = view.findViewById(R.id.empty_list_view);
		gridView.setEmptyView(emptyText);
		gridView.setOnItemClickListener(this);

		// Find the tab buttons
		avatarButton = view.findViewById(R.id.avatarBtn);
		// Each tab's tag holds its ItemType, and onTouch copies it into assetType. The tag and the
		// button must match.
		avatarButton.setTag(ItemType.Avatar);
		avatarButton.setOnTouchListener(this);
		assetButton = view.findViewById(R.id.assetBtn);
		assetButton.setTag(ItemType.Asset);
		assetButton.setOnTouchListener(this);
		wandButton = view.findViewById(R.id.wandBtn);
		wandButton.setTag(ItemType.Wand);
		wandButton.setOnTouchListener(this);

		// Pick first tab
		avatarButton.setPressed(true);
		// Set before the first load is queued, so the first setItems call picks the avatar empty
		// message.
		assetType = ItemType.Avatar;
		PlayerAssetRefreshTask refreshTask = new PlayerAssetRefreshTask(this);
		ClientUtils.runOnGameActivity(view, refreshTask);

		emptyText = view.findViewById(R.id.empty_list_view);
		return view;
	}

	/**
	 * Catch event when pressing one of the tabs
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN on a tab that is not pressed acts. Tapping the current tab does not
		// reload it.
		if (event.getAction() == MotionEvent.ACTION_DOWN && !v.isPressed()) {
			avatarButton.setPressed(false);
			assetButton.setPressed(false);
			wandButton.setPressed(false);
			// Operate the pressed state of the buttons
			v.setPressed(true);
			assetType = (ItemType) v.getTag();
			// Refresh table
			PlayerAssetReloadTask resetTask = new PlayerAssetReloadTask(this);
			ClientUtils.runOnGameActivity(v, resetTask);
		}

		// Consuming every touch stops the button's own touch handling from clearing the pressed
		// state set by hand above.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TimedSeat item = (TimedSeat) parent.getItemAtPosition(position);

		// Passes the tab that is current at click time, not the one the list was loaded for.
		itemDialog = new ShopItemDialog(getActivity(), item, isOwnProfile(), assetType);
		itemDialog.show();
	}

	/** Refresh the list adapter when data arrived */
	public final void setItems(List<TimedSeat> items) {
		// For a null or empty list the message depends on both the tab and whose profile this is.
		if (items == null || items.size() == 0) {
			if (assetType == ItemType.Asset) {
				int myEmpty = R.string.my_no_assest;
				int otherEmpty = R.string.other_no_assest;
				String resource = getResources().getString(isOwnProfile() ? myEmpty : otherEmpty);
				emptyText.setText(resource);
			} else if (assetType == ItemType.Wand) {
				int myEmpty = R.string.my_no_baoboi;
				int otherEmpty = R.string.other_no_baoboi;
				String resource = getResources().getString(isOwnProfile() ? myEmpty : otherEmpty);
				emptyText.setText(resource);
			} else if (assetType == ItemType.Avatar) {
				int myEmpty = R.string.my_no_avatars;
				int otherEmpty = R.string.other_no_avatars;
				String resource = getResources().getString(isOwnProfile() ? myEmpty : otherEmpty);
				emptyText.setText(resource);
			}
		}

		// The adapter is replaced in every case, so the previous tab's items are always dropped.
		gridView.setAdapter(new PossessionAdapter(getActivity(), items));
	}

	/** Shows a message after the avatar was changed */
	public final void onAvatarChanged() {
		((BaseActivity) getActivity()).setStatus(R.string.msg_change_avatar_successful);
	}
}
