package app.dialog;

import android.view.View;

final class SendClickListener2
	implements android.view.View.OnClickListener
{

	SendClickListener2(ChatPopup chatpopup)
	{
		popup = chatpopup;
	}

	public final void onClick(View view)
	{
		String s = popup.chatInput.getText().toString();
		boolean flag;
		// Empty input neither sends nor dismisses. Any non-empty text is sent, even whitespace
		// only.
		if(s != null & s.length() > 0)
			flag = true;
		else
			flag = false;
		if(flag)
		{
			popup.messageListener.onMessageSelected(s);
			popup.dismiss();
		}
	}

	final ChatPopup popup;
}
