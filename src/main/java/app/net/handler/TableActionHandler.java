/*
 * Passes round and result packets to a ResultView after BaseHandler's shared handling. The class
 * is not final, so subclasses can override handlePacket and reach the view through getController.
 */
package app.net.handler;

import app.game.callback.ResultView;

import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public class TableActionHandler extends BaseHandler {

    public TableActionHandler(ResultView activity) {
        super(activity);
    }

    /**
     * Casts activity on every call; the constructor accepts only a ResultView, so the cast holds
     * as long as activity is not reassigned.
     */
    public ResultView getController() {
        return (ResultView) activity;
    }

    @Override
    public void handlePacket(GameMessage packet) {
        super.handlePacket(packet);

        int code = packet.getCode();
        GameRequestImpl request = (GameRequestImpl) packet.getContent();

        switch (code) {
            // A single round byte is read; code 57 carries no body.
            case 10:
                byte id = request.readByte();
                getController().setRound(id);
                break;
            case 57:
                getController().clearRound();
                break;

            // The result fields come in the order two bytes, an int point value and a name string.
            case 67:
                byte seatMark = request.readByte();
                byte winMark = request.readByte();
                int winnerPoint = request.readInt();
                String nick = request.readString();
                getController().showGameResult(seatMark, winMark, winnerPoint, nick);
                break;
            default:
                break;
        }
    }

}
