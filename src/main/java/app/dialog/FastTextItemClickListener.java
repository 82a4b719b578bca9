package app.dialog;

import android.view.View;
import android.widget.AdapterView;

final class FastTextItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	FastTextItemClickListener(ChatPopup chatpopup)
	{
		popup = chatpopup;
	}

	/**
	 * Sends the tapped phrase to messageListener, looked up by grid position, then closes.
	 * messageListener must be set before any tap.
	 */
	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		popup.messageListener.onMessageSelected((String)popup.fastTexts.get(i));
		popup.dismiss();
	}

	final ChatPopup popup;
}
