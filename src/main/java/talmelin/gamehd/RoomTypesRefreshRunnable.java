/*
 * Request task for the room types screen whose only step is PacketFactory.requestNull71; it takes
 * no data from the activity.
 */
package talmelin.gamehd;

import archer.client.utils.PacketFactory;

final class RoomTypesRefreshRunnable 
    implements Runnable 
{
    final RoomTypesActivity activity;
    
    RoomTypesRefreshRunnable(RoomTypesActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        PacketFactory.requestNull71();
    }
}
