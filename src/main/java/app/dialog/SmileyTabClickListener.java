package app.dialog;

import android.view.View;
import android.widget.HorizontalScrollView;

import gamebai.phom.tienlen.xito.R;

final class SmileyTabClickListener
	implements android.view.View.OnClickListener
{

	SmileyTabClickListener(ChatPopup chatpopup, HorizontalScrollView horizontalscrollview)
	{
		popup = chatpopup;
		scroller = horizontalscrollview;
	}

	/**
	 * Highlights the text-tab icon, shows the emoticon scroller (visibility 0, VISIBLE) and hides
	 * the phrase grid (8, GONE).
	 */
	public final void onClick(View view)
	{
		popup.textTabIcon.setBackgroundResource(R.drawable.border_iconchat_selected);
		popup.smileyTabIcon.setBackgroundDrawable(null);
		scroller.setVisibility(0);
		popup.fastTextGrid.setVisibility(8);
	}

	final ChatPopup popup;
	private final HorizontalScrollView scroller;
}
