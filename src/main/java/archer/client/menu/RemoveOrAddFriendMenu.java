/*
 * Player menu that appends RemoveFriend when the flag is true and AddFriend otherwise, after the
 * inherited view-detail and send-mail buttons.
 */
package archer.client.menu;

import android.content.Context;

import java.util.List;

public final class RemoveOrAddFriendMenu extends PlayerMenuDialog{
	private boolean isFriend;
	
	public RemoveOrAddFriendMenu(Context context, boolean isFriend) {
		super(context);
		this.isFriend = isFriend;
	}

	@Override
	protected List<MenuAction> getMenuActions() {
		List<MenuAction> menuItems = super.getMenuActions();
		menuItems.add(isFriend ? MenuAction.RemoveFriend : MenuAction.AddFriend);
		return menuItems;
	}
}
