/*
 * Passes chat-tab messages to the base handler first, then for code -22 reads byte-keyed strings
 * until the payload ends and hands the whole map to the ChampionView in one call.
 */
package app.net.handler;

import app.game.callback.ChampionView;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

import java.util.HashMap;

/**
 * Handle packets in chat tabs.
 */
public final class ChatPacketHandler extends BaseHandler {

	/**
	 * Constructor.
	 */
	public ChatPacketHandler(ChampionView screen) {
		super(screen);
	}

	@Override
	public final void handlePacket(GameMessage message) {
		super.handlePacket(message);
		int type = message.getCode();
		GameRequestImpl request = (GameRequestImpl) message.getContent();
		switch (type) {
		case -22:
			HashMap<Integer, String> champions = new HashMap<Integer, String>();
			while (request.hasMore()) {
				// Keys are signed bytes, so 0xFF becomes key -1, and a repeated key keeps the
				// later string.
				byte die = (byte) request.readByte();
				String people = request.readString();
				champions.put(Integer.valueOf(die), people);
			}
			((ChampionView) this.activity).setChampions(champions);
			break;
		default:
			break;
		}
	}

}
