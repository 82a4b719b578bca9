package talmelin.gamehd;

import archer.client.game.GameTable;
import archer.client.utils.ClientUtils;
import archer.client.utils.TableSize;
import archer.common.CardList;
import archer.common.PointHand2;
import app.net.handler.SeatPacketHandler;
import app.game.callback.TableView;
import app.game.table.GameTextures;
import app.game.table.TextButton;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;

/**
 * Lieng table screen on a six-seat table. Events from SeatPacketHandler are forwarded to the
 * Lieng GameTable, so game must be the GameTable created in d_().
 */
public class LiengTableActivity extends GameTableActivity implements TableView {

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
		// No confirmation is asked when not seated or no longer in the current hand.
		if (game.getMySeat() == null || !((GameTable) game).getMySeat().isActive2()) {
			return false;
		}
		return super.shouldConfirmExit();
	}

	@Override
	public final void showRoundInfo() {
		super.showRoundInfo();
		TextButton button;
		switch (game.getPlayerCount()) {
		case 3:
			// On our turn: forfeit on buttons[3] and call on buttons[2]; raise on buttons[1] and
			// raise-all on buttons[0] only when raising is allowed.
			if (!game.seatManager.isCurrentSelected()) {
				game.playerLayer.hideButtons();
			} else {
				button = game.playerLayer.buttons[3];
				button.setText(ClientUtils.getResourceString(this, R.string.common_forfeit));
				button.setListener(new ForfeitClickListener(this));
				button = game.playerLayer.buttons[2];
				button.setText(ClientUtils.getResourceString(this, R.string.common_call));
				button.setListener(new LeaveTableClickListener(this));
				if (((GameTable) game).canAllIn()) {
					button = game.playerLayer.buttons[1];
					button.setText(ClientUtils.getResourceString(this, R.string.common_raise));
					button.setListener(new SitOutClickListener(this));
					button = game.playerLayer.buttons[0];
					button.setText(ClientUtils.getResourceString(this, R.string.common_raise_all));
					button.setListener(new RaiseAllClickListener(this));
					game.playerLayer.showButtons(2, 2);
				} else {
					game.playerLayer.showButtons(0, 2);
				}
				game.cardHolder.showRightEdge();
			}
			break;
		case 4:
			game.playerLayer.hideButtons();
			break;
		default:
			break;
		}
	}

	/** Packet 26: the own three cards; the number is the seat whose turn opens the hand. */
	@Override
	public final void showCard(PointHand2 hand, int seat) {
		((GameTable) game).tryPlay(hand, seat);
	}

	/** Packet 36: the winners and every shown hand. */
	@Override
	public final void showCards(int[] winnerSeats, CardList cards) {
		((GameTable) game).showResults(winnerSeats, cards);
	}

	/** Packet 122: the seat in turn raises, putting in the amount. */
	@Override
	public final void setTurnIndex(int amount) {
		((GameTable) game).raiseAction(amount);
	}

	/** Packet 120: the seat in turn calls with the amount. */
	@Override
	public final void setRoundNumber(int amount) {
		((GameTable) game).callAction(amount);
	}

	/** Packet -2: the seat folds; the turn or the raiser role moves on. */
	@Override
	public final void setBetLimit(int seat) {
		((GameTable) game).changeTurn(seat);
	}

	/** Packet 119: the hand is over; the table is reset for the next one. */
	@Override
	public final void clearCards() {
		game.onResume();
	}

	@Override
	protected final TableSize createTableHelper() {
		return TableSize.TABLE6;
	}

	@Override
	protected final boolean isRoomTypeFixed() {
		// The player's money must cover 2 times the table's bet, as at the Poker table
		return GameClient.getInstance().getUser().getMoney() >= game.getTableMoney() * 2;
	}

	@Override
	public final void e_() {
		// The handler is installed before the base class runs its own setup.
		GameClient.getInstance().setHandler(new SeatPacketHandler(this));
		super.e_();
	}
}
