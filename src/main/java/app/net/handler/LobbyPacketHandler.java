/*
 * Applies the lobby's sound and music toggles: code -107 sets sound and -106 sets music on the
 * SoundView, each from a single byte read after the base handler has run.
 */
package app.net.handler;

import app.game.callback.SoundView;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

/**
 * Handle packets in lobby tab.
 */
public final class LobbyPacketHandler extends BaseHandler {

	/**
	 * Constructor.
	 */
	public LobbyPacketHandler(SoundView screen) {
		super(screen);
	}

	@Override
	public final void handlePacket(GameMessage message) {
		super.handlePacket(message);
		int type = message.getCode();
		GameRequestImpl request = (GameRequestImpl) message.getContent();
		switch (type) {
		case -107:
			// Only a byte of exactly 1 enables; 0 or any other value disables.
			boolean enable = request.readByte() == 1;
			((SoundView) this.activity).setSoundEnabled(enable);
			break;
		case -106:
			enable = request.readByte() == 1;
			((SoundView) this.activity).setMusicEnabled(enable);
			break;
		default:
			break;
		}
	}
}
