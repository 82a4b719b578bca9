/*
 * Joins the turn and result views, adding phase state, settlement, per-player card lists and pot
 * changes; both parents extend BaseView, so its members merge into one.
 */
package app.game.callback;

import java.util.List;

import archer.client.model.TaskSlot;

public interface SessionView extends TurnView, ResultView {

	void setPhase(byte phase);

	void setPhaseActive(byte phase, boolean active);

	void showSettlement(int index, int amount, int pos, int amount2, boolean flag);

    void showPlayerCards(int index, List<TaskSlot> cards);

	void showPotChange(int index, int amount);

}
