package org.network.core.message;

import org.game.net.message.GameMessage;
import org.network.core.data.GameRequest;

/**
 * Builds the messages that the client sends.
 */
public final class MessageSender {

	private MessageSender() {
	}

	/**
	 * A message with the given code. The request may be null (no payload) and may still be
	 * written into after this call: it is encoded when the message is sent.
	 */
	public static GameMessage build(GameRequest<?> request, int code) {
		return new GameMessage(code, request);
	}
}
