/*
 * Forwards notifications and refresh requests to a ConnectionView after BaseHandler's shared
 * handling, with getScreen casting activity back to that type. The class is not final, so
 * subclasses can extend handlePacket.
 */
package app.net.handler;

import app.game.callback.ConnectionView;

import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public class TableHandler extends BaseHandler {

    public TableHandler(ConnectionView activity) {
        super(activity);
    }

    public ConnectionView getScreen() {
        return (ConnectionView) activity;
    }

    @Override
    public void handlePacket(GameMessage packet) {
        super.handlePacket(packet);
        int code = packet.getCode();
        GameRequestImpl request = (GameRequestImpl) packet.getContent();

        switch (code) {
            // One string is read and shown; code 108 carries no body.
            case 109: {
                String notification = request.readString();
                getScreen().showNotification(notification);
                break;
            }
            case 108:
                getScreen().refresh();
                break;
            default:
                break;
        }
    }

}
