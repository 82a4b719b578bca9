/*
 * Single callback that receives the clickable sprite that was clicked.
 */
package app.game.callback;

import app.game.table.ClickableSprite;

public interface ActionListener {
	void onClick(ClickableSprite Action);
}
