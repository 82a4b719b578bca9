/*
 * Player menu that appends one friend action after the inherited view and mail entries: AddFriend
 * when the flag is true, RemoveFriend when it is false.
 */
package archer.client.menu;

import android.content.Context;

import java.util.List;

public final class AddOrRemoveFriendMenu extends PlayerMenuDialog{
	private boolean isFriend;
	
	public AddOrRemoveFriendMenu(Context context, boolean isFriend) {
		super(context);
		this.isFriend = isFriend;
	}

	@Override
	protected List<MenuAction> getMenuActions() {
		List<MenuAction> menuItems = super.getMenuActions();
		menuItems.add(isFriend ? MenuAction.AddFriend : MenuAction.RemoveFriend);
		return menuItems;
	}
}
