package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;
import archer.client.utils.PacketFactory;
import org.gamenet.core.client.GameClient;
import org.gamenet.core.message.GameMessage;
import org.gamenet.core.message.MessageSender;
import org.gamenet.core.request.GameRequest;
import org.gamenet.core.request.GameRequestImpl;

/**
 * Acts only on a confirm result. It sends the three text options, then the table rules as message
 * -99. Any other result sends nothing.
 */
final class ChanStateChangeListener implements ResultListener {
	final ChanTableActivity activity;

	ChanStateChangeListener(ChanTableActivity chanTableActivity) {
		activity = chanTableActivity;
	}

	@Override
	public final void onResult(int result) {
		if (result == ActionDialog.RESULT_CONFIRM) {
			// requestTextList is called before the rules message is built and sent.
			PacketFactory.requestTextList(activity.textOptions.getFirstText(), activity.textOptions.getSecondText(),
					activity.textOptions.getThirdText());
			boolean firstFlag = activity.getTableRules().getFirstFlag();
			boolean secondFlag = activity.getTableRules().getSecondFlag();
			byte[] values = {
					activity.getTableRules().getFirstValue(),
					activity.getTableRules().getSecondValue(),
					activity.getTableRules().getThirdValue(),
					activity.getTableRules().getFourthValue() };
			GameRequest r = new GameRequestImpl();
			// The six payload bytes have fixed positions: first flag, second flag, then four rule
			// values in order. For example, flags true and false give leading bytes 1, 0.
			r.writeByte(firstFlag ? (byte) 1 : (byte) 0);
			r.writeByte(secondFlag ? (byte) 1 : (byte) 0);
			r.writeByte(values[0]);
			r.writeByte(values[1]);
			r.writeByte(values[2]);
			r.writeByte(values[3]);
			GameMessage msg = MessageSender.build(r, -99);
			GameClient.getInstance().send(msg);
		}
	}
}
