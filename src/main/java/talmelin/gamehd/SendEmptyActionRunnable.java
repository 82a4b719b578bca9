package talmelin.gamehd;

import org.gamenet.core.client.GameClient;
import org.gamenet.core.message.GameMessage;
import org.gamenet.core.message.MessageSender;

final class SendEmptyActionRunnable implements Runnable {
    final CommonActionActivity activity;

    SendEmptyActionRunnable(CommonActionActivity commonActionActivity) {
        this.activity = commonActionActivity;
    }

    @Override
    public final void run() {
        // Message 56 is built from a null request rather than an empty GameRequestImpl.
        GameMessage msg = MessageSender.build(null, 56);
        GameClient.getInstance().send(msg);
    }
}
