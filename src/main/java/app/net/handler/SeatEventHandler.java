/*
 * Applies turn and seat messages to a TurnView and the shared GameClient after the base handling.
 * Code -47 marks the table as left. Code -1 subtracts the sent amount from the client's money and
 * resets the board. Code -93 skips a byte and passes two ints as a score update, and code -4 maps
 * a byte to a PurchaseResult by ordinal.
 */
package app.net.handler;

import app.game.callback.TurnView;
import archer.common.types.PurchaseResult;
import org.network.core.client.GameClient;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

public final class SeatEventHandler extends BaseHandler {

    public SeatEventHandler(TurnView view) {
        super(view);
    }

    @Override
    public final void handlePacket(GameMessage message) {
        super.handlePacket(message);
        int messageId = message.getCode();

        GameRequestImpl request = (GameRequestImpl) message.getContent();
        switch (messageId) {
            case -47:
                GameClient.getInstance().setLeftTable(true);
                break;
            case -1:
                int amount = request.readInt();

                // The amount is negated so that a positive value lowers the balance; 500 becomes
                // addMoney(-500).
                GameClient.getInstance().addMoney(-amount);
                ((TurnView) activity).resetBoard();
                break;
            case -93:
                request.readByte();
                int fire = request.readInt();
                int times = request.readInt();

                ((TurnView) activity).updateScore(fire, times);
                break;
            case -4: {
                // The byte is used directly as an ordinal index, so it must lie within
                // PurchaseResult's range of constants.
                PurchaseResult result = PurchaseResult.values()[request.readByte()];
                ((TurnView) activity).applyAction(result);
                break;
            }
        }
    }
}
