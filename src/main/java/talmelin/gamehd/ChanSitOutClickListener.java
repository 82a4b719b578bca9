/*
 * Forwards a click on a table sprite to the scene's sendPlayCard, casting the activity's game to
 * TableScene; the clicked sprite is ignored.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.table2.TableScene;

final class ChanSitOutClickListener implements ActionListener {
	final ChanTableActivity activity;

	ChanSitOutClickListener(ChanTableActivity chanTableActivity) {
		activity = chanTableActivity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		((TableScene) activity.game).sendPlayCard();
	}
}
