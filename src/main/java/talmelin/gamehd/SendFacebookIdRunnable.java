package talmelin.gamehd;

import org.gamenet.core.client.GameClient;
import org.gamenet.core.message.GameMessage;
import org.gamenet.core.message.MessageSender;
import org.gamenet.core.request.GameRequest;
import org.gamenet.core.request.GameRequestImpl;

final class SendFacebookIdRunnable implements Runnable {
	final FaceBookInviteActivity activity;

	SendFacebookIdRunnable(FaceBookInviteActivity faceBookInviteActivity) {
		activity = faceBookInviteActivity;
	}

	@Override
	public final void run() {
		// activity.user must be set before this runs. Its id is sent as a string in message -104.
		String id = activity.user.getId();
		GameRequest r = new GameRequestImpl();
		r.writeString(id);
		GameMessage msg = MessageSender.build(r, -104);
		GameClient.getInstance().send(msg);
	}
}
