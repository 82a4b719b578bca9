/*
 * Receives the chosen bet positions and, at the same indexes, their counts.
 */
package app.dialog;

import java.util.ArrayList;

public interface BetSubmitCallback {
	public void onSubmit(ArrayList<Integer> selectedBets, ArrayList<Integer> selectedCounts);
}
