/*
 * Builds a RoomGridAdapter from the given rooms and the activity's current roomType, installs it
 * on the room grid and makes the activity handle item clicks.
 */
package talmelin.gamehd;

import app.ui.adapter.RoomGridAdapter;

import java.util.List;

final class RoomListAdapterRunnable 
    implements Runnable 
{
    private final List roomList;
    
    final RoomListActivity activity;
    
    RoomListAdapterRunnable(
            RoomListActivity actvt, 
            List roomList) 
    {
        this.activity = actvt;
        this.roomList = roomList;
    }

    @Override
    public final void run() {
        final RoomGridAdapter adapter = 
            new RoomGridAdapter(
                activity, 
                roomList,
                activity.roomType);
        activity.roomGrid.setAdapter(adapter);
        // The click listener is set again on every run, with the activity itself as the handler.
        activity.roomGrid.setOnItemClickListener(activity);
    }
}
