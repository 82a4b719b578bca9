/*
 * Asks the server through PacketFactory.requestObject about the activity's selectedItem, as it
 * stands when the task runs.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class ShoppingRefreshRunnable
    implements Runnable 
{
    final ShoppingActivity activity;
    
    ShoppingRefreshRunnable(final ShoppingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        PacketFactory.requestObject(activity.selectedItem);
    }
}
