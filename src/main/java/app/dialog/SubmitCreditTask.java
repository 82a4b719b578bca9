/*
 * Sends the card details from a CreditPaymentDialog to the server as one request of message type
 * -54 through the shared GameClient.
 */
package app.dialog;

import archer.common.types.MobileCarrier;

import org.protocol.core.data.MessageType;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.client.GameClient;

final class SubmitCreditTask implements Runnable {

	final CreditPaymentDialog dlg;

	SubmitCreditTask(CreditPaymentDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public final void run() {
		String info;
		String code;
		// The pin comes from codeInput and the serial from serialInput.
		info = dlg.codeInput.getText().toString(); /* pin */
		code = dlg.serialInput.getText().toString(); /* serial */

		MobileCarrier telco = dlg.telco;

		GameRequest<MessageType> request = new GameRequestImpl();
		// Field order is pin, then serial, then the carrier as a one-byte ordinal, so reordering
		// the MobileCarrier constants changes the byte sent.
		request.write(info);
		request.write(code);
		request.write((byte) telco.ordinal());

		GameMessage message = MessageSender.build(request, -54);
		GameClient.getInstance().send(message);
	}
}
