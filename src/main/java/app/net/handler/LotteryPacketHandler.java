/*
 * Shows lottery results: for code 76 the payload's single string is converted with
 * LotteResult.toObjectImpl and passed to the LotteryView once the base handler has seen the
 * message.
 */
package app.net.handler;

import app.game.callback.LotteryView;
import archer.common.lotte.ILotteResult;
import archer.common.lotte.LotteResult;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

/**
 * Handle packets in lotte window.
 */
public final class LotteryPacketHandler extends BaseHandler {

	/**
	 * Constructor.
	 */
	public LotteryPacketHandler(LotteryView screen) {
		super(screen);
	}

	@Override
	public final void handlePacket(GameMessage message) {
		super.handlePacket(message);
		int type = message.getCode();
		switch (type) {
		case 76:
			String body = ((GameRequestImpl) message.getContent()).readString();
			// A null string skips parsing, and the view is handed null instead of a result.
			ILotteResult result = body != null ? LotteResult.toObjectImpl(body) : null;
			((LotteryView) this.activity).showLotteryResult(result);
			break;
		default:
			break;
		}
	}
}
