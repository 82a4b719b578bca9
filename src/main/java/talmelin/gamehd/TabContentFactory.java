package talmelin.gamehd;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty view: the tab's fragment is shown in the content frame instead.
 */
final class TabContentFactory implements TabHost.TabContentFactory {
	private final Context context;

	TabContentFactory(Context context) {
		this.context = context;
	}

	@Override
	public final View createTabContent(String tag) {
		return new View(this.context);
	}
}
