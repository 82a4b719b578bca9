package org.protocol.core.data;

/**
 * Type argument of {@link org.network.core.data.GameRequest} for the client's own messages.
 * Nothing is called on it.
 */
public final class MessageType {

	private MessageType() {
	}
}
