/*
 * Send button handler: passes the typed text to the chat popup's message listener and dismisses
 * it; empty text leaves the popup open.
 */
package app.dialog;

import android.view.View;

final class SendClickListener2
	implements android.view.View.OnClickListener
{

	SendClickListener2(ChatPopup chatPopup)
	{
		popup = chatPopup;
	}

	public final void onClick(View view)
	{
		String text = popup.chatInput.getText().toString();
		boolean hasText;
		if(text != null & text.length() > 0)
			hasText = true;
		else
			hasText = false;
		if(hasText)
		{
			popup.messageListener.onMessageSelected(text);
			popup.dismiss();
		}
	}

	final ChatPopup popup;
}
