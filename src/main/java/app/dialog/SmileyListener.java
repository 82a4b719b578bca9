/*
 * Receives the index of the smiley the user picked in the chat popup.
 */
package app.dialog;

public interface SmileyListener
{

	public abstract void onSmileySelected(int smileyIndex);
}
