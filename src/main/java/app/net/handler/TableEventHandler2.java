/*
 * Decodes room packets for a RoomView after the base handler, and only while isActive() is true.
 * Code -2 passes a byte and an int, 26 builds a ThreeHandSet with one card per byte, and 85 passes
 * a single byte. Codes 77 and 36 hand the whole request to the view to read itself.
 */
package app.net.handler;

import app.game.callback.RoomView;
import archer.common.Card;
import archer.common.ThreeHandSet;

public final class TableEventHandler2 extends TablePacketHandler {
	public TableEventHandler2(RoomView roomView) {
		super(roomView);
	}

	@Override
	public final void handlePacket(org.game.net.message.GameMessage gameMessage) {
		super.handlePacket(gameMessage);
		if (isActive()) {
			org.game.net.data.GameRequestImpl req = (org.game.net.data.GameRequestImpl) gameMessage.getContent();
			switch (gameMessage.getCode()) {
			case -2:
				((RoomView) activity).setRoomPosition(req.readByte(), req.readInt());
				break;
			case 26:
				ThreeHandSet wallet = new ThreeHandSet();
				// For 26 each readByte() result is decoded as one card while hasMore() is true; an empty run
				// still shows an empty set.
				while (req.hasMore())
					wallet.add(Card.decode(req.readByte()));

				((RoomView) activity).showWallet(wallet);
				break;
			case 85:
				byte bidder = req.readByte();
				((RoomView) activity).setTurnIndex(bidder);
				break;
			case 77:
				((RoomView) activity).hideRecord(req);
				break;
			case 36:
				((RoomView) activity).showRecord(req);
				break;
			default:
				break;
			}
		}
	}
}
