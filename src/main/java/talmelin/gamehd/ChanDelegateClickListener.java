/*
 * Forwards a click on a table sprite to the scene's sendSpecialCard, casting the activity's game
 * to TableScene; the clicked sprite is ignored.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.table2.TableScene;

final class ChanDelegateClickListener implements ActionListener {
	final ChanTableActivity activity;

	ChanDelegateClickListener(ChanTableActivity chanTableActivity) {
		activity = chanTableActivity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		((TableScene) activity.game).sendSpecialCard();
	}
}
