/*
 * Drives a LoadingView after BaseHandler's shared handling. Codes -102, 83 and 84 call pause,
 * start and stop and read no body. Code -30 reads three flag bytes.
 */
package app.net.handler;

import app.game.callback.LoadingView;

import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class RoomHandler extends BaseHandler {

    public RoomHandler(LoadingView activity) {
        super(activity);
    }

    @Override
    public final void handlePacket(GameMessage packet) {
        super.handlePacket(packet);
        int code = packet.getCode();
        GameRequestImpl request = (GameRequestImpl) packet.getContent();

        switch (code) {
            case -102:
                ((LoadingView) activity).pause();
                break;

            case -30:
                // Each flag is true only for a byte equal to 1; the third byte is read and
                // discarded so that the whole body is consumed.
                boolean isRobot = request.readByte() == 1;
                boolean isPvp = request.readByte() == 1;
                // trailing byte is not used
                request.readByte();
                ((LoadingView) activity).setFlags2(isRobot, isPvp);
                break;

            case 83:
                ((LoadingView) activity).start();
                break;
            case 84:
                ((LoadingView) activity).stop();
                break;
            default:
                break;
        }
    }

}
