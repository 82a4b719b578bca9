/*
 * Binds a GamePlayController to this screen and answers the SeatView callbacks by casting game to
 * GamePlayController and forwarding each one to a single controller method. showRoundInfo chooses
 * the buttons from the player count value. For 2, 3 and 5 it hides them unless the current seat is
 * selected, and otherwise fills the first button and sometimes a second, depending on the
 * controller's canTakeCard, canShowU and canAutoSend checks. Whatever the value, it then posts a
 * PhomTableRefreshTask to GameTextures.engine. Entering needs money of at least five times the
 * table money.
 */
package talmelin.gamehd;

import archer.client.game2.GamePlayController;
import archer.client.utils.ClientUtils;
import archer.client.utils.TableSize;
import archer.common.CardList;
import archer.common.TileHand;
import app.net.handler.GameEventHandler;
import app.game.callback.SeatView;
import app.game.table.GameTextures;
import app.game.table.TextButton;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;

public class PhomTableActivity extends GameTableActivity implements SeatView {

	@Override
	public final org.anddev.andengine.d.c.b d_() {
		n.a(new org.anddev.andengine.d.g.c());
		// Every cast to GamePlayController in this class depends on this assignment.
		game = new GamePlayController(this);
		return game;
	}

	@Override
	public final void a() {
		GameTextures.loadTextures(this, 1, false);

		// Card regions 0 through 5 and 7 are requested; region 6 is not, and the returned regions
		// are not kept.
		int[] regionIds = new int[] { 0, 1, 2, 3, 4, 5, 7 };
		for (int i : regionIds) {
			GameTextures.getCardRegion(i);
		}
	}

	@Override
	protected final String getExitMessage() {
		String resourceString = getResources().getString(R.string.msg_confirm_exitgame_money);
		return String.format(resourceString, ClientUtils.formatWithSeparators(game.getLeavePenalty()));
	}

	@Override
	public final void showRoundInfo() {
		super.showRoundInfo();
		TextButton button;
		int actionId;
		// Only the values 2, 3 and 5 change the buttons; any other value falls through to the
		// refresh task alone.
		int roundState = game.getPlayerCount();
		boolean canExchange;
		boolean canDiscard;
		switch (roundState) {
		case 2:
			// When the current seat is not selected, no action buttons are shown for this value.
			if (!game.seatManager.isCurrentSelected()) {
				// Hide all buttons
				game.playerLayer.hideButtons();
			} else {
				button = game.playerLayer.buttons[0];
				actionId = R.string.common_pick_card;
				String resString = ClientUtils.getResourceString(PhomTableActivity.this, actionId);
				button.setText(resString);
				button.setListener(new PhomCardsClickListener(this));
				// If canTakeCard is true, this one-button display is replaced below by
				// showButtons(2, 0), giving pick and take buttons.
				game.playerLayer.showButtons(1, 0);

				canExchange = ((GamePlayController) game).canTakeCard();
				if (canExchange) {
					TextButton button2 = game.playerLayer.buttons[1];
					actionId = R.string.common_take_card;
					resString = ClientUtils.getResourceString(this, actionId);
					button2.setText(resString);
					button2.setListener(new PhomRequestClickListener(this));

					// Show the second button
					game.playerLayer.showButtons(2, 0);
				}

				// Shown whether or not the take button was added.
				game.cardHolder.showLeftEdge();
			}

			break;
		case 3:
			if (!game.seatManager.isCurrentSelected()) {
				game.playerLayer.hideButtons();
			}
			else {
				button = game.playerLayer.buttons[0];
				actionId = R.string.common_discard_card;
				String resString2 = ClientUtils.getResourceString(PhomTableActivity.this, actionId);
				button.setText(resString2);
				// The discard listener is set before the second-button choice, so discard stays on
				// the first button in every branch.
				button.setListener(new PhomEndClickListener(this));

				game.playerLayer.showButtons(1, 0);

				// Discard is always offered. The second button is show-U if allowed, otherwise
				// auto-send if allowed, otherwise there is none.
				canDiscard = ((GamePlayController) game).canShowU();

				if (canDiscard) {
					game.cardHolder.showLeftEdge();

					button = game.playerLayer.buttons[1];
					String resString3 = ClientUtils.getResourceString(PhomTableActivity.this,
							R.string.common_show_U);
					button.setText(resString3);
					button.setListener(new PhomShuffleClickListener(this));

					// Show the second button
					game.playerLayer.showButtons(2, 0);
				} else {
					if (((GamePlayController) game).canAutoSend()) {
						game.cardHolder.showLeftEdge();

						button = game.playerLayer.buttons[1];
						String resString4 = ClientUtils.getResourceString(PhomTableActivity.this,
								R.string.common_auto_send);
						button.setText(resString4);
						button.setListener(new PhomSortClickListener(this));

						// Show the second button
						game.playerLayer.showButtons(2, 0);
					} else {
						// With neither show-U nor auto-send allowed, only the discard button
						// stays, but the left edge is still shown, as in the other branches.
						game.cardHolder.showLeftEdge();
					}
				}
			}
			break;
		case 5:
			if (!game.seatManager.isCurrentSelected()) {
				game.playerLayer.hideButtons();
			}
			else {
				TextButton button2 = game.playerLayer.buttons[0];
				actionId = R.string.common_show_phom;
				String resString5 = ClientUtils.getResourceString(PhomTableActivity.this, actionId);
				button2.setText(resString5);
				button2.setListener(new PhomShowPhomClickListener(this));

				game.playerLayer.showButtons(1, 0);

				// For this value the show-phom button is the only action offered.
				game.cardHolder.showLeftEdge();
			}
			break;
		default:
			// Do nothing
			break;
		}

		// Posted after the switch, so the refresh runs for every value, including hidden and
		// default paths.
		PhomTableRefreshTask refreshButtons = new PhomTableRefreshTask(this);
		GameTextures.engine.a(refreshButtons);
	}

	@Override
	protected final TableSize createTableHelper() {
		return TableSize.TABLE4;

	}

	@Override
	public final void clearSlots() {
		((GamePlayController) game).drawCard();
	}

	@Override
	public final void showRange(byte remain, byte to, int slotId, int cardId) {
		((GamePlayController) game).moveCardToSeat(remain, to, slotId, cardId);
	}

	@Override
	public final void setSlotAt(int slotId, TileHand slots) {
		((GamePlayController) game).updateScore(slotId, slots);
	}

	@Override
	public final void removeSlot(int slotId, TileHand toSlots) {
		((GamePlayController) game).startCountdown(slotId, (CardList) toSlots);
	}

	@Override
	public final void hideRange(byte remain, byte to) {
		((GamePlayController) game).playCard(remain, to);
	}

	@Override
	public final void setSlot(TileHand pieces) {
		((GamePlayController) game).receiveCards(pieces);
	}

	@Override
	public final void showSlotAction(int slotId, int slotCount, TileHand totals) {
		((GamePlayController) game).transferPoints(slotId, slotCount, totals);
	}

	@Override
	public final void setBetRange(int minBet, int maxBet) {
		((GamePlayController) game).punishSeat(minBet, maxBet);
	}

	@Override
	public final void setNumbers(byte remain, byte to) {
		((GamePlayController) game).playCardAt(remain, to);
	}

	@Override
	protected final boolean isRoomTypeFixed() {
		// The player's money must cover 5 times the table's bet
		return GameClient.getInstance().getUser().getMoney() >= game.getTableMoney() * 5;
	}

	@Override
	public final void e_() {
		// Installs a GameEventHandler for this screen before the base e_() runs.
		GameClient.getInstance().setHandler(new GameEventHandler(this));
		super.e_();
	}
}
