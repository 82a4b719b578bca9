/*
 * Touch handler on a seat's avatar. When the event's e() value is 1, it builds a request holding
 * only the seat's id, wraps it as message type 34 and sends it through the shared GameClient. It
 * returns true for every event.
 */
package archer.client.game.table2;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.protocol.core.data.MessageType;

final class SeatSprite extends org.anddev.andengine.d.e.b {
	final PlayerSeat seat;
	SeatSprite(PlayerSeat seat, org.anddev.andengine.opengl.c.e.c texture) {
		super(0, 0, texture);
		this.seat = seat;
	}
	@Override
	public final boolean a(org.anddev.andengine.e.a.a_2 evt, float x, float y) {
		switch (evt.e()) {
		case 1:
			// ask the server for the cards of this seat
			byte seatId = seat.seatId;
			GameRequest<MessageType> message2 = new GameRequestImpl();
			message2.write(seatId);
			GameMessage message3 = MessageSender.build(message2, 34);
			GameClient.getInstance().send(message3);
			break;

		default:
			break;
		}
		return true;
	}
}
