/*
 * On a click, asks the Chan activity's game, cast to TableScene, to send the attack card, with no
 * confirmation step first.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.table2.TableScene;

final class ChanBtnClickListener implements ActionListener {

	final ChanTableActivity activity;

	ChanBtnClickListener(ChanTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		((TableScene) this.activity.game).sendAttackCard();
	}
};
