/*
 * Handles taps on the bet list. An unselected position is added with count 1. Tapping a counted
 * kind again raises its count, up to 5 for ThienKhai and 4 for Bon, Leo, Tom and Chiu, and one
 * more tap at the cap removes it. For any other kind, a second tap removes it. The summary is
 * rebuilt after each tap.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import archer.common.types.TileKind;

/**
 * Object handle event when user click item of list of bet choices.
 * 
 */
final class BetItemClickListener implements OnItemClickListener {

	final BetDialog owner;

	BetItemClickListener(BetDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is boxed to Integer here, so this checks by value.
		if (owner.selectedBets.contains(position) == false) {
			owner.selectedBets.add(position);
			owner.selectedCounts.add(1);
		} else {
			switch (TileKind.values()[position]) {
			case ThienKhai:
				// pass through
			case Bon:
			case Leo:
			case Tom:
			case Chiu:
				int index = owner.selectedBets.indexOf(position);
				int count = owner.selectedCounts.get(index);
				int countCheck = TileKind.values()[position] == TileKind.ThienKhai ? 5 : 4;
				if (count == countCheck) {
					// index is an int, so these calls remove by list position, keeping both lists
					// aligned; for example, a fifth tap on Tom at count 4 removes it.
					owner.selectedBets.remove(index);
					owner.selectedCounts.remove(index);
				} else {
					owner.selectedCounts.set(index, count + 1);
				}
				break;
			default:
				int idx = owner.selectedBets.indexOf(position);
				owner.selectedBets.remove(idx);
				owner.selectedCounts.remove(idx);
				break;
			}
		}
		owner.selectionText = BetDialog.buildSelectionText(owner.selectedBets, owner.selectedCounts);
		owner.betSummary.setText(owner.selectionText.toString());
	}
}
