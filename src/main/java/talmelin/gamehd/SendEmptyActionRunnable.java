/*
 * Sends message 56 built from a null request; nothing is written by this class and nothing from
 * the stored activity is used.
 */
package talmelin.gamehd;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;

final class SendEmptyActionRunnable implements Runnable {
    final CommonActionActivity activity;

    SendEmptyActionRunnable(CommonActionActivity commonActionActivity) {
        this.activity = commonActionActivity;
    }

    @Override
    public final void run() {
        GameMessage msg = MessageSender.build(null, 56);
        GameClient.getInstance().send(msg);
    }
}
