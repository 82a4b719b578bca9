/*
 * Table screen for this card game on top of the shared GameTableActivity base. It loads the table
 * textures and card regions and registers GroupEventHandler before the base load. It creates a
 * TableScene as the game scene. It then passes each PotView callback from the handler to a
 * matching TableScene method (countdown, play, auto-win, punishment and so on). showRoundInfo sets
 * up the action buttons for a two-player table. The exit confirmation includes the leave penalty
 * and is skipped when the player has no active seat.
 */
package talmelin.gamehd;

import archer.client.round.TableScene;
import archer.client.utils.ClientUtils;
import archer.client.utils.TableSize;
import archer.common.Hand2;
import app.net.handler.GroupEventHandler;
import app.game.callback.PotView;
import app.game.table.GameTextures;
import app.game.table.TextButton;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;

public class TLMNTableActivity extends GameTableActivity implements PotView {

	/**
	 * Nạp texture cho bàn chơi
	 */
	@Override
	public final void a() {
		GameTextures.loadTextures(this, 1, false);

		// The regions returned for these six indices are discarded; the loop only runs the
		// lookups.
		int[] gameCards = new int[] { 0, 1, 2, 3, 8, 9 };
		for (int i = 0; i < gameCards.length; i++) {
			GameTextures.getCardRegion(gameCards[i]);
		}
	}

	@Override
	public final void e_() {
		// The group handler is registered before the base class finishes the load.
		GameClient.getInstance().setHandler(new GroupEventHandler(this));

		super.e_();
	}

	/**
	 * Trả về sence chơi của thằng tlmn
	 */
	@Override
	public final org.anddev.andengine.d.c.b d_() {
		n.a(new org.anddev.andengine.d.g.c());

		// Every other method casts game to TableScene, which holds only because this method
		// creates it.
		game = new TableScene(this);
		return this.game;
	}

	/**
	 * Thông báo bấm nút back ở tlmn
	 */
	@Override
	protected final String getExitMessage() {
		String message = getResources().getString(R.string.msg_confirm_exitgame_money);
		// The penalty comes from the scene and is formatted with ClientUtils.formatWithSeparators
		// before it goes into the resource string.
		return String.format(message, ClientUtils.formatWithSeparators(game.getLeavePenalty()));
	}

	/**
	 * Show message có hiện ra không?
	 */
	@Override
	protected final boolean shouldConfirmExit() {
		// No confirmation is asked when the player has no seat or when the current seat is idle;
		// otherwise the base class decides.
		if (game.getMySeat() == null || ((TableScene) game).getCurrentSeat().isIdle()) {
			return false;
		} else {
			return super.shouldConfirmExit();
		}
	}

	/**
	 * Setup nút Discard Cards
	 */
	private void setupDiscardAction(TextButton buttonAction) {
		buttonAction.setText(ClientUtils.getResourceString(this, R.string.common_discard_card));
		buttonAction.setListener(new TLMNButtonListener(this));
	}

	@Override
	public final void showRoundInfo() {
		super.showRoundInfo();

		// Only a two-player count is handled; for any other count this method leaves the buttons
		// as the base class set them.
		switch (game.getPlayerCount()) {
		case 2:
			// Before everyone is ready the buttons are hidden, and the break also skips the pause
			// below.
			if (!game.isAllReady()) {
				game.playerLayer.hideButtons();
				break;
			}
			// While the round runs, three buttons are set: buttons[1] discards, buttons[3] leaves
			// the turn, and buttons[0] auto-chooses. After the round, only buttons[0] is set up,
			// as the discard button.
			if (!((TableScene) game).isRoundOver()) {
				// Discard/Flip Card button
				setupDiscardAction(game.playerLayer.buttons[1]);

				// Leave Turn button
				TextButton leaveButton = game.playerLayer.buttons[3];
				leaveButton.setText(ClientUtils.getResourceString(this, R.string.common_leaveturn));
				leaveButton.setListener(new TLMNLeaveListener(this));

				// Auto Flip Card button
				TextButton flipButton = game.playerLayer.buttons[0];
				game.cardHolder.showLeftEdge();
				flipButton.setText(ClientUtils.getResourceString(this, R.string.common_autochoose));
				flipButton.setListener(new TLMNFlipListener(this));

				game.playerLayer.showButtons(2, 1);
			} else {
				setupDiscardAction(game.playerLayer.buttons[0]);
				game.playerLayer.showButtons(1, 0);
			}

			// Reached only at a two-player table where every player is ready, whether or not the
			// round is over.
			game.pause();
			break;
		default:
			break;
		}
	}

	@Override
	public final void addPlayerChip(int pos, Hand2 cards) {
		((TableScene) game).startCountdown(pos, cards);
	}

	@Override
	public final void setBank(Hand2 tablePots) {
		((TableScene) game).tryPlay(tablePots);
	}

	@Override
	public final void removePlayerChip(int pos, Hand2 tablePots) {
		((TableScene) game).playCards(pos, tablePots);
	}

	@Override
	public final void moveChip(int pos, Hand2 tablePots) {
		((TableScene) game).autoWin(pos, tablePots);
	}

	@Override
	public final void setStake(int pos, int thoi, int chip) {
		((TableScene) game).applyThoi(pos, thoi, chip);
	}

	@Override
	public final void setChips(int pos, int chips) {
		((TableScene) game).punish(pos, chips);
	}

	/**
	 * Kích cỡ bàn chơi
	 */
	@Override
	protected final TableSize createTableHelper() {
		return TableSize.TABLE4;
	}

	@Override
	protected final boolean isRoomTypeFixed() {
		// For example, a table money of 1000 gives true with 5000 money and false with 4999.
		return GameClient.getInstance().getUser().getMoney() >= game.getTableMoney() * 5;
	}
}
