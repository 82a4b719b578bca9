/*
 * Decodes ranking messages for a RankingView after the table-action base handling. Code -25
 * carries a count byte followed by that many (index, value) byte pairs, which reach the view as
 * IntPair objects.
 */
package app.net.handler;

import app.game.callback.ResultView;
import app.game.callback.RankingView;
import archer.client.model.IntPair;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

import java.util.ArrayList;
import java.util.List;

public final class PlayerInfoHandler extends TableActionHandler {

    @Override
    public final ResultView getController() {
        return (RankingView) activity;
    }

    public PlayerInfoHandler(RankingView forestView) {
        super(forestView);
    }

    @Override
    public final void handlePacket(GameMessage message) {
        super.handlePacket(message);
        int messageId = message.getCode();

        GameRequestImpl request = (GameRequestImpl) message.getContent();
        switch (messageId) {
            case -25:
                List<IntPair> piles = new ArrayList<>();
                byte size = request.readByte();
                // A count of 0, or a negative byte, reads no pairs and shows an empty list.
                if (size != 0) {
                    for (int i = 0; i < size; i++) {
                        byte index = request.readByte();
                        byte cardsAre = request.readByte();
                        // IntPair receives the second byte before the first, so each pair is
                        // swapped relative to the wire order: the bytes 3, 7 become IntPair(7, 3).
                        piles.add(new IntPair(cardsAre, index));
                    }
                }

                ((RankingView) activity).showRanking(piles);
                break;
        }
    }
}
