/*
 * Shows the tables of the current room as a grid and turns server callbacks into changes to that
 * grid. The handler from createHandler calls back into this activity through the TurnView and
 * SessionView methods. Those methods apply full table lists and per-table settlement, pot and turn
 * changes to the shared tables list on the UI thread, and then a runnable refreshes the adapter
 * built over that same list. Clicking a table either opens a password prompt or joins the table at
 * once. A kick reason passed in the starting intent is shown once, on the first resume. Every
 * dialog field is checked by hasOpenDialog and dismissed on stop and on destroy.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.dialog.MessageDialog;
import app.dialog.ShoppingItemDialog;
import app.dialog.TextInputDialog;
import app.dialog.DialogType;
import app.game.callback.SessionView;
import app.game.callback.TurnView;
import app.net.handler.BaseHandler;
import app.net.handler.SeatInfoHandler;
import app.ui.adapter.TableGridAdapter;
import archer.client.model.SlotComparator;
import archer.client.model.TaskSlot;
import archer.client.utils.ClientConfig;
import archer.client.utils.ClientUtils;
import archer.client.utils.GameConfig;
import archer.client.utils.MessageUtils;
import archer.client.utils.TableSize;
import archer.common.KickReason;
import archer.common.Seat;
import archer.common.ItemCatalog;
import archer.common.Tier;
import archer.common.TierUtils;
import archer.common.types.PurchaseResult;
import org.network.core.client.GameClient;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TableListActivity extends CommonActionActivity implements TurnView,
		SessionView, AdapterView.OnItemClickListener {
	/**
	 * Backing list of the grid adapter. The adapter is built over this same instance, so the list
	 * is changed in place (clear, set, sort) and never replaced. Entries are matched to server
	 * table numbers through getStartHour, not by position, because sorting reorders them.
	 */
	private ArrayList<TaskSlot> tables = new ArrayList<TaskSlot>();
	/**
	 * Read from the intent in onCreate and set back to null by showKickMessage once its message is
	 * shown, so each reason is shown at most once.
	 */
	KickReason kickReason = null;
	/**
	 * Fixed when the activity object is built, from the room id the client holds at that moment.
	 */
	private Tier roomMode = TierUtils.tierOf(GameClient.getInstance()
			.getRoomId());
	private GridView gridView;
	private TableSize tableType;
	private TableGridAdapter tableAdapter = null;
	/**
	 * Item looked up by name in requestSeat. updateScore writes the received gold and xp into it
	 * and does nothing while it is null.
	 */
	Seat currentTable = null;
	ShoppingItemDialog waitDialog;
	MessageDialog ownerKickDialog = null;
	MessageDialog timeoutDialog = null;
	MessageDialog lowCashDialog = null;
	MessageDialog vipDialog = null;
	TextInputDialog passwordDialog = null;

	@Override
	protected final BaseHandler createHandler() {
		return new SeatInfoHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.table_game_list);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// The extra is read as text and turned into a KickReason by ordinal, so "2" gives
			// KickReason.values()[2].
			Object obj = bundle.get(GameTableActivity.leaveGameReasonKey);
			if (obj != null) {
				this.kickReason = KickReason.values()[Integer.parseInt(obj
						.toString())];
			}
		}

		this.setupHeader(ClientUtils.getRoomTypeLabel(this, roomMode), true);
		// Must run before updateAdapter, which hands tableType to the adapter when the adapter is
		// first built.
		this.tableType = getLast();
		this.gridView = findViewById(R.id.gridViewlistTable);
		this.gridView.setOnItemClickListener(this);
		// Builds the adapter over a still empty list; rows arrive later through showPlayerCards.
		this.updateAdapter();
		if (!GameClient.getInstance().connected)
			setupInviteButton();
	}

	// Table layout by game id: solo rooms use two seats
	private TableSize getLast() {
		if (this.roomMode == Tier.SOLO) {
			return TableSize.TABLE2;
		}
		// Game ids not listed fall through to the four-seat layout after the switch, the same
		// layout as the first group.
		switch (GameClient.getInstance().getGameId()) {
		case 0:
		case 4:
		case 5:
		case 17:
		case 15:
			return TableSize.TABLE4;
		case 1:
		case 3:
		case 6:
		case 2:
		case 14:
			return TableSize.TABLE6;
		}
		return TableSize.TABLE4;
	}

	@Override
	final protected void onFirstResume() {
		// The load is only queued, while the kick message is shown right away, without waiting for
		// the list.
		this.postTask(new TableListLoadRunnable(this));
		this.showKickMessage();
	}

	@Override
	public void onBackPressed() {
		// Back does not finish the activity here; it posts a refresh-request task instead.
		this.postTask(new TableListRefreshRequestRunnable(this));
	}

	@Override
	protected final boolean hasOpenDialog() {
		// Any one of the six dialogs showing counts as open; otherwise the base class decides.
		if ((waitDialog != null && waitDialog.isShowing())
				|| (ownerKickDialog != null && ownerKickDialog.isShowing())
				|| (lowCashDialog != null && lowCashDialog.isShowing())
				|| (timeoutDialog != null && timeoutDialog.isShowing())
				|| (vipDialog != null && vipDialog.isShowing())
				|| (passwordDialog != null && passwordDialog.isShowing())) {
			return true;
		}
		return super.hasOpenDialog();
	}

	@Override
	public final void showSettlement(int tableIndex, int money, int chips,
			int endGameFrom, boolean isOwner) {
		runOnUiThread(() -> {
			// An empty list means no table list has been applied yet, so updates that arrive
			// before one are dropped.
			if (tables == null || tables.size() == 0)
				return;
			TaskSlot table = this.findTable(tableIndex);
			if (table != null) {
				// The values go into the same fields that showPlayerCards copies from server
				// slots: money into endHour, chips into capacity, endGameFrom into rank, and
				// isOwner into the visible flag, which onItemClick reads to decide on a password
				// prompt.
				table.setEndHour(money);
				table.setCapacity(chips);
				table.setRank((byte) endGameFrom);
				table.setVisible(isOwner);
				runOnUiThread(new TableListRefreshRunnable(this));
			}
		});
	}

	@Override
	public final void showPotChange(int tableIndex, int pot) {
		runOnUiThread(() -> {
			if (tables == null || tables.size() == 0)
				return;
			TaskSlot table = this.findTable(tableIndex);
			if (table != null) {
				// A pot of zero replaces the entry with a new TaskSlot(tableIndex, 0, 0) at the
				// same position, so fields set by earlier callbacks are not carried over. Any
				// other pot only replaces capacity.
				if (pot == 0) {
					this.tables.set(tables.indexOf(table), new TaskSlot(tableIndex,
							0, 0));
				} else {
					table.setCapacity(pot);
				}
				runOnUiThread(new TableListUpdateRunnable(this));
			}
		});
	}

	@Override
	public final void showPlayerCards(int pot, List<TaskSlot> slots) {
		this.hideLoading2();
		// The list and its updates are read and changed on the UI thread, in the order they came,
		// where the grid reads them.
		runOnUiThread(() -> {
			// Builds one empty slot per table number from 0 to pot-1, so position equals table
			// number until the sort below. For example, pot 3 gives slots 0, 1 and 2.
			this.tables.clear();
			for (int index = 0; index < pot; index++) {
				this.tables.add(new TaskSlot(index, 0, 0));
			}
			for (TaskSlot slot : slots) {
				// The lookup is by position, which matches table number only because the list is
				// not sorted yet. A slot with zero capacity leaves its placeholder as it was.
				TaskSlot existing = this.tables.get(slot.getStartHour());
				if (existing != null && slot.getCapacity() > 0) {
					existing.setCapacity(slot.getCapacity());
					existing.setEndHour(slot.getEndHour());
					existing.setRank(slot.getRank());
					existing.setVisible(slot.isVisible());
					existing.setRepeatable(slot.isRepeatable());
				}
			}
			// Sorting has to come after all the copies, because the copies depend on position
			// matching table number.
			Collections.sort(this.tables, new SlotComparator());
			runOnUiThread(new TableListReloadRunnable(this));
		});
	}

	// Tells the player why they were removed from the previous table
	void showKickMessage() {
		// Each branch sets kickReason to null before showing its message. The first two messages
		// quote minBet * 20, where minBet was set by joinTable from the table's bet; a bet of 500
		// quotes 10000.
		if (this.kickReason == KickReason.RUN_OUT_OF_CASH_KICK) {
			this.kickReason = null;
			this.showError(String.format(
					this.getResources().getString(R.string.msg_kick_dute_to_not_enough_of_money),
					Integer.valueOf(ClientConfig.minBet * 20)));
		} else if (this.kickReason == KickReason.LOW_CASH) {
			this.kickReason = null;
			String message = String.format(
					this.getResources().getString(R.string.msg_player_low_cash),
					Integer.valueOf(ClientConfig.minBet * 20));
			this.lowCashDialog = new MessageDialog(this, R.layout.dlg_confirm,
					DialogType.Confirm, message);
			this.lowCashDialog.show();
			// The low-cash and owner-kick dialogs are confirm dialogs with result listeners. The
			// two timeout reasons get information dialogs with no listener.
			this.lowCashDialog.setResultListener(new TableListInviteListener(this));
		} else if (this.kickReason == KickReason.OWNER_KICK) {
			this.kickReason = null;
			String message = this.getResources().getString(R.string.msg_owner_kick);
			this.ownerKickDialog = new MessageDialog(this, R.layout.dlg_confirm,
					DialogType.Confirm, message);
			this.ownerKickDialog.show();
			this.ownerKickDialog.setResultListener(new TableListUnkickListener(this));
		} else if (this.kickReason == KickReason.TIME_OUT_KICK) {
			this.kickReason = null;
			String message = this.getResources().getString(R.string.msg_kick_timeout);
			this.timeoutDialog = new MessageDialog(this, R.layout.dlg_confirm,
					DialogType.Information, message);
			this.timeoutDialog.show();
		} else if (this.kickReason == KickReason.UNREADY_TIMEOUT) {
			this.kickReason = null;
			String message = this.getResources().getString(R.string.msg_kick_unready_timeout);
			this.timeoutDialog = new MessageDialog(this, R.layout.dlg_confirm,
					DialogType.Information, message);
			this.timeoutDialog.show();
		}
	}

	final void updateAdapter() {
		if (this.tableAdapter == null) {
			// The adapter is built only once. Later calls just notify it, which works because it
			// keeps the same tables list.
			this.tableAdapter = new TableGridAdapter(this, this.tables,
					this.tableType);
			this.gridView.setAdapter(tableAdapter);
		} else {
			this.tableAdapter.notifyDataSetChanged();
		}
	}

	void requestSeat(String seatInfo) {
		// The item is looked up by name before the task is posted; gold and xp for it come back
		// later through updateScore.
		this.currentTable = ItemCatalog.getInstance().getByName(seatInfo);
		this.postTask(new TableListRefreshDialogRunnable(this));
	}

	@Override
	public final void showGameError(int reason) {
		runOnUiThread(new TableListKickRunnable(this, reason));
	}

	// Reason 7: no VIP card, 6: too little money for the VIP room,
	// 5: too little money for the rich room, 2: too little money for the table
	void showJoinError(int reason) {
		// Each amount is formatted into its message string. With minBet 500, reason 2 quotes
		// 10000, while reasons 6 and 5 quote fixed amounts.
		if (reason == 7) {
			String message = this.getResources().getString(
					R.string.suggest_buy_vip_card_to_join_vip_room);
			this.vipDialog = new MessageDialog(this, R.layout.dlg_confirm,
					DialogType.Confirm, message);
			this.vipDialog.show();
			this.vipDialog.setResultListener(new TableListVipListener(this));
		} else if (reason == 6) {
			this.showError(String.format(
					this.getResources().getString(R.string.suggest_add_money_to_join_vip_room),
					Integer.valueOf(200000)));
		} else if (reason == 5) {
			this.showError(String.format(
					this.getResources().getString(R.string.suggest_add_money_to_join_daigia_room),
					Integer.valueOf(100000)));
		} else if (reason == 2) {
			this.showError(String.format(
					this.getResources().getString(R.string.suggest_add_money_to_join_table),
					Integer.valueOf(ClientConfig.minBet * 20)));
		} else {
			// Any other reason goes to the base class's showGameError.
			super.showGameError(reason);
		}
	}

	@Override
	public final void resetBoard() {
		// waitDialog must already exist when this runs, since it is dismissed without a null
		// check.
		waitDialog.dismiss();
		MessageUtils.showMessage(this, R.string.buy_item_success);
	}

	@Override
	public final void updateScore(int gold, int xp) {
		this.hideLoading2();
		if (this.currentTable != null) {
			this.currentTable.setLevel(gold);
			this.currentTable.setChips(xp);
			// The dialog runnable is posted only after gold and xp have been stored in the item.
			this.runOnUiThread(new TableListDialogRunnable(this));
		}
	}

	@Override
	public final void applyAction(PurchaseResult code) {
		this.runOnUiThread(new TableListErrorRunnable(this, code));
	}

	@Override
	protected void onDestroy() {
		// Dialogs are dismissed before the base teardown so none stays attached to a window that
		// is going away.
		dismissDialogs();
		super.onDestroy();
	}

	private void dismissDialogs() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		if (ownerKickDialog != null && ownerKickDialog.isShowing()) {
			ownerKickDialog.dismiss();
		}
		if (lowCashDialog != null && lowCashDialog.isShowing()) {
			lowCashDialog.dismiss();
		}
		if (timeoutDialog != null && timeoutDialog.isShowing()) {
			timeoutDialog.dismiss();
		}
		if (vipDialog != null && vipDialog.isShowing()) {
			vipDialog.dismiss();
		}
		if (passwordDialog != null && passwordDialog.isShowing()) {
			passwordDialog.dismiss();
		}
	}

	@Override
	protected void onStop() {
		dismissDialogs();
		super.onStop();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes the sorted list, which is the order the adapter shows.
		final TaskSlot slot = this.tables.get(position);
		// A set visible flag makes a click ask for a password first, and the chosen slot is handed
		// to the listener. Without the flag the table is joined with a null password.
		if (slot.isVisible()) {
			String label = this.getResources().getString(
					R.string.login_password);
			this.passwordDialog = new TextInputDialog(this,
					R.layout.dlg_text_input, DialogType.Confirm, 1, label);
			this.passwordDialog.show();
			this.passwordDialog
					.setResultListener(new TableListKickListener(this, slot));
		} else {
			this.joinTable(slot, null);
		}
	}

	void joinTable(TaskSlot slot, String pswd) {
		// The table's bet is what the kick and join messages quote as the minimum bet.
		ClientConfig.minBet = slot.getEndHour();
		this.postTask(new TableListKickRequestRunnable(this, slot, pswd));
	}

	static void sortTables(TableListActivity activity) {
		// Lets code outside the class sort the private list with the same comparator that
		// showPlayerCards uses.
		Collections.sort(activity.tables, new SlotComparator());
	}

	// Opens a guide page by name, e.g. "vipcard"
	static void showPage(TableListActivity activity, String page) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("START_PAGE_URL_KEY", "http://" + GameConfig.guideHost + "/guide/" + page + ".html");
		activity.startActivity(intent);
	}

	@Override
	public final void setPhase(byte phase) {
		GameClient.getInstance().clearTable();
		this.hideLoading2();
		Intent intent = null;
		// Phase 1 or lower resets the room id to -1 and returns to the room types screen; higher
		// phases return to the room list. CLEAR_TOP drops any activities above the target if it is
		// already in the stack.
		if (phase <= 1) {
			GameClient.getInstance().setRoomId((byte) -1);
			intent = new Intent(this, RoomTypesActivity.class);
		} else {
			intent = new Intent(this, RoomListActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private TaskSlot findTable(int pos) {
		if (tables != null) {
			// Linear search by table number, because after sorting, position no longer equals
			// number. Returns null when no entry matches.
			for (TaskSlot table : this.tables) {
				if (table.getStartHour() == pos) {
					return table;
				}
			}
		}
		return null;
	}

	@Override
	public final void setPhaseActive(byte turn, boolean allow) {
		runOnUiThread(() -> {
			if (tables == null || tables.size() == 0)
				return;
			// The byte turn is matched as a table number against getStartHour.
			TaskSlot seat = this.findTable(turn);
			if (seat != null) {
				seat.setRepeatable(allow);
				runOnUiThread(new TableListRefreshAndSortRunnable(this));
			}
		});
	}
}
