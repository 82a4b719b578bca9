/*
 * Forwards a click on a table sprite to the scene's declareWin, casting the activity's game to
 * TableScene; the clicked sprite is ignored.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.table2.TableScene;

final class ChanLeaveClickListener implements ActionListener {
	final ChanTableActivity activity;

	ChanLeaveClickListener(ChanTableActivity chanTableActivity) {
		activity = chanTableActivity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		((TableScene) activity.game).declareWin();
	}
}
