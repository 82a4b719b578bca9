package talmelin.gamehd;

import archer.client.game3.GameTable;
import archer.client.utils.ClientUtils;
import archer.client.utils.TableSize;
import archer.common.CardList;
import archer.common.Hand;
import app.net.handler.ChatEventHandler;
import app.game.callback.CardTableView;
import app.game.table.GameTextures;
import app.game.table.TextButton;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;

/**
 * Poker table screen on a six-seat table. Events are forwarded to GameTable, so game must be the
 * GameTable created in d_().
 */
public class PokerTableActivity extends GameTableActivity implements CardTableView {

	@Override
	public final org.anddev.andengine.d.c.b d_() {
		n.a(new org.anddev.andengine.d.g.c());
		game = new GameTable(this);
		return game;
	}

	@Override
	public final void a() {
		GameTextures.loadTextures(this, 0, true);
		clearAudioChannels();
	}

	@Override
	protected final boolean shouldConfirmExit() {
		// No confirmation is asked when not seated or not in the current hand. Only a seated,
		// playing player gets the base rule.
		if (game.getMySeat() == null) {
			return false;
		}

		boolean playing = ((GameTable) game).ensureTurnReady().isActive2();

		if (!playing) {
			return false;
		}

		return super.shouldConfirmExit();
	}

	@Override
	public final void showRoundInfo() {
		super.showRoundInfo();
		TextButton rightButton;
		TextButton leftButton;
		int action;
		int roundState = game.getPlayerCount();
		switch (roundState) {
		case 3:
			// On our turn in state 3, forfeit goes on buttons[3] and call on buttons[2]. Raise on
			// buttons[1] and raise-all on buttons[0] are added only when raising is allowed.
			if (!game.seatManager.isCurrentSelected()) {
				game.playerLayer.hideButtons();
			} else {
				// Create a listener for the forfeit button
				rightButton = game.playerLayer.buttons[3];
				action = R.string.common_forfeit;
				String forfeitString = ClientUtils.getResourceString(PokerTableActivity.this, action);
				rightButton.setText(forfeitString);
				rightButton.setListener(new PokerForfeitClickListener(this));

				// Create a listener for the call button
				leftButton = game.playerLayer.buttons[2];
				action = R.string.common_call;
				String callString = ClientUtils.getResourceString(PokerTableActivity.this, action);
				leftButton.setText(callString);
				leftButton.setListener(new PokerSitOutListener(this));

				boolean canRaise = ((GameTable) game).canAllIn();

				if (canRaise) {
					// Create a listener for the raise button
					leftButton = game.playerLayer.buttons[1];
					String checkString = ClientUtils.getResourceString(PokerTableActivity.this, R.string.common_raise);
					leftButton.setText(checkString);
					leftButton.setListener(new PokerSecondButtonListener(this));

					// Create a listener for the raise to all button
					rightButton = game.playerLayer.buttons[0];
					action = R.string.common_raise_all;
					String allInString = ClientUtils.getResourceString(PokerTableActivity.this, action);
					rightButton.setText(allInString);
					rightButton.setListener(new PokerRaiseAllListener(this));

					// Show the two new buttons
					game.playerLayer.showButtons(2, 2);
				} else {
					// Without a raise only the call and forfeit pair is shown. buttons[0] and
					// buttons[1] keep whatever they last held.
					game.playerLayer.showButtons(0, 2);
				}

				game.cardHolder.showRightEdge();
			}

			break;
		// State 4 hides the buttons for every player, whoever's turn it is.
		case 4:
			game.playerLayer.hideButtons();
			break;
		default:
			break;
		}
	}

	@Override
	public final void dealCard(Hand card, int totalCardsInHand) {
		((GameTable) game).startRound(card, totalCardsInHand);
	}

	/** Packet -2: the seat folds; the turn or the raiser role moves on. */
	@Override
	public final void setDealerSeat(int dealerSeat) {
		((GameTable) game).changeTurn(dealerSeat);
	}

	/** Packet 120: the seat in turn calls with the amount. */
	@Override
	public final void setTurnIndex(int turnIndex) {
		((GameTable) game).callAction(turnIndex);
	}

	/** Packet 122: the seat in turn raises, putting in the amount. */
	@Override
	public final void setCardCount(int cardCount) {
		((GameTable) this.game).raiseAction(cardCount);
	}

	@Override
	public final void showMove(CardList showedCards) {
		((GameTable) game).onCardsDealt(showedCards);
	}

	@Override
	public final void showCards(int[] winnerSeats, CardList swinningCards) {
		((GameTable) game).playRound(winnerSeats, swinningCards);
	}

	@Override
	protected final TableSize createTableHelper() {
		return TableSize.TABLE6;
	}

	@Override
	public final void clearTable() {
		game.onResume();
	}

	@Override
	protected final boolean isRoomTypeFixed() {
		// The player's money must cover 2 times the table's bet
		return GameClient.getInstance().getUser().getMoney() >= game.getTableMoney() * 2;
	}

	@Override
	public final void e_() {
		// The handler is installed before the base class runs its own setup.
		GameClient.getInstance().setHandler(new ChatEventHandler(this));
		super.e_();
	}
}
