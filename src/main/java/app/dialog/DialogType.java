/*
 * Confirm dialogs show OK and Cancel; Information dialogs show only OK.
 */
package app.dialog;

public enum DialogType
{
	Confirm,
	Information
}
