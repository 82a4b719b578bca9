/*
 * Reads a list of notice records for a ServerListView after BaseHandler's shared handling. Code
 * -84 begins with an int count, followed by that many records, each holding a priority int, a
 * creation time as a long and a read-flag byte.
 */
package app.net.handler;

import app.game.callback.ServerListView;

import archer.client.model.NoticeRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class HistoryHandler extends BaseHandler {

    public HistoryHandler(ServerListView activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(GameMessage packet) {
        super.handlePacket(packet);

        int code = packet.getCode();
        GameRequestImpl request = (GameRequestImpl) packet.getContent();

        switch (code) {
            case -84:
                // A size of zero or less skips the loop, and the view is shown an empty list.
                int size = request.readInt();
                List<NoticeRecord> entityList = new ArrayList<NoticeRecord>();
                for (int i = 0; i < size; i++) {
                    NoticeRecord entity = new NoticeRecord();
                    entity.setPriority(request.readInt());
                    // The long is taken as milliseconds since the epoch, which is what
                    // java.util.Date expects.
                    entity.setCreatedAt(new Date(request.readLong()));
                    // Only a byte equal to 1 marks the record as read.
                    entity.setRead(request.readByte() == 1);
                    entityList.add(entity);
                }

                ((ServerListView) activity).showServers(entityList);
                break;

            default:
                break;
        }
    }

}
