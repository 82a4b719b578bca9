/*
 * Reports account results on a StatusView. Code -87 carries a recommendation result byte, codes
 * -76 and -75 report a password change, and code -46 reports a payout. Each outcome except the
 * payout is turned into a localized string and shown through showError; the payout goes to
 * showPayout. refreshBalance also calls prepare on the view after the base refresh.
 */
package app.net.handler;

import app.game.callback.StatusView;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

/**
 * Recommend packet handler
 */
public final class RecommendPacketHandler extends BaseHandler {

	/**
	 * Constructor.
	 */
	public RecommendPacketHandler(StatusView screen) {
		super(screen);
	}

	@Override
	protected final void refreshBalance() {
		super.refreshBalance();
		((StatusView) this.activity).prepare();
	}

	@Override
	public final void handlePacket(GameMessage message) {
		super.handlePacket(message);
		int type = message.getCode();
		GameRequestImpl request = (GameRequestImpl) message.getContent();

		switch (type) {
		case -87:
			byte mo = request.readByte();
			// The result byte picks the message. Results 0 and 3 read one more field for the
			// format string, and a value outside 0 to 6 shows nothing.
			if (mo == (byte) 0x05) {
				String str = ((StatusView) this.activity).getResources().getString(R.string.recommendation_yourself);
				((StatusView) this.activity).showError(str);
			} else if (mo == (byte) 0x01) {
				String str = ((StatusView) this.activity).getResources().getString(R.string.recommendation_friend_not_primary);
				((StatusView) this.activity).showError(str);
			} else if (mo == (byte) 0x02) {
				String str = ((StatusView) this.activity).getResources().getString(R.string.recommendation_friend_already_receive);
				((StatusView) this.activity).showError(str);
			} else if (mo == (byte) 0x04) {
				String str = ((StatusView) this.activity).getResources().getString(R.string.recommendation_friend_not_exist);
				((StatusView) this.activity).showError(str);
			} else if (mo == (byte) 0x03) {
				// Result 3 reads a second byte and supplies it twice to the format string, filling
				// both of its placeholders.
				mo = request.readByte();
				String m = ((StatusView) this.activity).getResources().getString(R.string.recommendation_friend_late);
				String str = String.format(m, mo, mo);
				((StatusView) this.activity).showError(str);
			} else if (mo == (byte) 0x06) {
				String str = ((StatusView) this.activity).getResources().getString(R.string.recommendation_friend_exceed_limit);
				((StatusView) this.activity).showError(str);
			} else if (mo == (byte) 0x00) {
				// Result 0 reads an int amount that fills the valid-recommendation message.
				int money = request.readInt();
				String m = ((StatusView) this.activity).getResources().getString(R.string.recommendation_valid);
				String str = String.format(m, money);
				((StatusView) this.activity).showError(str);
			}
			break;
		case -76:
			String str = ((StatusView) this.activity).getResources().getString(R.string.update_password_success);
			((StatusView) this.activity).showError(str);
			break;
		case -75:
			str = ((StatusView) this.activity).getResources().getString(R.string.update_password_failed);
			((StatusView) this.activity).showError(str);
			break;
		case -46:
			byte operation = request.readByte();
			byte error = request.readByte();
			// The balance and withdraw flag are optional trailing fields. A payload of only two
			// bytes shows the payout with balance 0 and leaves GameClient's withdrawFlag
			// unchanged.
			int banlance2 = 0;
			if (request.hasMore()) {
				banlance2 = request.readInt();
			}
			if (request.hasMore()) {
				GameClient.getInstance().withdrawFlag = request.readByte();
			}
			((StatusView) this.activity).showPayout(operation, error, banlance2);
			break;
		default:
			break;
		}
	}
}
