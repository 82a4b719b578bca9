package talmelin.gamehd;

import archer.common.StringListEntry;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.protocol.core.data.MessageType;

final class MailboxMessageSendTask implements Runnable {
	final MailboxActivity activity;
	private final StringListEntry item;

	MailboxMessageSendTask(MailboxActivity activity, StringListEntry item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void run() {
		// Only the entry's id is sent, as one string. getId() must not return null, or
		// this throws before anything is sent.
		String content = this.item.getId().toString();
		
		GameRequest<MessageType> request = new GameRequestImpl();
		request.write(content);

		GameMessage message = MessageSender.build(request, 110);		
		GameClient.getInstance().send(message);
	}
}
