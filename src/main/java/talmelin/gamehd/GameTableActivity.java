/*
 * Base game-table screen that builds the engine scene, routes server callbacks into the shared
 * GameTable model, and manages the table's dialogs and buttons. B() initializes the GameTextures
 * screen camera and gets the vibrator before building the landscape options. E() then creates the
 * scene and registers GameTableLoadListener, which calls back into the empty a(), d_() and e_()
 * hooks that subclasses override. GameView callbacks update game and tableManager, often by
 * posting runnables to the UI thread, and gameStarted turns true on the first updateTable. Dialog
 * fields are created only when first needed, and the Heartbeat runs from onResume until onStop or
 * onDestroy.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.d.c_2;

import app.game.callback.GameView;
import app.game.callback.Refreshable;
import app.game.callback.ToggleListener;
import app.dialog.AutoDismissPopup;
import app.dialog.BaseDialog;
import app.dialog.BetMoneyDialog;
import app.dialog.ChatPopup;
import app.dialog.ConfirmDialog;
import app.dialog.DialogType;
import app.dialog.EmoticonTable;
import app.dialog.EmptySeatDialog;
import app.dialog.GameConfigDialog;
import app.dialog.GameSettingDialog;
import app.dialog.MessageDialog;
import app.dialog.PlayerProfileDialog;
import app.game.table.AimIndicator;
import app.game.table.GameTable;
import app.game.table.GameTextures;
import app.game.table.TextButton;
import archer.client.model.GameContext;
import archer.client.model.TableSettings;
import archer.client.utils.ClientUtils;
import archer.client.utils.Heartbeat;
import archer.client.utils.MessageUtils;
import archer.client.utils.PacketFactory;
import archer.client.utils.TableSize;
import archer.common.HonorResult;
import archer.common.KickReason;
import archer.common.PlayerInfo;
import archer.common.Tier;
import archer.common.TierUtils;
import archer.common.types.FriendStatus;
import archer.common.types.MoneyCheck;
import org.network.core.client.GameClient;
import org.game.net.data.GameRequestImpl;

/**
 * Subclasses supply createTableHelper(), the scene-building hooks and isRoomTypeFixed(); the base
 * versions of the first two return null.
 */
public abstract class GameTableActivity extends SupportedNetworkHandlerLayoutGameActivity implements
		Refreshable, ToggleListener, GameView {	
	public static String leaveGameReasonKey = "leaveGameReason";	
	protected Vibrator vibrator;
	protected TableSettings tableManager;
	protected BaseDialog dialog;
	protected ConfirmDialog popup;
	protected ViewGroup rootLayout;
	protected GameTable game;
	protected org.anddev.andengine.d.c.b scene;
	private PlayerProfileDialog chatDialog;
	BetMoneyDialog betDialog;
	private GameConfigDialog inviteDialog;
	private EmptySeatDialog roomSettingsDialog;
	/**
	 * Computed once at construction from the room id the client holds then; button layouts, kick
	 * flags and the empty-seat dialog branch on it.
	 */
	public Tier roomType = TierUtils.tierOf(GameClient
			.getInstance().getRoomId());
	/**
	 * Counts alert-type state keys since the last reset key -67; being a byte, it wraps from 127
	 * to -128.
	 */
	private byte unreadCount = 0;	
	private Heartbeat lifecycleHelper = new Heartbeat(this);
	/**
	 * Keyed auto-dismissing popups; dismissPopups closes and empties them on Back, stop and
	 * destroy.
	 */
	protected Map<Integer, AutoDismissPopup> popups = new HashMap<Integer, AutoDismissPopup>();
	/**
	 * Chat history handed to ChatPopup, each entry "name;message", held at 30 entries at most by
	 * showMessageAt.
	 */
	private List<String> recentMessages = new ArrayList<String>();
	protected boolean gameStarted = false;
	MessageDialog pendingDialog = null;
	
	@Override
	public final Activity getActivity() {
		return this;
	}

	@Override
	public final void refreshView() {
		hideLoading3();
		// Reopens the table screen resolved from the client's current game, room and table ids.
		launchActivity(ClientUtils.resolveTableActivity(
				GameClient.getInstance().getGameId(), GameClient
						.getInstance().getRoomId(), GameClient.getInstance()
						.getTableId()));

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Every popup anchors to rootLayout through showAt or showAtCenter, so it has to be looked
		// up before any dialog opens.
		rootLayout = findViewById(R.id.table_game_layout);
	}

	@Override
	public final org.anddev.andengine.c.a_2 B() {
		// vibrate() uses this field, so B() must run before any buzz or ready vibration.
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Must run before the options below, because they read GameTextures.screenWidth and
		// GameTextures.camera.
		GameTextures.initScreenCamera(this);
		// Fixed landscape size of screenWidth by 480 scene units; showMessageAt uses the same 480
		// when it scales seat positions to screen pixels.
		org.anddev.andengine.c.c.a_2 options = new org.anddev.andengine.c.c.a_2(
				org.anddev.andengine.c.c.b.LANDSCAPE,
				new org.anddev.andengine.c.c.a.c(GameTextures.screenWidth,
						480.0F),
				GameTextures.camera).i();
		options.b().b();
		return new org.anddev.andengine.c.a_2(options);
	}

	@Override
	public final void C() {
		GameTextures.initEngine(this);
	}

	protected static void clearAudioChannels() {
		int[] channels = { 10, 11 };
		for (int i = 0; i < channels.length; i++) {
			GameTextures.getCardRegion(channels[i]);
		}
	}

	protected org.anddev.andengine.d.e.b createCamera() {
		// Placed at the origin, built from the table region and sized screenWidth by 480 to match
		// the options built in B().
		org.anddev.andengine.d.e.b camera = new org.anddev.andengine.d.e.b(0f, 0f,
				GameTextures.getTableRegion());
		camera.f(GameTextures.screenWidth,
				480.0F);
		return camera;
	}

	@Override
	public final org.anddev.andengine.d.c.b E() {
		scene = new org.anddev.andengine.d.c.b();
		scene.X();
		scene.b((c_2) createCamera());
		// Passes this activity to GameTableLoadListener so it can call back into the load hooks.
		scene.a(new GameTableLoadListener(this));
		return scene;
	}

	protected void createTableController() {
		// Wraps whatever the subclass's createTableHelper() returns; the base version returns
		// null.
		tableManager = new TableSettings(createTableHelper());
	}

	/**
	 * Loads the table's textures; called by GameTableLoadListener before d_().
	 */
	public void a() {
	}

	/**
	 * Builds the table scene into game and returns it; called by GameTableLoadListener.
	 */
	public org.anddev.andengine.d.c.b d_() {
		return null;
	}

	/**
	 * Load complete: subclasses install their packet handler here, then call super.
	 */
	@Override
	public void e_() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Started on every resume and stopped in onStop and onDestroy; dismissAll also starts it.
		lifecycleHelper.start();		
	}

	@Override
	public void onStop() {
		dismissDialogs();
		lifecycleHelper.stop();
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		dismissDialogs();
		lifecycleHelper.stop();
		// game stays null until a subclass builds the scene, so seats are cleared only when it
		// exists.
		if (game != null) {
			game.clearSeats();
			game.resetTurn();
		}
		System.gc();
		super.onDestroy();
	}

	/**
	 * Each dialog field stays null until its feature is first used, so each is null-checked before
	 * it is dismissed.
	 */
	private void dismissDialogs() {
		dismissPopups();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (betDialog != null && betDialog.isShowing()) {
			betDialog.dismiss();
		}
		if (inviteDialog != null && inviteDialog.isShowing()) {
			inviteDialog.dismiss();
		}
		if (roomSettingsDialog != null && roomSettingsDialog.isShowing()) {
			roomSettingsDialog.dismiss();
		}
		if (chatDialog != null && chatDialog.isShowing()) {
			chatDialog.dismiss();
		}
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		if(pendingDialog != null && pendingDialog.isShowing()){
			pendingDialog.dismiss();
		}
	}

	protected TableSize createTableHelper() {
		return null;
	}

	/*
	 * exit message
	 */
	protected String getExitMessage() {
		return getResources().getString(R.string.msg_confirm_exitgame);
	}

	/*
	 * return true if there is going to be a show up popup dialog
	 */
	protected boolean shouldConfirmExit() {
		// Confirmation is needed when isNotInRoundState() holds and getCurrentTurn() is not 2. For
		// example, state 5 with turn 0 gives true, while state 100 gives false whatever the turn.
		int playerCount = game.getCurrentTurn();
		return isNotInRoundState() && playerCount != 2;
	}

	final boolean isNotInRoundState() {
		int state = game.getPlayerCount();
		// True for every getPlayerCount() value except 100 and 1, the two states that
		// showRoundInfo lays out buttons for.
		return state != 100 && state != 1;
	}

	private void dismissPopups() {
		if (popups.size() > 0) {
			for (Integer key : popups.keySet()) {
				AutoDismissPopup popup = popups.get(key);
				if (popup != null && popup.isShowing()) {
					popup.dismiss();
				}
			}
			// The map is cleared after the loop rather than inside it, because removing from a
			// HashMap while iterating its keySet throws ConcurrentModificationException.
			popups.clear();
		}
	}

	@Override
	public void onBackPressed() {
		// Only the first showing dialog in the chain below is closed per press, and the exit
		// handling runs only when none of them was open.
		boolean showingPopup = false;
		dismissPopups();
		if (chatDialog != null && chatDialog.isShowing()) {
			chatDialog.dismiss();
			showingPopup = true;
		} else if (roomSettingsDialog != null && roomSettingsDialog.isShowing()) {
			roomSettingsDialog.dismiss();
			showingPopup = true;
		} else if (inviteDialog != null && inviteDialog.isShowing()) {
			inviteDialog.dismiss();
			showingPopup = true;
		} else if (popup != null && popup.isShowing()) {
			popup.dismiss();
			showingPopup = true;
		}
		if (!showingPopup) {
			// gameStarted becomes true on the first updateTable, so until then Back only posts
			// HideProgress.
			if (!this.gameStarted) {
				postTask(new HideProgress(this));
			} else {
				// Once the game has started, state 9999 makes Back do nothing.
				if (game.getPlayerCount() != 9999) {
					// Passed to SetEnabledTask when no confirmation is shown. If shouldConfirmExit
					// was false only because the turn is 2, this value is true; in states 100 and
					// 1 it is false.
					boolean isRoundStarted = isNotInRoundState();
					if (shouldConfirmExit()) {
						String msg = getExitMessage();
						popup = new ConfirmDialog(this,msg);
						popup.showAtCenter(rootLayout);
						// The listener is attached after the dialog is shown, and OnConfirmAction
						// gets this activity to act on the answer.
						popup.setListener(new OnConfirmAction(this));
					} else {
						postTask(
								new SetEnabledTask(this,isRoundStarted));
					}

				}
			}
		}
	}

	private void vibrate(int aSeconds) {
		// Vibrator.vibrate takes milliseconds, so the callers' 2000 and 1000 mean two seconds and
		// one second.
		vibrator.vibrate(aSeconds);
	}

	@Override
	public final void onRefresh() {
		byte zone = GameClient.getInstance().getGameId();
		String[] texts = getResources()
				.getStringArray(R.array.default_smiley_texts);
		// The popup gets the stored history and the current game id, and smiley choices are
		// resolved against the default smiley texts.
		ChatPopup popup = new ChatPopup(this,recentMessages,zone);
		popup.showAt(rootLayout);		
		popup.setSmileyListener(new SelectOptionListener(this,texts));		
		popup.setMessageListener(new ShowMessageListener(this));		
	}
	
	public final void showBetMoneyDialog(){
		// Offered only in state 1 with turn 0, the same case in which showRoundInfo installs a bet
		// button.
		if (game.getPlayerCount() == 1
				&& game.getCurrentTurn() == 0) {
			final String title = getResources().getString(
					R.string.game_setting_bet_money);
			int minimumBet = TierUtils.minimumBet(roomType);
			final int retryCount = tableManager.getTimeout();
			// Saves the current timeout into the retry count before the dialog opens, and
			// showCardAt later restores the timeout from it.
			tableManager.setRetryCount(retryCount);
			betDialog = new BetMoneyDialog(this, DialogType.Confirm,
					title, minimumBet, tableManager.getTimeout());
			betDialog.show();
			betDialog.setResultListener(new BetInputListener(this));		
		}
	}
	
	@Override
	public final void hideAll() {
		inviteDialog = new GameConfigDialog(this,this);
		inviteDialog.showAtCenter(this.rootLayout);
	}

	@Override
	public final void startTimer() {
		// Random-tier rooms never open the empty-seat dialog.
		if (roomType != Tier.RANDOM) {
			roomSettingsDialog = new EmptySeatDialog(this);
			roomSettingsDialog.showAtCenter(this.rootLayout);	
		}
	}

	@Override
	public final void showTitle(String title) {
		this.chatDialog = new PlayerProfileDialog(this, title, true,
				this.rootLayout,false);
		// showTable later fills chatDialog through updateProfile, so this method or setPlayerFlags
		// must have set chatDialog first.
		PacketFactory.requestTextCodeNeg18(title);		
	}

	@Override
	public final void setPlayerFlags(int level, boolean kick, final boolean alone) {
		// Kicking is never offered in random-tier rooms, whatever the caller passes.
		if (roomType == Tier.RANDOM) {
			kick = false;
		}
		String playerName = game.getSeat(level).getName();
		this.chatDialog = new PlayerProfileDialog(this, playerName, alone,
				this.rootLayout, kick);
		PacketFactory.requestTextCodeNeg18(playerName);
		// The listener gets both the name and the seat level so it can act on that player.
		this.chatDialog.setProfileListener(new ActionDialogListener(this, playerName, level));		
	}

	protected final void setupStartButton(final TextButton btn) {
		btn.setText(ClientUtils.getResourceString(this,
				R.string.common_start));
		btn.setListener(new StartGameClickListener(this));
	}

	protected final void setupSettingButton(final TextButton btn) {
		btn.setText(ClientUtils.getResourceString(this,
				R.string.common_setting));
		btn.setListener(new GameTableClickListener(this));
    }
	
	protected void showStartDialog() {
		// Uses GameTextures.mainActivity as the dialog context instead of this activity.
		dialog = new GameSettingDialog(GameTextures.mainActivity, DialogType.Confirm,
				tableManager);
		dialog.show();
		((GameSettingDialog) dialog).setResultListener(new GameTableDialogListener(this));
	}

	protected final void setupBetButton(final TextButton btn) {
		btn.setText(ClientUtils
				.getResourceString(this, R.string.common_table_bet_money));
		btn.setListener(new GameTableClickListener2(this));
	}

	protected final void setupReadyButton(final TextButton btn) {
		game.cardHolder.showQuarter();
		btn.setText(ClientUtils.getResourceString(this, R.string.common_ready));
		btn.setListener(new GameTableBuyListener(this));
	}

	protected final void setupContinueButton(final TextButton btn) {
		game.cardHolder.showLeftEdge();
		btn.setText(ClientUtils.getResourceString(this, R.string.common_continue));
		btn.setListener(new GameTableLeaveListener(this));
	}

	protected final void setupRoomButtons() {
		// Room tier: start on mainButton, setting on buttons[3] and bet on buttons[2], with
		// showButtons(0, 2).
		setupStartButton(game.playerLayer.mainButton);
		setupSettingButton(game.playerLayer.buttons[3]);
		setupBetButton(game.playerLayer.buttons[2]);
		game.playerLayer.showButtons(0, 2);
		game.playerLayer.apply();
	}

	protected void setupSoloButtons() {
		// Solo tier drops the setting button, moves bet to buttons[3] and passes (0, 1).
		setupStartButton(game.playerLayer.mainButton);
		setupBetButton(game.playerLayer.buttons[3]);
		game.playerLayer.showButtons(0, 1);
		game.playerLayer.apply();
	}

	protected final void setupRandomButtons() {
		setupStartButton(game.playerLayer.mainButton);
		// Random tier keeps only the start button and passes (0, 0).
		game.playerLayer.showButtons(0, 0);
		game.playerLayer.apply();
	}

	@Override
	public void setControls(final boolean enabled, final boolean visible) {
	}
	
	@Override
	public void showRoundInfo() {
		// Only states 100 and 1 change the buttons. In state 1, turn 0 picks a layout by tier,
		// turn 1 hides the buttons and any other turn shows the ready button.
		final int playerClass = game.getPlayerCount();
		final int currentTurn = game.getCurrentTurn();
		switch (playerClass) {
		case 100:
			setupContinueButton(game.playerLayer.buttons[0]);
			// State 100 puts the continue button on buttons[0].
			game.playerLayer.showButtons(1, 0);
			break;
		case 1:
			if (0 == currentTurn) {
				if (roomType == Tier.SOLO) {
					setupSoloButtons();
				} else if (roomType == Tier.RANDOM) {
					setupRandomButtons();
				}
				else {
					setupRoomButtons();
				}

			} else if (currentTurn == 1) {
				game.playerLayer.hideButtons();
			} else {
				setupReadyButton(game.playerLayer.mainButton);
				game.playerLayer.hideButtons();
				game.playerLayer.apply();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void showMessage(String message) {
		MessageUtils.showMessageIfBackground(this,
				message);
	}

	@Override
	public final void showError(String message) {
		// runOnUiThread lets this be called from any thread.
		runOnUiThread(new GameTableNameRunnable(this, message));
	}

	@Override
	public final void setStatus(int resId) {
		MessageUtils.showMessage(this, resId);
	}

	@Override
	public void setPlayerList(int status, List<GameContext> clientGameContexts) {
		// The same status value seeds both the game's money and tableManager's timeout, as setPot
		// does.
		hideLoading3();
		game.startRound();
		game.setMoney(status);
		game.onJoinTable(clientGameContexts);
		tableManager.setTimeout(status);
	}

	@Override
	public final void hideLoading() {
		runOnUiThread(new ReturnToLobby(this));
	}

	@Override
	public final void removeDialog(KickReason reason) {
		runOnUiThread(new LaunchWithStatus(this, reason));

	}

	/**
	 * Ends the wait shown since the leave request; runs before the lobby is relaunched.
	 */
	final void leaveGame() {
		hideLoading3();
	}

	/*
	 * lobby screen to return to for the current room type
	 */
	static Class<?> lobbyActivityClass() {
		// Reads the room id again instead of using roomType. Random-tier rooms return to
		// RoomTypesActivity and all others return to TableListActivity.
		return TierUtils.tierOf(GameClient.getInstance().getRoomId()) == Tier.RANDOM ? RoomTypesActivity.class
				: TableListActivity.class;
	}

	@Override
	public final void setSeat(int level) {
		this.game.removePlayer(level);
	}

	@Override
	public final void setPot(final int amount) {
		game.setMoney(amount);
		tableManager.setTimeout(amount);
	}

	@Override
	public final void updateSeat(int maxPlayer, int minScore) {
		game.updateSeat(maxPlayer, minScore);				
	}

	@Override
	public final void showMessageAt(final int level, String message) {
		// Same preference file and key as update(); vibration defaults to on when the key is
		// missing.
		final SharedPreferences preferences = getSharedPreferences("ArcherPrefsFile", MODE_PRIVATE);
		// When the vibration preference is off, a literal "buzz" skips the vibration and goes down
		// the chat path below like any other message.
		if (message.equals("buzz") && preferences.getBoolean("setvibrator", true)) {
			vibrate(2000);
		} else {
			int[] screen = ClientUtils.getScreenSize(this);
			// Maps the seat position from scene units to screen pixels. For example, baseY 240 on a
			// 720-pixel-high screen gives 240 * 720 / 480 = 360.
			int my_x = (int) (game.getSeat(level).baseX
					* screen[0] / GameTextures.screenWidth);
			int my_y = (int) (game.getSeat(level).baseY
					* screen[1]
					/ 480.0F);
			
			String[] arrs = getResources().getStringArray(
					R.array.default_smiley_texts);
			EmoticonTable smilies = new EmoticonTable(arrs);	
			// findEmoticon returns -1 for plain text. Only plain text enters the history, but
			// emoticons are still shown through ShowDialog with their index.
			final int index = smilies.findEmoticon(message);
			if (index == -1) {
				String name = game.getSeat(level)
						.getName();
				// At 30 entries the oldest is dropped first, so after the add the list again holds
				// 30.
				if (recentMessages.size() == 30) {
					recentMessages.remove(0);
				}
				recentMessages.add(name + ";" + message);				
			}
			runOnUiThread(new ShowDialog(this, level, index, message, my_x, my_y));
		}
	}

	@Override
	public final void addPlayer(GameContext data) {
		this.game.onJoin(data);
	}

	@Override
	public final void setState(final byte key) {
		boolean isAlert = false;
		// Key -67 resets the counter, each listed key adds one, and any other key leaves it
		// unchanged. For example, keys 26, 5, 26 give a count of 2.
		if (-67 == key) {
			unreadCount = 0;
		} else {
			switch (key) {
			case -99:
			case -66:
			case -58:
			case -39:
			case -33:
			case -11:
			case -3:
			case -2:
			case 26:
			case 29:
			case 31:
			case 33:
			case 35:
			case 36:
			case 38:
			case 39:
			case 40:
			case 41:
			case 44:
			case 48:
			case 50:
			case 77:
			case 78:
			case 81:
			case 82:
			case 85:
			case 119:
			case 120:
			case 122:
				isAlert = true;
				break;
			default:
				break;
			}
			if (isAlert) {
				unreadCount++;
			}
		}
	}

	@Override
	public final byte getState() {
		return unreadCount;
	}

	@Override
	public final void showLoading() {
		// Replaces the session with an empty array and disconnects before returning to the login
		// screen.
		GameClient.getInstance().setSession(new byte[0]);
		GameClient.getInstance().disconnect();
		launchActivity(LoginActivity.class);		
	}
	
	private void launchActivity(Class<?> aClass){
		Intent intent = new Intent(this, aClass);
		// CLEAR_TOP finishes the activities above an existing instance of the target in the task
		// instead of stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);	
	}

	@Override
	public final void updateView() {
		// Handled as a kick with reason TIME_OUT_KICK through removeDialog.
		removeDialog(KickReason.TIME_OUT_KICK);
	}

	@Override
	public final void showRooms(List<PlayerInfo> listPlayer, FriendStatus status) {	
		runOnUiThread(new ShowPlayerListDialog(this,listPlayer,status));
	}

	@Override
	public final void setRange(int min, int max) {
		this.game.setLevel(min, max);
		
	}

	@Override
	public final void onSoundToggled(boolean on) {
		if (!on)
			n.d().a(0.0F);
		else
			n.d().a(1.0F);
	}

	public static void doNothing() {
	}

	@Override
	public final void onGuideToggled(boolean on) {
		// A static flag, so the setting applies to every table rather than just this activity.
		AimIndicator.enabled = on;

	}

	@Override
	public final void update() {
		final SharedPreferences preferences = getSharedPreferences("ArcherPrefsFile", MODE_PRIVATE);
		if (preferences.getBoolean("setvibrator", true)) {
			// Vibrates for one second only when the preference is on and game.isAllReady() returns
			// true.
			if (game.isAllReady())
				vibrate(1000);
		}

	}
	
	@Override
	public final void showTable(byte index, int money, int point, final int winAmount, 
			int loseAmount, int categoryIndex, List<HonorResult> items) {
		chatDialog.updateProfile(index,
				money, point, winAmount, loseAmount, categoryIndex, items);
	}
	
	@Override
	public final void setMode(byte value) {
		// Values 0 to 5 pick a bonus message and amount: 0 gives 50, 1 and 4 keep 100, 2 gives
		// 300, 3 gives 30 and 5 gives 1000.
		int msgId = -1;
		int money = 100;
		switch(value){
		case 0:
			msgId = R.string.msg_first_win_bonus;
			break;	
		case 1:
			msgId = R.string.msg_3rd_win_bonus;
			break;
		case 2:
			msgId = R.string.msg_win_all_games_bonus;
			break;
		case 3:
			msgId = R.string.msg_first_match_bonus;
			break;
		case 4:
			msgId = R.string.msg_10th_match_bonus;
			break;
		case 5:
			msgId = R.string.msg_100th_match_bonus;
			break;
		}
		
		if (value == 6) {
			// Uses integer division: a score of 23 gives (23 / 5 + 1) * 10 = 50, shown as "+50$"
			// on the player's seat.
			money = (game.getMySeat().getScore() / 5 + 1) * 10;
			game.getMySeat().showName("+" + money + "$");
		} else {
			switch (value) {
			case 0:
				money = 50;
				break;
			case 1:
			case 4:
				break;
			case 2:
				money = 300;
				break;
			case 3:
				money = 30;
				break;
			case 5:
				money = 1000;
				break;
			default:
				money = 30;
				break;
			}
			MessageUtils.showMessageIfBackground(this,
					String.format(getResources().getString(msgId), money));
		}
		
		// Every value ends by passing the amount for the current user's name to showTimer, which
		// sets that seat's score.
		showTimer(GameClient.getInstance().getUser()
				.getName(), money);
	}

	@Override
	public final void updateTable(GameRequestImpl data) {
		this.game.handleMessage(data);
		gameStarted = true;
	}
	
	@Override
	public final void showDialog(final KickReason reason) {
		removeDialog(reason);
	}

	@Override
	public final void showTimer(String chatMessage, final int num) {
		game.setSeatScore(chatMessage, num);
	}
	
	@Override
	public final void refreshTable() {
		hideLoading3();
		MessageUtils.showMessage(this,
				R.string.leave_table_failure);
	}

	@Override
	public final void showCardAt(final MoneyCheck balanceStatus, int minMoney) {
		String message = null;
		switch(balanceStatus){
			case UnderMinimumMoney:
				message = getResources().getString(R.string.setup_under_minimum_money);
				break;
			case OverMaximumMoney:
				message = getResources().getString(R.string.setup_over_maximum_money);
				break;
			default:
				message = getResources().getString(R.string.not_enough_money_in_hand);
				break;			
		}
		MessageUtils.showMessageIfBackground(this, String.format(message, minMoney));		
		// Restores the timeout that showBetMoneyDialog saved into the retry count.
		tableManager.setTimeout(tableManager.getRetryCount());		
	}

	@Override
	public final void setLabelVisible(String player, boolean add) {
		game.getSeatByName(player).friend = add;

		MessageUtils
				.showMessage(this, R.string.add_friend_success);	
	}

	@Override
	public final void showEvent(byte tableSize, String table) {
		tableManager.setTableSize(tableSize);
		tableManager.setLabel(table);
	}

	@Override
	public final void clearView() {
		game.onResume();		
	}

	@Override
	public final boolean isActive() {
		return ClientUtils.isNetworkAvailable(this);
	}

	@Override
	public final void removePlayer(String message) {
        game.sendChat(message);		
	}

	@Override
	public final void dismissAll() {
		// Starts the heartbeat again; only onStop and onDestroy stop it.
		lifecycleHelper.start();		
	}

	@Override
	public final void showWarning(String message) {
		if (this instanceof GameTableActivity ) {
			this.showError(message);
		}
	}

	@Override
	public final void showTip(String message) {
		game.sendChat(message);
		
	}

	@Override
	public final void setRank(int score) {
		game.showTimer(score);	
	}

	@Override
	public final void setCoins(int money) {
		game.showReward(money);		
	}
	
	protected abstract boolean isRoomTypeFixed();
}
