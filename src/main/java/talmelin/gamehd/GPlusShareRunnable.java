package talmelin.gamehd;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.game.net.data.GameRequestImpl;

/**
 * The Google+ share request runnable
 *
 */
final class GPlusShareRunnable implements Runnable {
  final GPlusOneActivity activity;
  
  /**
   * The Google+ share request runnable
   * 
   * @param act The activity
   */
  GPlusShareRunnable(final GPlusOneActivity act) {
    this.activity = act;
  }

  /**
   * Sends code -106 with an empty request body; the plus-one runnable sends -107.
   */
  @Override
  public void run() {
    // Create the message
    final GameMessage message = MessageSender.build(new GameRequestImpl(), -106);
    // Sending the message
    GameClient.getInstance().send(message);
  }
}
