/*
 * Callback that receives the number of the choice a user picked.
 */
package app.dialog;

public interface ChoiceListener
{

	public abstract void onSelected(int choice);
}
