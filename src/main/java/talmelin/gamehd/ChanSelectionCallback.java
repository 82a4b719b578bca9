/*
 * Receives the two lists submitted from the BetDialog that ShowChanDialogTask opens and passes
 * them unchanged, in the same order, to TableScene.sendCardGroups.
 */
package talmelin.gamehd;

import app.dialog.BetSubmitCallback;
import archer.client.table2.TableScene;
import java.util.ArrayList;

final class ChanSelectionCallback implements BetSubmitCallback {

	final ShowChanDialogTask owner;

	ChanSelectionCallback(ShowChanDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onSubmit(ArrayList<Integer> selectedBets,
	                           ArrayList<Integer> selectedIds) {
		TableScene.sendCardGroups(selectedBets,
				selectedIds);
	}
}
