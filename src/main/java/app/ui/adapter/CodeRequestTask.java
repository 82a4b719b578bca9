/*
 * Runnable that writes the selected id held by its owner's adapter into a request and sends it
 * through the game client as message code 91.
 */
package app.ui.adapter;

final class CodeRequestTask implements Runnable {
	final FriendClickListener owner;

	CodeRequestTask(FriendClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The id is read when the task runs, not when it is built, so any change to selectedId
		// before then is what gets sent.
		String selected = owner.adapter.selectedId;
		org.network.core.data.GameRequest<org.apache.mina.core.buffer.IoBuffer> request = new org.game.net.data.GameRequestImpl();
		request.write(selected);
		org.game.net.message.GameMessage player = org.network.core.message.MessageSender.build(request, 91);
		org.network.core.client.GameClient.getInstance().send(player);
	}
}
