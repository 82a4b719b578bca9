/*
 * Checks the player's selected cards before showing phoms. It copies the selected cards from the
 * seat's card group into a TileHand and requires every hand card marked with extraData 1 to be
 * among them, then arranges the selection. An invalid result shows phoms_invalid, a valid
 * non-empty one is sent, and an empty one asks for confirmation first.
 */
package talmelin.gamehd;

import app.dialog.ConfirmDialog;
import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import app.game.table.Draggable;
import app.game.table.GameTextures;
import archer.client.game2.GamePlayController;
import archer.client.game2.SlotScene;
import archer.client.utils.MessageUtils;
import archer.common.Card;
import archer.common.TileHand;
import gamebai.phom.tienlen.xito.R;

final class PhomShowPhomClickListener implements ActionListener {
	final PhomTableActivity activity;

	PhomShowPhomClickListener(PhomTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		this.activity.game.cardHolder.clearSelection();
		
		SlotScene mySeat = ((GamePlayController)this.activity.game).getMySeat3();
		TileHand selection = new TileHand();
		
		for (Draggable draggable : mySeat.cardGroup) {
			if (draggable.selected) {
				Card card = new Card(draggable.rank, draggable.suit);
				selection.addCard(card);
			}
		}
		
		// allAssigned turns false at the first marked hand card that has no matching rank and suit
		// in the selection, and the loop stops there.
		boolean allAssigned = true;
		for (int i = 0; i < mySeat.players.size(); i++) {
			Card handCard = mySeat.players.get(i);
			if (handCard.extraData == 1) {
				Card matched = selection.findCard(handCard.rank, handCard.suit);
				if (matched == null) {
					allAssigned = false;
					break;
				}
				// Marking the matched copy carries the flag into the selection before
				// findBestArrangement runs.
				matched.extraData = 1;
			}
		}
		
		if (!allAssigned) {
			selection = null;
		} else {
			selection.findBestArrangement();
			// After arranging, allUnassigned must be true, or the selection is rejected the same
			// way as a missing marked card.
			if (!selection.allUnassigned()) {
				allAssigned = false;
				selection = null;
			}
		}
		
		// When allAssigned is true, selection is non-null here, so the size check below is reached
		// only for a checked hand.
		if (!allAssigned) {
			MessageUtils.showMessage(GameTextures.mainActivity, R.string.phoms_invalid);
		} else if (selection.size() > 0) {
			((GamePlayController)this.activity.game).sendCards(selection);
		} else {
			String msg = this.activity.getResources().getString(R.string.msg_confirm_show_phom);
			this.activity.popup = new ConfirmDialog(this.activity, msg);
			this.activity.popup.showAtCenter(this.activity.rootLayout);
			this.activity.popup.setListener(new PhomShowPhomConfirmListener(this));
		}
	}
}
