/*
 * Base player menu offering view-detail, then send-mail; each call returns a new ArrayList, so
 * subclasses can append more actions to it.
 */
package archer.client.menu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PlayerMenuDialog extends ContextMenuDialog {

	public PlayerMenuDialog(Context context) {
		super(context);
	}

	@Override
	protected List<MenuAction> getMenuActions() {
		List<MenuAction> menuItems = new ArrayList<MenuAction>();
		menuItems.add(MenuAction.ViewDetail);
		menuItems.add(MenuAction.SendMail);
		return menuItems;
	}
}
