/*
 * Base view for resetting the board, updating a score and applying an action result.
 */
package app.game.callback;

import archer.common.types.PurchaseResult;

public interface TurnView extends BaseView {
	void resetBoard();

	void updateScore(int index, int pos);

	void applyAction(PurchaseResult action);
}
