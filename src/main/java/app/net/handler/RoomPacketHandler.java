/*
 * Reports progress to a CounterView after BaseHandler's shared handling. Code 98 reads an index
 * byte and a size byte for setProgress, and code 21 clears the GameClient state and hides loading.
 */
package app.net.handler;

import app.game.callback.CounterView;

import org.network.core.client.GameClient;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class RoomPacketHandler extends BaseHandler {

    public RoomPacketHandler(CounterView activity) {
        // The no-argument BaseHandler constructor runs implicitly and registers with the
        // connection, and activity is assigned here rather than through the other constructor.
        this.activity = activity;
    }

    @Override
    public final void handlePacket(final GameMessage packet) {
        super.handlePacket(packet);
        GameRequestImpl request = (GameRequestImpl) packet.getContent();

        switch (packet.getCode()) {
            case 98: {
                final byte index = request.readByte();
                final byte size = request.readByte();
                ((CounterView) activity).setProgress(index, size);
                break;
            }
            case 21:
                // Client state is cleared before the view hides its loading indicator.
                GameClient.getInstance().clearState();
                ((CounterView) activity).hideLoading();
                break;
            default:
                break;
        }
    }

}
