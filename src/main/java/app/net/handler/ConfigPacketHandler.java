/*
 * After the base handler sees a message, code -27 is read as a state byte followed by an int, and
 * both are shown through the ProfileView; other codes are left to the base class.
 */
package app.net.handler;

import app.game.callback.ProfileView;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

/**
 * Handle packet in top table widget object.
 */
public final class ConfigPacketHandler extends BaseHandler {

	/**
	 * Constructor.
	 */
	public ConfigPacketHandler(ProfileView screen) {
		super(screen);
	}

	@Override
	public final void handlePacket(GameMessage message) {
		super.handlePacket(message);
		int type = message.getCode();
		GameRequestImpl request = (GameRequestImpl) message.getContent();
		switch (type) {
		case -27:
			byte state = request.readByte();
			int seat = request.readInt();
			((ProfileView) this.activity).showRoomStatus(state, seat);
			break;
		default:
			break;
		}
	}
}
