/*
 * Feeds a NewsView after BaseHandler's shared handling. Code -104 carries news strings that are
 * read until the body ends, and code -103 carries a single int that is passed to setNewsIndex.
 */
package app.net.handler;

import app.game.callback.NewsView;

import java.util.ArrayList;
import java.util.List;

import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class LobbyHandler extends BaseHandler {

    public LobbyHandler(NewsView activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(GameMessage packet) {
        super.handlePacket(packet);

        int code = packet.getCode();
        GameRequestImpl request = (GameRequestImpl) packet.getContent();

        switch (code) {
            case -104:
                List<String> general = new ArrayList<String>();
                // No count comes before the strings, so the list holds however many strings the
                // body contains; an empty body gives an empty list.
                while (request.hasMore()) {
                    String news = request.readString();
                    general.add(news);
                }
                ((NewsView) activity).showNews(general);

                break;
            case -103:
                int alt = request.readInt();
                ((NewsView) activity).setNewsIndex(alt);
                break;
            default:
                break;
        }

    }


}
