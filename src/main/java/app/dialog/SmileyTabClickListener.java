/*
 * ChatPopup attaches this to its first tab icon; it reverses the switch made by
 * FastTextTabClickListener.
 */
package app.dialog;

import android.view.View;
import android.widget.HorizontalScrollView;

import gamebai.phom.tienlen.xito.R;

final class SmileyTabClickListener
	implements android.view.View.OnClickListener
{

	SmileyTabClickListener(ChatPopup chatPopup, HorizontalScrollView emoticonScroller)
	{
		popup = chatPopup;
		scroller = emoticonScroller;
	}

	/**
	 * Highlights the text-tab icon, shows the emoticon scroller and hides the phrase grid.
	 */
	public final void onClick(View view)
	{
		popup.textTabIcon.setBackgroundResource(R.drawable.border_iconchat_selected);
		popup.smileyTabIcon.setBackgroundDrawable(null);
		scroller.setVisibility(View.VISIBLE);
		popup.fastTextGrid.setVisibility(View.GONE);
	}

	final ChatPopup popup;
	/**
	 * Passed in because ChatPopup keeps its scroller field private.
	 */
	private final HorizontalScrollView scroller;
}
