package app.dialog;

import android.view.View;
import android.widget.HorizontalScrollView;

import gamebai.phom.tienlen.xito.R;

final class FastTextTabClickListener
	implements android.view.View.OnClickListener
{

	FastTextTabClickListener(ChatPopup chatPopup, HorizontalScrollView emoticonScroller)
	{
		popup = chatPopup;
		scroller = emoticonScroller;
	}

	/**
	 * The reverse of the other tab listener: highlights the smiley icon, hides the scroller and
	 * shows the grid.
	 */
	public final void onClick(View view)
	{
		popup.smileyTabIcon.setBackgroundResource(R.drawable.border_iconchat_selected);
		popup.textTabIcon.setBackgroundDrawable(null);
		scroller.setVisibility(View.GONE);
		popup.fastTextGrid.setVisibility(View.VISIBLE);
	}

	final ChatPopup popup;
	private final HorizontalScrollView scroller;
}
