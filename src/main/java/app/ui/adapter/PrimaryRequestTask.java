/*
 * Runnable that sends the adapter's selected id, reached through its click listener, to the game
 * client as message code 92.
 */
package app.ui.adapter;

final class PrimaryRequestTask implements Runnable {
	final PrimaryClickListener owner;

	PrimaryRequestTask(PrimaryClickListener listener) {
		owner = listener;
	}

	@Override
	public final void run() {
		// selectedId is read when the task runs, so it sends whatever the most recent click stored
		// by then.
		String selected = owner.owner.selectedId;
		org.network.core.data.GameRequest<org.apache.mina.core.buffer.IoBuffer> request = new org.game.net.data.GameRequestImpl();
		request.write(selected);
		org.game.net.message.GameMessage player = org.network.core.message.MessageSender.build(request, 92);
		org.network.core.client.GameClient.getInstance().send(player);
	}
}
