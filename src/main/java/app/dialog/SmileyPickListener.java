package app.dialog;

import archer.client.widget.OnSmileyClickListener;

final class SmileyPickListener
	implements OnSmileyClickListener
{

	SmileyPickListener(ChatPopup chatpopup)
	{
		popup = chatpopup;
	}

	/**
	 * Passes the smiley index on, then closes. smileyListener must be set first.
	 */
	public final void onSmileyClick(int i)
	{
		popup.smileyListener.onSmileySelected(i);
		popup.dismiss();
	}

	final ChatPopup popup;
}
