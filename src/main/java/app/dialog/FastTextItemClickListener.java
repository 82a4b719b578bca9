/*
 * Phrase grid handler: sends the phrase at the clicked position to the chat popup's message
 * listener, then closes the popup.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

final class FastTextItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	FastTextItemClickListener(ChatPopup chatPopup)
	{
		popup = chatPopup;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		popup.messageListener.onMessageSelected((String)popup.fastTexts.get(position));
		popup.dismiss();
	}

	final ChatPopup popup;
}
