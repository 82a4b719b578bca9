/*
 * Decodes game-room messages for a GameRoomView after the base handling. Codes -57 and -9 trigger
 * a view action with no data. Other codes read one value and pass it on: a ban time formatted into
 * an error string, a room id, or an ordinal mapped onto ActivationResult or TransferResult. Code
 * -53 carries three strings and two byte-counted lists of MobileCarrier ordinals.
 */
package app.net.handler;

import app.game.callback.GameRoomView;
import archer.common.ActivationResult;
import archer.common.types.MobileCarrier;
import archer.common.types.TransferResult;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;
import java.util.List;

public final class TableEventHandler extends BaseHandler {

    @Override
    public final void handlePacket(GameMessage message) {
        super.handlePacket(message);
        int messageId = message.getCode();

        GameRequestImpl request = (GameRequestImpl) message.getContent();
        switch (messageId) {
            case -72: {
                byte time = request.readByte();
                // The byte is formatted into the the_cao_banned_error resource string with
                // String.format and shown through showError on the activity without any cast.
                activity.showError(String.format(activity.getResources().getString(R.string.the_cao_banned_error), time));
                break;
            }
            case -57:
                ((GameRoomView) activity).endGame();
                break;
            case -56: {
                // Ordinal lookup: the byte must be a valid index into ActivationResult.
                ActivationResult result = ActivationResult.values()[request.readByte()];
                ((GameRoomView) activity).showPlayer(result);
                break;
            }
            case -55: {
                int roomId = request.readInt();

                ((GameRoomView) activity).setRoomId(roomId);
                break;
            }
            case -53: {
                String message1 = request.readString();
                String message2 = request.readString();
                String cutPin = request.readString();

                byte size = request.readByte();
                List<MobileCarrier> winTypes = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    byte typeIndex = request.readByte();
                    // Indexes at or beyond the enum's size are skipped rather than failing, so the
                    // list can be shorter than size; the byte is still consumed, which keeps the
                    // later fields aligned.
                    if (typeIndex < MobileCarrier.values().length) {
                        MobileCarrier winType = MobileCarrier.values()[typeIndex];
                        winTypes.add(winType);
                    }
                }

                // The size variable is reused for the second list's count, which is read only
                // after all of the first list's entries are consumed.
                size = request.readByte();
                List<MobileCarrier> cardList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    byte cardIndex = request.readByte();
                    if (cardIndex < MobileCarrier.values().length) {
                        MobileCarrier card = MobileCarrier.values()[cardIndex];
                        cardList.add(card);
                    }
                }

                ((GameRoomView) activity).showResult(message1, message2, cutPin, winTypes, cardList);
                break;
            }
            case -10: {
                // The same ordinal rule applies here: the byte must index an existing
                // TransferResult constant.
                TransferResult result = TransferResult.values()[request.readByte()];

                ((GameRoomView) activity).showRoomInfo(result);
                break;
            }
            case -9: {
                ((GameRoomView) activity).startGame();
                break;
            }
        }
    }

    public TableEventHandler(GameRoomView view) {
        super(view);
    }
}
