/*
 * On a click, tells the Chan activity's game, cast to TableScene, to decline the win; no dialog or
 * selection change comes first.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.table2.TableScene;

final class ChanActionClickListener implements ActionListener {

	final ChanTableActivity activity;

	ChanActionClickListener(ChanTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		((TableScene) this.activity.game).declineWin();
	}
}
