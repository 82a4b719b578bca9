/*
 * Reads mission lists and single mission details for a ResultBoardView after BaseHandler has
 * processed the shared codes. Code 40 loops over fixed-layout records until the body is exhausted.
 * Code 41 reads one record and passes its fields to the view one by one.
 */
package app.net.handler;

import app.game.callback.ResultBoardView;

import archer.common.Mission;

import java.util.ArrayList;
import java.util.List;

import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class EventListHandler extends BaseHandler {

    public EventListHandler(ResultBoardView activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(GameMessage packet) {
        super.handlePacket(packet);

        int code = packet.getCode();
        GameRequestImpl request = (GameRequestImpl) packet.getContent();

        switch (code) {

            case 40: {
                List<Mission> events = new ArrayList<Mission>();
                // leading byte is not used
                request.readByte();
                // Each record is a state byte, three ints, a flag byte where only 1 counts as
                // accepted, and a title string; the loop expects the body to end exactly on a
                // record boundary, and an empty remainder gives an empty list.
                while (request.hasMore()) {
                    byte state = request.readByte();
                    int cardCount = request.readInt();
                    int achievement = request.readInt();
                    int goldCount = request.readInt();
                    boolean isAccepted = request.readByte() == 1;
                    String title = request.readString();
                    // The title is not a constructor argument, so it is set afterwards.
                    Mission entity = new Mission(state, cardCount, achievement, goldCount, isAccepted);
                    entity.setTitle(title);
                    events.add(entity);
                }

                ((ResultBoardView) activity).showPlayers(events);
                break;
            }

            case 41: {
                // Fields go straight to showPlayerInfo in wire order: a byte, an int id, a type
                // byte, three ints, the accepted flag and the title.
                byte code2 = request.readByte();
                int eventId = request.readInt();
                byte type = request.readByte();
                int prize = request.readInt();
                int requestCount = request.readInt();
                int chargeCount = request.readInt();
                boolean isAccepted = request.readByte() == 1;
                String title = request.readString();
                ((ResultBoardView) activity).showPlayerInfo(code2, eventId, type,prize,requestCount,chargeCount, isAccepted, title);
                break;
            }

            default:
                break;
        }
    }


}
