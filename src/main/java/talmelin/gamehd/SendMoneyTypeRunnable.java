/*
 * Sends message -52 with one byte: the ordinal of the device's mobile carrier.
 */
package talmelin.gamehd;

import archer.client.utils.ClientUtils;
import archer.common.types.MobileCarrier;
import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;

final class SendMoneyTypeRunnable implements Runnable {
	final AddMoneyActivity activity;

	SendMoneyTypeRunnable(AddMoneyActivity activity2) {
		activity = activity2;
	}

	@Override
	public final void run() {
		MobileCarrier curCarrier = ClientUtils.getNetworkCarrier(activity);
		GameRequest r = new GameRequestImpl();
		// When no carrier is found, MobileCarrier.VTE is used, so the byte always holds a valid
		// ordinal.
		if (curCarrier == null) {
			curCarrier = MobileCarrier.VTE;
		}
		// The ordinal fits in a byte only while MobileCarrier has at most 128 constants.
		r.write((byte) curCarrier.ordinal());
		GameMessage msg = MessageSender.build(r, -52);
		GameClient.getInstance().send(msg);
	}
}
