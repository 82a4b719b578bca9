/*
 * Shows the room-type buttons for the current game and turns a click into a room request. A click
 * records the chosen Tier, then either posts a request task or, for the random type, opens a money
 * picker whose listener takes over. The reply comes back through the ReadyView callbacks:
 * enableReady opens the table list, and disableReady opens the room list with the chosen Tier's
 * ordinal under the "roomtype" key. On first resume it sends message 73 when no kick reason
 * arrived, or shows a notice for the kick reasons it handles.
 */
package talmelin.gamehd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import archer.client.utils.ClientUtils;
import archer.client.utils.GameConfig;
import archer.common.KickReason;
import archer.common.Tier;
import app.dialog.DialogType;
import app.dialog.MessageDialog;
import app.dialog.MoneyPickerPopup;
import app.net.handler.BalanceEventHandler;
import app.net.handler.BaseHandler;
import app.game.callback.ReadyView;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;

public class RoomTypesActivity extends CommonActionActivity implements ReadyView {

	/**
	 * Must be set by clickEnterRoom before disableReady runs, because disableReady calls ordinal()
	 * on it.
	 */
	Tier selectedRoomType;

	/**
	 * RoomListActivity reads its Tier back under the same key, so both strings must stay equal.
	 */
	private String roomTypeExtraKey = "roomtype";
	private ViewGroup roomTypeLayout;

	/**
	 * Display loại phòng
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roomtypes_screen);

		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// This is a second, detached copy of the screen layout, not the one shown by
		// setContentView; the only use in this class is as the anchor passed to the money picker's
		// showAt.
		roomTypeLayout = (ViewGroup) mInflater.inflate(R.layout.roomtypes_screen, null);

		String roomTypes = ClientUtils.getResourceString(this, R.string.room_text);
		String coin = ClientUtils.getGameTitle(this, GameClient.getInstance().getGameId());
		setupHeader(roomTypes + " " + coin, true);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The value is read as a plain Object and parsed from toString, so both an int and a
			// numeric String extra work; a non-numeric value throws NumberFormatException.
			Object kickreason = bundle.get(GameTableActivity.leaveGameReasonKey);
			if (kickreason != null) {
				// Field initializers run when the object is built, before onCreate, so the null
				// initializer of kickReason below does not undo this assignment.
				kickReason = KickReason.values()[Integer.parseInt(kickreason.toString())];
			}
		}

		if (!GameClient.getInstance().connected) {
			setupInviteButton();
		}
	}

	/**
	 * Bấm phòng nào thì vào phòng đó
	 */
	public void clickEnterRoom(View view) {
		switch (view.getId()) {
		case R.id.btn_roombinhdan:
			selectedRoomType = Tier.BINH_DAN;
			enterRoom();
			break;
		case R.id.btn_roomsolo:
			selectedRoomType = Tier.SOLO;
			enterRoom();
			break;
		case R.id.btn_roomvip:
			selectedRoomType = Tier.VIP;
			enterRoom();
			break;
		case R.id.btn_randomroom:
			// The random type does not call enterRoom here; the popup's listener decides what
			// happens after an amount is picked.
			selectedRoomType = Tier.RANDOM;
			MoneyPickerPopup popup = new MoneyPickerPopup(this);
			popup.setListener(new RoomTypeClickListener(this));
			popup.showAt(roomTypeLayout);
			break;
		default:
			break;
		}
	}

	private void enterRoom() {
		// The answer arrives later in enableReady or disableReady, which read selectedRoomType.
		postTask(new RoomTypesRequestRunnable(this));
	}

	@Override
	protected final BaseHandler createHandler() {
		return new BalanceEventHandler(this);
	}

	@Override
	public void onBackPressed() {
		// Back does not finish the activity; a refresh task is posted instead.
		postTask(new RoomTypesRefreshRunnable(this));
	}

	private KickReason kickReason = null;
	MessageDialog roomDialog = null;
	MessageDialog kickDialog = null;

	@Override
	protected final void onFirstResume() {
		if (kickReason == null) {
			GameClient.getInstance().send(MessageSender.build(null, 73));
		} else if (kickReason == KickReason.RUN_OUT_OF_CASH_KICK) {
			// Each kick branch clears the reason before showing its notice, so the next
			// first-resume check sends message 73 again. A kick reason not listed here is kept and
			// nothing is shown.
			kickReason = null;
			// With fbInviteBonus at 500, the message shows 10000.
			int money = GameConfig.fbInviteBonus * 20;
			showMessage(String.format(getResources().getString(R.string.msg_kick_dute_to_not_enough_of_money), money));
		} else if (kickReason == KickReason.TIME_OUT_KICK) {
			kickReason = null;

			String message = getResources().getString(R.string.msg_kick_timeout);
			kickDialog = new MessageDialog(this, R.layout.dlg_confirm, DialogType.Information, message);
			kickDialog.show();
		} else if (kickReason == KickReason.UNREADY_TIMEOUT) {
			kickReason = null;

			String message = getResources().getString(R.string.msg_kick_unready_timeout);
			kickDialog = new MessageDialog(this, R.layout.dlg_confirm, DialogType.Information, message);
			kickDialog.show();
		}
	}

	@Override
	protected final boolean hasOpenDialog() {
		// True when either dialog owned by this class is showing; otherwise the base class
		// decides.
		return (roomDialog != null && roomDialog.isShowing()) || (kickDialog != null && kickDialog.isShowing()) ? true : super.hasOpenDialog();
	}

	@Override
	protected void onStop() {
		// Showing dialogs are dismissed before the activity stops or is destroyed, so no dialog
		// window outlives its activity.
		dismissDialogs();
		super.onStop();
	}

	private void dismissDialogs() {
		if (roomDialog != null && roomDialog.isShowing()) {
			roomDialog.dismiss();
		}
		if (kickDialog != null && kickDialog.isShowing()) {
			kickDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		dismissDialogs();
		super.onDestroy();
	}

	@Override
	public final Class<?> getBackTarget() {
		return MainActivity.class;
	}

	@Override
	public final void enableReady() {
		Intent intent = new Intent(this, TableListActivity.class);
		startActivity(intent);
	}

	@Override
	public final void disableReady() {
		Intent intent = new Intent(this, RoomListActivity.class);
		intent.putExtra(roomTypeExtraKey, this.selectedRoomType.ordinal());
		startActivity(intent);
	}
}
