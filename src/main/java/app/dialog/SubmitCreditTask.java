package app.dialog;

import archer.common.CommonEnums.MobileCarrier;

import org.protocol.common.types.MessageType;
import org.gamenet.client.request.GameRequest;
import org.gamenet.client.request.GameRequestImpl;
import org.gamenet.client.message.GameMessage;
import org.gamenet.client.message.MessageSender;
import org.gamenet.client.core.GameClient;

/**
 * Reads the card fields and sends them to the server as a single message of type -54.
 */
final class SubmitCreditTask implements Runnable {

	final CreditPaymentDialog dlg;

	SubmitCreditTask(CreditPaymentDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public final void run() {
		String info;
		String code;
		info = dlg.codeInput.getText().toString(); /* pin */
		code = dlg.serialInput.getText().toString(); /* serial */

		MobileCarrier telco = dlg.telco;

		// Fields go out as PIN, then serial, then carrier. Changing this order changes the message
		// layout.
		GameRequest<MessageType> request = new GameRequestImpl();
		request.putString(info);
		request.putString(code);
		// The carrier is sent as its enum ordinal, so reordering MobileCarrier changes the byte
		// that is sent.
		request.putByte((byte) telco.ordinal());

		GameMessage message = MessageSender.createMessage(request, -54);
		GameClient.getInstance().send(message);
	}
}
