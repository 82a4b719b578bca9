/*
 * Callback that receives the numeric action chosen in MailDetailDialog.
 */
package app.dialog;

public interface MailActionListener {
	void onMailAction(int action);
}
