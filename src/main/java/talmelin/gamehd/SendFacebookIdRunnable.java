/*
 * Sends the fetched Facebook user's id as the single written value of message -104.
 */
package talmelin.gamehd;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;

final class SendFacebookIdRunnable implements Runnable {
	final FaceBookInviteActivity activity;

	SendFacebookIdRunnable(FaceBookInviteActivity faceBookInviteActivity) {
		activity = faceBookInviteActivity;
	}

	@Override
	public final void run() {
		// Needs activity.user to be set, as the user info callback does; with no user fetched,
		// getId() throws a NullPointerException.
		String id = activity.user.getId();
		GameRequest r = new GameRequestImpl();
		r.write(id);
		GameMessage msg = MessageSender.build(r, -104);
		GameClient.getInstance().send(msg);
	}
}
