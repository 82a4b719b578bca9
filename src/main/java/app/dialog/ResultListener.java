/*
 * Receives RESULT_CONFIRM or RESULT_CANCEL when an ActionDialog button closes it.
 */
package app.dialog;

public interface ResultListener
{

	public abstract void onResult(int result);
}
