/*
 * Sends the achievement request for the profile screen. The tab listener's currentTag is written
 * as a single string and sent through the GameClient singleton with message code -96.
 */
package talmelin.gamehd;

import org.network.core.client.GameClient;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.protocol.core.data.MessageType;

final class ProfileAchieveRequestRunnable 
    implements Runnable
{
    final ProfileTabChangeListener owner;
    
    ProfileAchieveRequestRunnable(final ProfileTabChangeListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        // currentTag is read when the task runs, not when it is posted, so the request carries
        // whatever the listener holds at that moment.
        final String targetName = owner.currentTag;
        final GameRequest<MessageType> request = new GameRequestImpl();
        request.write(targetName);
        final GameMessage msg = 
            MessageSender.build(request, (byte) -96);
        GameClient.getInstance().send(msg);
    }
}
