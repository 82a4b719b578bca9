/*
 * Asks the server, through PacketFactory, for the Avatar items of the current user, identified by
 * the user name that the GameClient singleton holds.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;
import archer.common.types.ItemType;
import org.network.core.client.GameClient;

final class AvatarRefreshRunnable 
    implements Runnable 
{
    final SelectAvatarActivity activity;
    
    AvatarRefreshRunnable(final SelectAvatarActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        String userName = GameClient.getInstance().getUser().getName();
        PacketFactory.requestTextAndEnum(userName, ItemType.Avatar);
    }
}
