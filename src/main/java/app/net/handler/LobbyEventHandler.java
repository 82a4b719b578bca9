/*
 * Decodes lobby messages for a LobbyView after the base handling, with no isActive check. Code -6
 * asks for a lobby refresh and 96 shows the update-success string. Code 100 reads one room entry's
 * fields in a fixed order. Codes 124 and 126 build lists of Achievement and TimedSeat records.
 * Their records repeat until the buffer is empty, so the record count comes from the message
 * length rather than from a count field.
 */
package app.net.handler;

import app.game.callback.LobbyView;
import archer.common.Achievement;
import archer.common.HonorResult;
import archer.common.ItemCatalog;
import archer.common.Seat;
import archer.common.TimedSeat;
import archer.common.types.WinType;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;
import java.util.List;

public final class LobbyEventHandler extends BaseHandler {

    public LobbyEventHandler(LobbyView view) {
        super(view);
    }

    @Override
    public final void handlePacket(GameMessage message) {
        super.handlePacket(message);
        int messageId = message.getCode();

        GameRequestImpl request = (GameRequestImpl) message.getContent();
        switch (messageId) {
            case -6:
                ((LobbyView) activity).refreshLobby();
                break;
            case 96:
                ((LobbyView) activity).setStatus(R.string.update_success);
                break;
            case 100:
                // Wire order: an int room id, then two (byte game id, string name) pairs, a long
                // bet and two strings, all read in exactly this sequence.
                int roomId = request.readInt();
                byte gameId = request.readByte();
                String name1 = request.readString();
                byte gameId2 = request.readByte();
                String name2 = request.readString();
                long bet = request.readLong();
                String pass1 = request.readString();
                String pass2 = request.readString();

                ((LobbyView) activity).showRoomEntry(roomId, gameId, name1, gameId2, name2, bet, pass1, pass2);
                break;
            case 124:
                List<Achievement> mapBestRank = new ArrayList<>();
                // Each record is one key byte followed by ten ints: seven for the Achievement and
                // three for its honor results.
                while (request.hasMore()) {
                    byte key = request.readByte();
                    int value1 = request.readInt();
                    int value2 = request.readInt();
                    int value3 = request.readInt();
                    int value4 = request.readInt();
                    int value5 = request.readInt();
                    int value6 = request.readInt();
                    int value7 = request.readInt();

                    // The constructor order differs from the wire order: the third and fourth ints
                    // are swapped, and so are the fifth and sixth.
                    Achievement info = new Achievement(value1, value2, value4, value3, key, value6, value5, value7);
                    List<HonorResult> scores = new ArrayList<>();
                    int cap1 = request.readInt();
                    int cap2 = request.readInt();
                    int cap3 = request.readInt();

                    // The three trailing ints become Win, FirstSpecial and SecondSpecial results,
                    // in that order, each tagged with the record's key byte.
                    scores.add(new HonorResult(WinType.Win, cap1, key));
                    scores.add(new HonorResult(WinType.FirstSpecial, cap2, key));
                    scores.add(new HonorResult(WinType.SecondSpecial, cap3, key));

                    info.setHonorResults(scores);
                    mapBestRank.add(info);
                }

                ((LobbyView) activity).showRooms(mapBestRank);
                break;
            case 126:
                // The first byte is read and discarded before the records begin.
                request.readByte();
                List<TimedSeat> players = new ArrayList<>();
                while (request.hasMore()) {
                    // Each record is a catalog index byte, looked up in the shared ItemCatalog,
                    // followed by a long duration for that seat.
                    byte fig = request.readByte();
                    Seat user = ItemCatalog.getInstance().getByIndex(fig);

                    TimedSeat ocd = new TimedSeat(user);
                    long time = request.readLong();
                    ocd.setDuration(time);
                    players.add(ocd);
                }

                ((LobbyView) activity).showPlayers(players);
                break;
        }
    }
}
