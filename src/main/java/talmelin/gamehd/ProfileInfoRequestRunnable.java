/*
 * Sends the profile info request. The tab listener's currentTag is written as one string and sent
 * through GameClient with message code 99, in the same layout as the achievement request but under
 * another code.
 */
package talmelin.gamehd;

import org.network.core.client.GameClient;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.protocol.core.data.MessageType;

final class ProfileInfoRequestRunnable 
    implements Runnable
{
    final ProfileTabChangeListener owner;
    
    ProfileInfoRequestRunnable(final ProfileTabChangeListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // The tag is read at run time from the listener, not captured when the task is built.
        final String targetName = owner.currentTag;
        final GameRequest<MessageType> request = new GameRequestImpl();
        request.write(targetName);
        final GameMessage msg = 
            MessageSender.build(request, (byte) 99);
        GameClient.getInstance().send(msg);
    }
}
