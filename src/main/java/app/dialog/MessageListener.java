/*
 * Receives a chat text the user typed or picked from the phrases.
 */
package app.dialog;

public interface MessageListener
{

	public abstract void onMessageSelected(String message);
}
