/*
 * Reads profile event data and friend lists for a view that must also be a FriendView, since both
 * cases cast activity after BaseHandler's shared handling. Code -95 builds an EventRecord from a
 * tag count, an optional keyword block and an optional date pair. Code -97 reads a byte count
 * followed by that many friend entries.
 */
package app.net.handler;

import app.game.callback.BaseView;
import app.game.callback.FriendView;

import archer.client.model.EventRecord;
import archer.common.PlayerInfo2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class PlayerInfoHandler2 extends BaseHandler {

    public PlayerInfoHandler2(BaseView activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(GameMessage packet) {
        // handle core messages etc.
        super.handlePacket(packet);

        // handle the current scene
        int code = packet.getCode();
        GameRequestImpl request = (GameRequestImpl) packet.getContent();

        switch (code) {

            case -95: {
                EventRecord eventRecord = new EventRecord();
                // A tag count of zero stops parsing at once and shows a null profile, so the view
                // must accept null; a negative count is not zero, so parsing continues with no
                // tags.
                byte titleLen = request.readByte();

                if (titleLen == 0) {
                    ((FriendView) activity).showProfile(null);
                    break;
                }

                //get titles
                List<String> tags = new ArrayList<String>();
                for (int i = 0; i < titleLen; i++) {
                    String title = request.readString();
                    tags.add(title);
                }
                eventRecord.setTags(tags);

                //get event, if any:
                byte n = request.readByte();
                // The keyword block is present only when n is positive; it holds a long that is
                // read and discarded, an int rate and then n strings. When n is zero or less none
                // of these are read, and count, keywords and rate stay unset.
                if (n > 0) {
                    // this long value is not used
                    request.readLong();
                    int generateRate = request.readInt();
                    eventRecord.setCount(n);

                    //get resources:
                    List<String> resources = new ArrayList<String>();
                    for (int i = 0; i < n; i++) {
                        String resourceData = request.readString();
                        resources.add(resourceData);
                    }
                    eventRecord.setKeywords(resources);
                    eventRecord.setRate(generateRate);
                }
                //get date:
                if (request.hasMore()) {
                    long start = request.readLong();
                    long end = request.readLong();
                    eventRecord.setStartDate(new Date(start));
                    eventRecord.setEndDate(new Date(end));
                }

                ((FriendView) activity).showProfile(eventRecord);
                break;
            }

            case -97: {
                // The count is a signed byte widened to int, so it is at most 127, and a negative
                // value gives an empty list.
                int amount = request.readByte();
                List<PlayerInfo2> entityList = new ArrayList<PlayerInfo2>();
                for (int i = 0; i < amount; i++) {
                    // Each entry is read in the order token string, name string, long amount, int
                    // score and byte level.
                    PlayerInfo2 entity = new PlayerInfo2();
                    entity.setToken(request.readString());
                    entity.setName(request.readString());
                    entity.setAmount(request.readLong());
                    entity.setScore(request.readInt());
                    entity.setLevel(request.readByte());
                    entityList.add(entity);
                }
                ((FriendView) activity).showFriends(entityList);
                break;
            }

            default:
                break;
        }

    }

}
