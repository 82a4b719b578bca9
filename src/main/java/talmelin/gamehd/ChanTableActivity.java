/*
 * Runs a four-seat Chan table screen. It builds a TableScene as the scene, loads textures and a
 * camera, and installs a ResultPacketHandler on the shared GameClient before the inherited e_()
 * step. Most DealView callbacks cast the scene to TableScene and forward their arguments
 * unchanged. The button methods relabel the player layer's TextButton slots and attach
 * Chan-specific listeners. tableManager is created as an ExtendedTableSettings in
 * createTableController, and several methods cast it back, so they depend on that creation having
 * run.
 */
package talmelin.gamehd;

import app.game.callback.DealView;
import app.dialog.BetDialog;
import app.dialog.ChanTableConfigDialog;
import app.net.handler.ResultPacketHandler;
import app.game.table.GameTextures;
import app.game.table.SoundBank;
import app.game.table.TextButton;
import archer.client.model.ExtendedTableSettings;
import archer.client.model.GameContext;
import archer.client.table2.TableScene;
import archer.client.utils.ClientUtils;
import archer.client.utils.TableSize;
import archer.common.Domino;
import archer.common.PieceList;
import org.network.core.client.GameClient;

import gamebai.phom.tienlen.xito.R;

import java.util.List;

public class ChanTableActivity extends GameTableActivity implements DealView {

	/**
	 * While this bet dialog is showing, onBackPressed ignores the back key; null or hidden lets
	 * back reach the superclass.
	 */
	protected BetDialog dialog2 = null;

	@Override
	public final org.anddev.andengine.d.c.b d_() {
		n.a(new org.anddev.andengine.d.g.c());
		// Stored in the inherited game field before it is returned, because every other method
		// here reaches the scene through that field.
		game = new TableScene(this);
		return game;
	}

	@Override
	public final void a() {
		GameTextures.loadTextures(this, 2, false);
		// Regions are fetched only after loadTextures has run; with this one-element array the
		// loop calls getCardRegion once, with 5.
		int[] abyte = new int[] { 5 };
		for (int i = 0; i < abyte.length; i++) { 
			GameTextures.getCardRegion(abyte[i]);
		}
	}

	@Override
	protected final org.anddev.andengine.d.e.b createCamera() {
		org.anddev.andengine.d.e.b camera = new org.anddev.andengine.d.e.b(0.0F, 0.0F,
				GameTextures.getChanTableRegion());
		// The height is fixed at 480 while the width follows GameTextures.screenWidth.
		camera.f(GameTextures.screenWidth, 480.0F);
		return camera;
	}

	@Override
	public final void e_() {
		// Set before calling the inherited e_(), so the handler is already in place while that
		// step runs.
		GameClient.getInstance().setHandler(new ResultPacketHandler(this));
		super.e_();
	}

	@Override
	protected final String getExitMessage() {
		// The resource string receives the scene's leave penalty, formatted by
		// ClientUtils.formatWithSeparators.
		return String.format(getResources().getString(R.string.msg_confirm_exitgame_money),
				ClientUtils.formatWithSeparators(game.getLeavePenalty()));
	}

	@Override
	protected final void showStartDialog() {
		// The cast requires tableManager to be the ExtendedTableSettings made in
		// createTableController; the dialog edits that same settings object.
		dialog = new ChanTableConfigDialog(GameTextures.mainActivity, 
				(ExtendedTableSettings) tableManager);
		dialog.show();
		((ChanTableConfigDialog) dialog).setListener(new ChanStateChangeListener(this));
	}

	@Override
	public void onBackPressed() {
		if(dialog2 == null || !dialog2.isShowing()) {
			super.onBackPressed();
		}
	}

	@Override
	public final void setPlayerList(int playerState, List<GameContext> players) {
		super.setPlayerList(playerState, players);
		// The join sound plays on each call, after the superclass has applied the new list.
		SoundBank.joinSound.f();
	}

	/**
	 * Typed view of tableManager, valid only once createTableController has set it.
	 */
	protected final ExtendedTableSettings getTableRules() {
		return ((ExtendedTableSettings) tableManager);
	}

	@Override
	protected final void createTableController() {
		// Uses the same TableSize.TABLE4 that createTableHelper returns.
		tableManager = new ExtendedTableSettings(TableSize.TABLE4);
	}

	@Override
	public final void setControls(boolean ready, boolean dealer) {
		// When not ready, all buttons are hidden and the dealer flag is ignored.
		if (!ready)
			this.game.playerLayer.hideButtons();
		else {
			// The same TextButton objects are reused by clearBoard and showRoundInfo, so each call
			// replaces the label and listener set by whichever method ran last. The dealer gets
			// slots 0 and 3 with showButtons(1, 1); everyone else gets only slot 0 with
			// showButtons(1, 0).
			if (dealer) {
				TextButton btn = this.game.playerLayer.buttons[0];
				btn.setText(ClientUtils.getResourceString(this, R.string.common_chiu));
				btn.setListener(new ChanOptionOneClickListener(this));

				btn = this.game.playerLayer.buttons[3];
				btn.setText(ClientUtils.getResourceString(this, R.string.common_khongchiu));
				btn.setListener(new ChanOptionZeroClickListener(this));

				this.game.playerLayer.showButtons(1, 1);
			} else {
				TextButton btn = this.game.playerLayer.buttons[0];
				btn.setText(ClientUtils.getResourceString(this, R.string.common_tracua));
				btn.setListener(new ChanSitOutClickListener(this));

				this.game.playerLayer.showButtons(1, 0);
			}
		}
	}

	@Override
	protected final void setupSoloButtons() {
		// Slot 3 here is the same button that setControls and clearBoard rebind. apply() is called
		// last, after labels, listeners and visibility are set.
		setupStartButton(this.game.playerLayer.mainButton);
		setupSettingButton(this.game.playerLayer.buttons[3]);
		setupBetButton(this.game.playerLayer.buttons[2]);

		this.game.playerLayer.showButtons(0, 2);
		this.game.playerLayer.apply();
	}

	/**
	 * Rebinds slots 0 and 3 with new labels and listeners and shows both; nothing else on the
	 * scene is changed here.
	 */
	@Override
	public final void clearBoard() {
		// Kiem tra
		TextButton btn = game.playerLayer.buttons[0];
		btn.setText(ClientUtils.getResourceString(this, R.string.common_show_U));
		btn.setListener(new ChanLeaveClickListener(this));

		// Bo
		btn = game.playerLayer.buttons[3];
		btn.setText(ClientUtils.getResourceString(this, R.string.common_not_U));
		btn.setListener(new ChanActionClickListener(this));

		game.playerLayer.showButtons(1, 1);
	}

	/**
	 * The player count picks the slots: with 2, slot 0 and, when the scene is idle, slot 1; with
	 * 3, slot 3 and, when idle, slot 0; with 4, only slot 0. Cases 2 to 4 hide every button when
	 * not all players are ready. Case 7 always hides the buttons. Any other count leaves them as
	 * the superclass left them.
	 */
	@Override
	public final void showRoundInfo() {
		super.showRoundInfo();
		switch (game.getPlayerCount()) {
		case 2:
			if (!game.isAllReady()) {
				game.playerLayer.hideButtons();
			} else {
				TextButton button = game.playerLayer.buttons[0];
				button.setText(ClientUtils.getResourceString(this, R.string.common_pick_card));
				button.setListener(new ChanQuitClickListener(this));

				game.playerLayer.showButtons(1, 0);
				// When idle, slot 1 gets the take-card binding and showButtons is called again,
				// with (2, 0).
				if (((TableScene) game).isTableIdle()) {
					bindTakeCardButton(game.playerLayer.buttons[1]);
					game.playerLayer.showButtons(2, 0);
				}
			}
			break;
		case 3:
			if (!game.isAllReady()) {
				game.playerLayer.hideButtons();
			} else {
				TextButton button = game.playerLayer.buttons[3];
				button.setText(ClientUtils.getResourceString(this, R.string.common_duoi));
				button.setListener(new ChanLogoutClickListener(this));

				game.playerLayer.showButtons(0, 1);
				if (((TableScene) game).isTableIdle()) {
					// In the three-player case the take-card binding goes to slot 0 rather than
					// slot 1.
					bindTakeCardButton(game.playerLayer.buttons[0]);
					game.playerLayer.showButtons(1, 1);
				}
			}
			break;
		case 4:
			if (!game.isAllReady()) {
				game.playerLayer.hideButtons();
			} else {
				TextButton button = game.playerLayer.buttons[0];
				button.setText(ClientUtils.getResourceString(this, R.string.common_discard_card));
				button.setListener(new ChanBtnClickListener(this));

				this.game.playerLayer.showButtons(1, 0);
			}
			break;
		case 7:
			this.game.playerLayer.hideButtons();

			if (this.game.isAllReady()) {
				// Posted with runOnUiThread so the dialog is built on the UI thread whatever
				// thread calls showRoundInfo.
				runOnUiThread(new ShowChanDialogTask(this));
			}
			break;
		}

		// Runs after every branch, including counts with no case, handing a refresh task to
		// GameTextures.engine.a.
		GameTextures.engine.a(new RefreshTableTask(this));
	}

	@Override
	public final void showDice(byte die1, byte die2, byte die3) {
		((TableScene)game).onPlayerDraw(die1, die2, die3);
	}

	@Override
	public final void hideDice(byte die1, byte die2, byte die3) {
		((TableScene)game).onPlayerCardPlayed(die1, die2, die3);
	}

	@Override
	public final void showPlayerHand(int position, Domino cardType, PieceList cards) {
		((TableScene)game).showPlayerHand(position, cardType, cards);
	}

	@Override
	public final void setScore(int position, int score) {
		((TableScene)game).setScore(position, score);
	}

	@Override
	protected final TableSize createTableHelper() {
		return TableSize.TABLE4;
	}

	/**
	 * Example: with a table stake of 1000 the user needs at least 5000; exactly 5000 returns true,
	 * 4999 returns false.
	 */
	@Override
	protected final boolean isRoomTypeFixed() {
		// The player needs at least five times the table stake
		return GameClient.getInstance().getUser().getMoney() >= game.getTableMoney() * 5;
	}

	@Override
	public final void resetTable() {
		((TableScene)game).onReset();
	}

	@Override
	public final void passCard() {
		((TableScene)game).onDrawCard();
	}

	@Override
	public final void showTableInfo(Domino roundInfo) {
		((TableScene)game).showTableInfo(roundInfo);
	}

	@Override
	public final void setTurn(int position, int turnDuration) {
		((TableScene)game).setTurn(position, turnDuration);
	}

	@Override
	public final void setPlayerBet(int playerIndex, Domino betType, int betAmount) {
		((TableScene)game).setPlayerBet(playerIndex, betType, betAmount);
	}

	@Override
	public final void showHands(int playerIndex, PieceList dices, PieceList cards1, PieceList cards2,
			Domino resultCode) {
		((TableScene)game).showHands(playerIndex, dices, cards1, cards2, resultCode);
	}

	@Override
	public final void showWinners(int playerCount, int signal1, int signal2, int signal3, int point1, int point2,
			int... results) {
		// If this is called off the UI thread, the dismiss is only queued while the scene call
		// runs at once, so winners can be drawn before the dialog closes.
		runOnUiThread(new DismissDialogTask(this));
		((TableScene) game).showWinners(playerCount, signal1, signal2, signal3, point1, point2, results);
	}

	@Override
	public final void setSeatPosition(int position, int playerIndex) {
		((TableScene)game).setSeatPosition(position, playerIndex);
	}

	@Override
	public final void showHint(Domino gameInfo) {
		((TableScene)game).showTableInfoHint(gameInfo);
	}

	/**
	 * options must hold at least four values, or options[3] throws before the scene is updated.
	 * Only the first four are copied into the settings, but the scene receives the whole array.
	 */
	@Override
	public final void setButtons(boolean canAction, boolean isOwnTurn, int... options) {
		((ExtendedTableSettings) tableManager).setEnabled(canAction);
		((ExtendedTableSettings) tableManager).setActive(isOwnTurn);

		((ExtendedTableSettings) tableManager).setFirstValue(options[0]);
		((ExtendedTableSettings) tableManager).setSecondValue(options[1]);
		((ExtendedTableSettings) tableManager).setThirdValue(options[2]);
		((ExtendedTableSettings) tableManager).setFourthValue(options[3]);

		((TableScene)game).setButtons(canAction, isOwnTurn, options);
	}

	@Override
	public final void hideButtons() {
		((TableScene)game).hideButtons();
	}

	/**
	 * Shared by the two- and three-player branches of showRoundInfo, which pass different slots.
	 */
	private void bindTakeCardButton(TextButton btn) {
		btn.setText(ClientUtils.getResourceString(this, R.string.common_take_card));
		btn.setListener(new ChanDelegateClickListener(this));
	}
}
