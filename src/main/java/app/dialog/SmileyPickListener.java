/*
 * Forwards the clicked smiley id to the chat popup's smiley listener, then closes the popup.
 */
package app.dialog;

import archer.client.widget.OnSmileyClickListener;

final class SmileyPickListener
	implements OnSmileyClickListener
{

	SmileyPickListener(ChatPopup chatPopup)
	{
		popup = chatPopup;
	}

	public final void onSmileyClick(int smileyId)
	{
		popup.smileyListener.onSmileySelected(smileyId);
		popup.dismiss();
	}

	final ChatPopup popup;
}
