/*
 * Runs a six-seat table on the shared game-table screen, using a TableController scene and a
 * PlayerListHandler for its packets. Each round, showRoundInfo sets up to four action buttons from
 * the current turn and from what the TableController allows. The PlayerView callbacks each forward
 * to a single TableController method, and the casts in them depend on d_() having created that
 * controller. Joining needs at least five times the table money.
 */
package talmelin.gamehd;

import gamebai.phom.tienlen.xito.R;

import app.game.callback.PlayerView;
import app.game.table.GameTextures;
import app.game.table.TextButton;
import app.net.handler.PlayerListHandler;
import archer.client.game.table2.TableController;
import archer.client.utils.ClientUtils;
import archer.client.utils.TableSize;
import archer.common.BlackjackHand;
import archer.common.Card;
import org.network.core.client.GameClient;

public class XiDzachTableActivity extends GameTableActivity implements PlayerView {

	@Override
	public final void a() {
		GameTextures.loadTextures(this, 0, true);
		this.clearAudioChannels();
	}
	
	@Override
	public final void e_() {
		// The handler is set before the base e_() runs, the same order the xam table uses.
		GameClient.getInstance().setHandler(new PlayerListHandler(this));
		super.e_();
	}
	
	@Override
	public final org.anddev.andengine.d.c.b d_() {
		this.n.a(new org.anddev.andengine.d.g.c());
		this.game = new TableController(this);
		return this.game;
	}

	private void showRutBai(TextButton button) {
		String label = ClientUtils.getResourceString(this, R.string.common_rut_bai);
		button.setText(label);
		button.setListener(new ClickDismissListener(this));
	}

	@Override
	public final void showRoundInfo() {
		super.showRoundInfo();
		int playerCount = game.getPlayerCount();
		int currentTurn = game.getCurrentTurn();
		TableController gt = (TableController) this.game;
		// Only a player count of 2 sets up buttons; any other value leaves them as they are.
		switch (playerCount) {
		case 2: {
			if (game.isAllReady()) {
				// On turn 0 the draw button goes on slot 0, and when canDealToFirst is true two
				// more go on slots 2 and 3, shown with showButtons(1, 2). Any other turn puts a
				// button on slot 3, plus draw on slot 0 when canDraw is true.
				if (currentTurn == 0) {
					TextButton button = this.game.playerLayer.buttons[0];
					this.showRutBai(button);
					if (gt.canDealToFirst()) {
						TextButton button2 = this.game.playerLayer.buttons[2];
						String label2 = ClientUtils.getResourceString(this, R.string.common_xet);
						button2.setText(label2);
						button2.setListener(new ActionZClickListener(this));
						TextButton button3 = this.game.playerLayer.buttons[3];
						String label3 = ClientUtils.getResourceString(this, R.string.common_xet_het);
						button3.setText(label3);
						button3.setListener(new SendRequest37Listener(this));
						this.game.playerLayer.showButtons(1, 2);
					} else {
						game.playerLayer.showButtons(1, 0);
					}
				} else {
					TextButton button = this.game.playerLayer.buttons[3];
					String label = ClientUtils.getResourceString(this, R.string.common_dang);
					button.setText(label);
					button.setListener(new DangClickListener(this));
					if (!gt.canDraw()) {
						game.playerLayer.showButtons(0, 1);
					} else {
						TextButton button2 = this.game.playerLayer.buttons[0];
						this.showRutBai(button2);
						game.playerLayer.showButtons(1, 1);
					}
				}
			} else {
				game.playerLayer.hideButtons();
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected final TableSize createTableHelper() {
		return TableSize.TABLE6;
	}

	@Override
	protected final boolean isRoomTypeFixed() {
		// The factor here is 5 where the xam table uses 10, so a table money of 2000 needs 10000.
		return GameClient.getInstance().getUser().getMoney() >= this.game.getTableMoney() * 5;
	}

	@Override
	public final void addPlayer(BlackjackHand bjh) {
		// These callbacks cast game, so they assume it is the TableController created in
		// d_().
		TableController gt = (TableController) this.game;
		gt.dealCards(bjh);
	}

	@Override
	public final void showTableInfo(Card dealerCard) {
		TableController gt = (TableController) this.game;
		gt.addCardToDealer(dealerCard);
	}

	@Override
	public final void clearPlayers() {
		TableController gt = (TableController) this.game;
		gt.cancelCountdown();
	}

	@Override
	public final void swapPlayers(int source, BlackjackHand dest, BlackjackHand place) {
		TableController gt = (TableController) this.game;
		gt.reassignPlayerCards(source, dest, place);
	}

	@Override
	public final void setPlayerAt(int pos, BlackjackHand place) {
		TableController gt = (TableController) this.game;
		gt.assignPlayerCards(pos, place);
	}

	@Override
	public final void setTurnIndex(int pos) {
		TableController gt = (TableController) this.game;
		gt.punishPlayer(pos);
	}
}
