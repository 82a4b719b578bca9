package talmelin.gamehd;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;
import archer.client.utils.PacketFactory;
import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;

/**
 * Acts only on a confirm result. It sends the table settings (message 47), then the table rules as message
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
			// The common settings (bet, player count, password) are sent before the rules message.
			PacketFactory.requestIdTypeText(activity.getTableRules().getTimeout(), activity.getTableRules().getTableSize(),
					activity.getTableRules().getLabel());
			boolean firstFlag = activity.getTableRules().isEnabled();
			boolean secondFlag = activity.getTableRules().isActive();
			byte[] values = {
					activity.getTableRules().getFirstValue(),
					activity.getTableRules().getSecondValue(),
					activity.getTableRules().getThirdValue(),
					activity.getTableRules().getFourthValue() };
			GameRequest r = new GameRequestImpl();
			// The six payload bytes have fixed positions: first flag, second flag, then four rule
			// values in order. For example, flags true and false give leading bytes 1, 0.
			r.write(firstFlag ? (byte) 1 : (byte) 0);
			r.write(secondFlag ? (byte) 1 : (byte) 0);
			r.write(values[0]);
			r.write(values[1]);
			r.write(values[2]);
			r.write(values[3]);
			GameMessage msg = MessageSender.build(r, -99);
			GameClient.getInstance().send(msg);
		}
	}
}
