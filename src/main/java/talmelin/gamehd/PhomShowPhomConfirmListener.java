/*
 * Answers the empty-show confirm dialog: RESULT_OK sends an empty TileHand through the game
 * controller, and any other result calls prepareSelection on the player's seat instead.
 */
package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;
import archer.client.game2.GamePlayController;
import archer.common.TileHand;

final class PhomShowPhomConfirmListener implements ConfirmCallback {
	final PhomShowPhomClickListener owner;

	PhomShowPhomConfirmListener(PhomShowPhomClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(int result) {
		if (result == ConfirmDialog.RESULT_OK) {
			((GamePlayController)this.owner.activity.game).sendCards(new TileHand());
		} else {
			((GamePlayController)this.owner.activity.game).getMySeat3().prepareSelection();
		}
	}
}
