/*
 * Callback that receives the chosen gender number from GenderDialog.
 */
package app.dialog;

public interface GenderListener
{
	void onClick(int gender);
}
