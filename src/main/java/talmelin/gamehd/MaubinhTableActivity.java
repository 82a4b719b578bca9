/*
 * Binds a GameTable to this screen and answers the RoomView callbacks by casting game to GameTable
 * and forwarding to one of its handlers, so game must still hold the GameTable built in d_.
 * showRoundInfo reads the player count, the current turn and whether the local seat has finished.
 * When the count is 2 it either hides the buttons or sets up one arrange-done button. Entering
 * needs money of at least 20 times the table money.
 */
package talmelin.gamehd;

import archer.client.table3.GameTable;
import archer.client.utils.ClientUtils;
import archer.client.utils.TableSize;
import archer.common.ThreeHandSet;
import app.net.handler.TableEventHandler2;
import app.game.callback.RoomView;
import app.game.table.GameTextures;
import app.game.table.TextButton;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;
import org.game.net.data.GameRequestImpl;

public class MaubinhTableActivity extends GameTableActivity implements RoomView {

	@Override
	public final org.anddev.andengine.d.c.b d_() {
		n.a(new org.anddev.andengine.d.g.c());
		// The later casts to GameTable rely on this assignment.
		game = new GameTable(this);
		return game;
	}

	@Override
	protected final String getExitMessage() {
		String resourceString = getResources().getString(R.string.msg_confirm_exitgame_money);
		// The leave penalty is formatted with separators and put into the confirm message
		// resource.
		return String.format(resourceString, ClientUtils.formatWithSeparators(game.getLeavePenalty()));
	}

	@Override
	public final void showRoundInfo() {
		super.showRoundInfo();
		// Only the value 2 changes the buttons here; any other value leaves them as
		// super.showRoundInfo set them.
		int roundState = game.getPlayerCount();

		int actionId;
		int playerState = game.getCurrentTurn();
		// Read before the switch; a watcher has no seat and has arranged nothing.
		boolean arranged = ((GameTable) game).currentSeat() != null && ((GameTable) game).currentSeat().finished;
		switch (roundState) {
		case 2:
			// A turn value of 2, or a seat that has already finished, hides the buttons, so a
			// finished seat is not offered the button again.
			if (playerState == 2 || arranged) {
				game.playerLayer.hideButtons();
			}
			else {
				TextButton button = game.playerLayer.buttons[0];
				actionId = R.string.common_arrangedone;
				String resString = ClientUtils.getResourceString(MaubinhTableActivity.this, actionId);
				button.setText(resString);
				// The listener gets this activity, so its click acts on this screen.
				button.setListener(new MaubinhFinishClickListener(this));
				game.playerLayer.showButtons(1, 0);
			}
			break;
		default:
			// Do nothing
			break;
		}
	}

	@Override
	protected final TableSize createTableHelper() {
		return TableSize.TABLE4;
	}

	@Override
	public final void showWallet(ThreeHandSet threeHandSet) {
		((GameTable) game).onCardsDealt(threeHandSet);
	}

	@Override
	public final void setTurnIndex(int turnIndex) {
		((GameTable) game).onPlayerFinished(turnIndex);
	}

	@Override
	public final void showRecord(GameRequestImpl request) {
		((GameTable) game).onGameStart(request);
	}

	@Override
	public final void hideRecord(GameRequestImpl request) {
		((GameTable) game).onRoundResult(request);
	}

	@Override
	protected final boolean isRoomTypeFixed() {
		// The player's money must cover 20 times the table's bet
		return GameClient.getInstance().getUser().getMoney() >= game.getTableMoney() * 20;
	}

	@Override
	public final void setRoomPosition(int position, int kocount) {
		((GameTable) game).onPlayerPunished(position, kocount);
	}

	@Override
	public final void e_() {
		// The table event handler is set before the base e_() runs.
		GameClient
				.getInstance().setHandler(new TableEventHandler2(MaubinhTableActivity.this));
		super.e_();
	}

	@Override
	public final void a() {
		GameTextures.loadTextures(this, 1, true);

		// Only card region 8 is requested; the returned regions are not kept here.
		int[] regionIds = new int[] { 8 };
		for (int i : regionIds) {
			GameTextures.getCardRegion(i);
		}
	}
}
