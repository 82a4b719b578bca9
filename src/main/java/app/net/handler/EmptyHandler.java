/*
 * Adds no codes of its own, so a PanelView receives only the shared messages that BaseHandler
 * handles.
 */
package app.net.handler;

import app.game.callback.PanelView;

import org.game.net.message.GameMessage;

public final class EmptyHandler extends BaseHandler {

    public EmptyHandler(PanelView activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(GameMessage packet) {
        // process core messages etc.
        super.handlePacket(packet);
    }

}
