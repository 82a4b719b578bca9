package app.dialog;

/**
 * Receives the one result of a ConfirmDialog. Each button click calls it once, before dismissing.
 */
public interface ConfirmCallback {
	/**
	 * Called when one of the dialog buttons is clicked.
	 * @param buttonId : {@link ConfirmDialog#RESULT_OK} or {@link ConfirmDialog#RESULT_CANCEL}
	 */

	void onClick(int buttonId);
}
