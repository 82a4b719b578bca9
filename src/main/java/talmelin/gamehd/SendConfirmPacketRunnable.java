/*
 * Sends the confirmed action as message 68 with a two-byte body: the action type first, then its
 * parameter.
 */
package talmelin.gamehd;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;

final class SendConfirmPacketRunnable implements Runnable {
	final ConfirmAcceptListener acceptListener;

	private final byte actionType, actionParam;
	
	SendConfirmPacketRunnable(ConfirmAcceptListener confirmAcceptListener, byte acType, byte acParam) {
		acceptListener = confirmAcceptListener;
		actionType = acType;
		actionParam = acParam;
	}
	
	@Override
	public final void run() {		
		// Runs only after the accept listener posts it through the activity's postTask on a
		// confirm result.
		byte type = actionType;
		byte param = actionParam;
		GameRequest r = new GameRequestImpl();
		r.write(type);
		r.write(param);
		GameMessage msg = MessageSender.build(r, 68);
		GameClient.getInstance().send(msg);
	}
}
