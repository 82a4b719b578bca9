package app.net.handler;

import app.game.callback.RoomView;
import archer.common.Card;
import archer.common.ThreeHandSet;

public final class TableEventHandler2 extends TablePacketHandler {
	public TableEventHandler2(RoomView roomView) {
		super(roomView);
	}

	@Override
	public final void handlePacket(org.b.a.c.a_2 gameMessage) {
		super.handlePacket(gameMessage);
		// super.handlePacket runs for every message; the switch below runs only while isActive()
		// holds.
		if (isActive()) {
			org.b.a.b.g req = (org.b.a.b.g) gameMessage.b();
			switch (gameMessage.a()) {
			case -2:
				((RoomView) view).setRoomPosition(req.c(), req.d());
				break;
			case 26:
				ThreeHandSet wallet = new ThreeHandSet();
				// For 26 each c() result is decoded as one card while b() is true; an empty run
				// still shows an empty set.
				while (req.b())
					wallet.add(Card.decode(req.c()));

				((RoomView) view).showWallet(wallet);
				break;
			case 85:
				byte bidder = req.c();
				((RoomView) view).setTurnIndex(bidder);
				break;
			case 77:
				((RoomView) view).hideRecord(req);
				break;
			case 36:
				((RoomView) view).showRecord(req);
				break;
			default:
				break;
			}
		}
	}
}
