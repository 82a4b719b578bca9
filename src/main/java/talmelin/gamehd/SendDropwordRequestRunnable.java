/*
 * Sends message -97 built from a null request, so nothing is written by this class and nothing
 * from the activity is read.
 */
package talmelin.gamehd;

import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;

final class SendDropwordRequestRunnable implements Runnable {
    final DropwordActivity activity;

    SendDropwordRequestRunnable(DropwordActivity dropwordActivity) {
        this.activity = dropwordActivity;
    }

    @Override
    public final void run() {
        GameClient.getInstance().send(MessageSender.build(null, -97));
    }
}
