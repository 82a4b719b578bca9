package talmelin.gamehd;

import archer.common.StringListEntry;

import org.network.core.client.GameClient;
import org.network.core.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.request.GameRequest;
import org.network.core.request.GameRequestImpl;
import org.protocol.codec.data.PacketData;

final class MailboxMessageSendTask implements Runnable {
	final MailboxActivity activity;
	private final StringListEntry item;

	MailboxMessageSendTask(MailboxActivity activity, StringListEntry item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void run() {
		// Only the entry's content is sent, as one string. getContent() must not return null, or
		// this throws before anything is sent.
		String content = this.item.getContent().toString();
		
		GameRequest<PacketData> request = new GameRequestImpl();
		request.putString(content);

		GameMessage message = MessageSender.createMessage(request, 110);		
		GameClient.getInstance().send(message);
	}
}
