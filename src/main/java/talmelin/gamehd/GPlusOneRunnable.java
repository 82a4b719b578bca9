package talmelin.gamehd;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.game.net.data.GameRequestImpl;

/**
 * The Google+ request runnable
 *
 */
final class GPlusOneRunnable implements Runnable {
  final GPlusOneActivity activity;
  
  /**
   * The Google+ request runnable
   * 
   * @param act The activity
   */
  GPlusOneRunnable(final GPlusOneActivity act) {
    this.activity = act;
  }

  /**
   * Sends code -107 with an empty request body; the share runnable sends -106.
   */
  @Override
  public void run() {
    // Create the message
    final GameMessage message = MessageSender.build(new GameRequestImpl(), -107);
    // Sending the message
    GameClient.getInstance().send(message);
  }
}
