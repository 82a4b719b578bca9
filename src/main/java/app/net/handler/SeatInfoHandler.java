/*
 * Decodes session messages for a SessionView after the table-action base handling. Several codes
 * pack extra fields into one byte read through PackedByte, which splits it into a low part, a
 * middle part and bits 6 and 7. Code 48 turns that byte into fireball, truckCount and a boolean,
 * and code 22 turns it into each TaskSlot's type, rank, visibility and repeatable flag. The other
 * codes carry plain bytes and ints for money deductions, scores, phase changes, pot changes and
 * purchase results.
 */
package app.net.handler;

import app.game.callback.ResultView;
import app.game.callback.SessionView;
import archer.client.model.TaskSlot;
import archer.common.PackedByte;
import archer.common.types.PurchaseResult;
import org.network.core.client.GameClient;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

import java.util.ArrayList;
import java.util.List;

public final class SeatInfoHandler extends TableActionHandler {

    @Override
    public final ResultView getController() {
        return (SessionView) activity;
    }

    public SeatInfoHandler(SessionView view) {
        super(view);
    }

    @Override
    public final void handlePacket(GameMessage message) {
        // Unlike the other handlers, this one takes the message code before the base handling
        // runs.
        int messageId = message.getCode();
        super.handlePacket(message);

        GameRequestImpl request = (GameRequestImpl) message.getContent();
        switch (messageId) {
            case -1:
                int amount = request.readInt();

                // The amount is negated so that a positive value is taken from the client's money;
                // 300 becomes addMoney(-300).
                GameClient.getInstance().addMoney(-amount);
                ((SessionView) activity).resetBoard();
                break;
            case -93:
                // A leading byte is skipped, and only the two ints reach the view.
                request.readByte();
                int fire = request.readInt();
                int times = request.readInt();

                ((SessionView) activity).updateScore(fire, times);
                break;
            case -42: {
                byte index = request.readByte();
                // Only a byte equal to 1 counts as true; 0, 2 or any other value gives false.
                boolean shake = request.readByte() == 1;

                ((SessionView) activity).setPhaseActive(index, shake);
                break;
            }
            case 60: {
                // The playable type is cleared before the index is read and passed to setPhase.
                GameClient.getInstance().clearPlayableType();
                byte index = request.readByte();

                ((SessionView) activity).setPhase(index);
                break;
            }
            case 46: {
                byte index = request.readByte();
                byte count = request.readByte();
                ((SessionView) activity).showPotChange(index, count);
                break;
            }
            case -4: {
                // The byte is used as an ordinal into PurchaseResult, so only values from 0 to the
                // constant count minus one map to a result.
                PurchaseResult result = PurchaseResult.values()[request.readByte()];
                ((SessionView) activity).applyAction(result);
                break;
            }
            case 48: {
                byte index = request.readByte();
                int type = request.readInt();
                // One byte carries three fields: the low part, the middle part and bit 6, which
                // becomes true only when it equals 1.
                PackedByte decoder = PackedByte.decode(request.readByte());
                byte fireball = decoder.getLow();
                byte truckCount = decoder.getMid();
                boolean carDrawn = decoder.getBit6() == 1;

                ((SessionView) activity).showSettlement(index, type, fireball, truckCount, carDrawn);
                break;
            }
            case 22: {
                byte playerId = request.readByte();
                List<TaskSlot> slots = new ArrayList<>();
                // Slots repeat until the buffer is empty: an index byte, an int, then a packed
                // byte whose low part is the slot type, middle part the rank, bit 6 the visibility
                // and bit 7 the repeatable flag.
                while (request.hasMore()) {
                    byte index = request.readByte();
                    int fig = request.readInt();
                    PackedByte decoder = PackedByte.decode(request.readByte());
                    byte type = decoder.getLow();

                    TaskSlot slot = new TaskSlot(index, fig, type);
                    slot.setVisible(decoder.getBit6() == 1);
                    slot.setRank(decoder.getMid());
                    slot.setRepeatable(decoder.getBit7() == 1);
                    slots.add(slot);
                }

                ((SessionView) activity).showPlayerCards(playerId, slots);
                break;
            }
        }
    }
}
