/*
 * Decodes player-list messages for a PlayerListView after the base handling. Code -6 asks the view
 * to refresh, and code 126 builds timed seats from the rest of the message. The 126 layout is one
 * discarded leading byte, then repeated records of a catalog index byte, resolved through the
 * shared ItemCatalog, and a long duration, read until the buffer is empty.
 */
package app.net.handler;

import app.game.callback.PlayerListView;
import archer.common.ItemCatalog;
import archer.common.Seat;
import archer.common.TimedSeat;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

import java.util.ArrayList;
import java.util.List;

public final class RankEventHandler extends BaseHandler {

    public RankEventHandler(PlayerListView view) {
        super(view);
    }

    @Override
    public final void handlePacket(GameMessage message) {
        super.handlePacket(message);
        int messageId = message.getCode();

        GameRequestImpl request = (GameRequestImpl) message.getContent();
        switch (messageId) {
            case -6:
                ((PlayerListView) activity).refreshList();
                break;
            case 126: {
                // The leading byte is consumed so that the record loop starts at the first index
                // byte.
                request.readByte();
                List<TimedSeat> players = new ArrayList<>();
                while (request.hasMore()) {
                    byte fig = request.readByte();
                    Seat user = ItemCatalog.getInstance().getByIndex(fig);

                    TimedSeat ocd = new TimedSeat(user);
                    long time = request.readLong();
                    ocd.setDuration(time);
                    players.add(ocd);
                }

                ((PlayerListView) activity).setPlayers(players);
                break;
            }
        }
    }
}
