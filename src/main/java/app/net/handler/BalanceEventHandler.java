/*
 * Handles table messages for a ReadyView after the superclass processing. Code -44 clears the
 * client's playable type and reads one optional byte. If that byte is present and is not -1, it
 * becomes the new playable type and the ready control is enabled; otherwise ready is disabled.
 * Other codes get only the superclass handling.
 */
package app.net.handler;

import app.game.callback.ResultView;
import app.game.callback.ReadyView;
import org.network.core.client.GameClient;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class BalanceEventHandler extends TableActionHandler {

    @Override
    public final ResultView getController() {
        return (ReadyView) activity;
    }

    public BalanceEventHandler(ReadyView view) {
        super(view);
    }

    @Override
    public final void handlePacket(GameMessage message) {
        super.handlePacket(message);
        int messageId = message.getCode();

        GameRequestImpl request = (GameRequestImpl) message.getContent();
        switch (messageId) {
            case -44:
                GameClient.getInstance().clearPlayableType();

                byte pokerType = -1;
                if (request.hasMore()) {
                    pokerType = request.readByte();
                }

                if (pokerType != -1) {
                    GameClient.getInstance().setPlayableType(pokerType);

                    ((ReadyView) activity).enableReady();
                } else {
                    ((ReadyView) activity).disableReady();
                }
                break;
        }
    }
}
