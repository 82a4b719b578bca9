package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import app.game.table.SoundBank;
import archer.client.utils.PacketFactory;

/**
 * The leave table button clicked listener
 *
 */
final class GameTableLeaveListener implements ActionListener {
  final GameTableActivity activity;
  
  /**
   * The leave table button clicked listener
   * 
   * @param act The game table activity
   */
  GameTableLeaveListener(final GameTableActivity act) {
    this.activity = act;
  }

  @Override
  public void onClick(final ClickableSprite sprite) {
    // The click sound plays, then the request is sent at once with no confirm dialog.
    SoundBank.clickSound.f();
    PacketFactory.requestEmptyWithCode();
  }
}
