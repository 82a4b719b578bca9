/*
 * On a click, asks the XiDzach activity's game, cast to TableController, to show its wait message;
 * nothing is sent or cleared here.
 */
package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import archer.client.game.table2.TableController;

final class ActionZClickListener implements ActionListener {

	final XiDzachTableActivity activity;

	ActionZClickListener(XiDzachTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(ClickableSprite sprite) {
		((TableController) this.activity.game).showWaitMessage();
	}
}
