/*
 * Builds a GameTable scene and sets the action buttons each round from the player count and turn
 * state. Server callbacks reach the CardSeatView methods, and each one forwards to a single
 * GameTable method. It also decides whether leaving needs a confirm prompt and which penalty that
 * prompt quotes.
 */
package talmelin.gamehd;

import app.game.callback.CardSeatView;
import app.game.table.GameTextures;
import app.game.table.TextButton;
import app.net.handler.AmPacketHandler;
import archer.client.game.table.GameTable;
import archer.client.utils.ClientUtils;
import archer.client.utils.TableSize;
import archer.common.CardCombination;
import org.game.net.data.GameRequestImpl;
import org.network.core.client.GameClient;

import gamebai.phom.tienlen.xito.R;

/**
 * Xam table screen with a fixed four-seat layout. Its packets are handled by AmPacketHandler.
 */
public class XamTableActivity extends GameTableActivity implements
		CardSeatView {
	@Override
	public final void a() {
		GameTextures.loadTextures(this, 1, false);
		// Texture set 1 is loaded first, then card regions 10, 12 and 13 are requested; the
		// returned regions are not kept here.
		final int ids[] = { 10, 12, 13 };
		for (int id : ids) {
			GameTextures.getCardRegion(id);
		}
	}

	@Override
	public final void e_() {
		// The xam handler is registered before the base class finishes the load.
		GameClient.getInstance().setHandler(new AmPacketHandler(this));
		super.e_();
	}

	@Override
	protected final String getExitMessage() {
		// The value from getLeavePenalty is what the exit prompt shows as the money amount.
		int penalty = game.getLeavePenalty();
		String displayMoney = ClientUtils.formatWithSeparators(penalty);
		String original = this.getResources().getString(
				R.string.msg_confirm_exitgame_money);
		return String.format(original, displayMoney);
	}

	@Override
	public final org.anddev.andengine.d.c.b d_() {
		this.n.a(new org.anddev.andengine.d.g.c());
		this.game = new GameTable(this);
		return this.game;
	}
	
	@Override
	protected final boolean shouldConfirmExit() {
		// No confirm prompt when the player has no seat or their hand status is none; otherwise
		// the base rule applies.
		if (this.game.getMySeat() == null) {
			return false;
		}
		GameTable gt = (GameTable) this.game;
		if (gt.getOwnHand().isStatusNone()) {
			return false;
		}
		return super.shouldConfirmExit();
	}

	private void discardCard(TextButton button) {
		String label = ClientUtils.getResourceString(this,
				R.string.common_discard_card);
		button.setText(label);
		button.setListener(new ActionDClickListener(this));
	}

	@Override
	public final void showRoundInfo() {
		super.showRoundInfo();
		int playerCount = game.getPlayerCount();
		// Cases 2, 3 and 4 each set up different buttons, and any other count leaves them as they
		// are. For example, in case 4 with all players ready and the turn not open, buttons 0, 1
		// and 3 get auto-choose, discard and leave-turn, and showButtons(2, 1) is called.
		switch (playerCount) {
		case 2:
			// The two declare buttons are shown only when the table has an owner; otherwise all
			// buttons are hidden.
			if (game.hasOwner()) {
				TextButton button = this.game.playerLayer.buttons[0];
				String label = ClientUtils.getResourceString(this,
						R.string.common_bao_xam);
				button.setText(label);
				button.setListener(new BaoXamClickListener(this));
				TextButton button2 = this.game.playerLayer.buttons[1];
				String label2 = ClientUtils.getResourceString(this,
						R.string.common_khong_bao_xam);
				button2.setText(label2);
				button2.setListener(new ActionAClickListener(this));
				game.playerLayer.showButtons(2, 0);
				game.cardHolder.showLeftEdge();
			} else {
				game.playerLayer.hideButtons();
			}
			break;
		case 3:
			game.playerLayer.hideButtons();
			break;
		case 4: {
			if (game.isAllReady()) {
				GameTable gt = (GameTable) game;
				if (!gt.isTurnOpen()) {
					this.discardCard(this.game.playerLayer.buttons[1]);
					TextButton button = this.game.playerLayer.buttons[3];
					String label = ClientUtils.getResourceString(this,
							R.string.common_leaveturn);
					button.setText(label);
					button.setListener(new LeaveTurnClickListener(this));
					TextButton button2 = this.game.playerLayer.buttons[0];
					String label2 = ClientUtils.getResourceString(this,
							R.string.common_autochoose);
					button2.setText(label2);
					button2.setListener(new ActionFClickListener(this));
					this.game.playerLayer.showButtons(2, 1);
				} else {
					this.discardCard(this.game.playerLayer.buttons[0]);
					this.game.playerLayer.showButtons(1, 0);
				}
				// Runs in both ready branches, after the buttons are set.
				game.pause();
			} else {
				game.playerLayer.hideButtons();
			}
			break;
		}
		}
	}

	@Override
	public final void addSeat(CardCombination cc) {
		// These callbacks cast game, so they assume it is the GameTable created in
		// d_().
		GameTable gt = (GameTable) this.game;
		gt.playCards(cc);
	}

	@Override
	public final void setSeatCount(int seatId, int cards) {
		GameTable gt = (GameTable) this.game;
		gt.onPunished(seatId, cards);
	}

	@Override
	public final void seatPlayer(int seatId, CardCombination cc) {
		GameTable gt = (GameTable) this.game;
		gt.startCountdown(seatId, cc);
	}

	@Override
	public final void showSeatState(GameRequestImpl resp) {
		GameTable gt = (GameTable) this.game;
		gt.readGameState(resp);
	}

	@Override
	public final void setSeatLocked(int seatId, boolean turn) {
		GameTable gt = (GameTable) this.game;
		gt.onTurnAction(seatId, turn);
	}

	@Override
	protected final TableSize createTableHelper() {
		return TableSize.TABLE4;
	}

	@Override
	protected final boolean isRoomTypeFixed() {
		// The user's money must be at least ten times the table money, so a table money of 1000
		// needs 10000.
		return GameClient.getInstance().getUser().getMoney() >= game.getTableMoney() * 10;
	}
}
