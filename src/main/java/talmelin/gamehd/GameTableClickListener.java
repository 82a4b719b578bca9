package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;

/**
 * The start button clicked listener
 *
 */
final class GameTableClickListener implements ActionListener {
  final GameTableActivity activity;
  
  /**
   * The start button clicked listener
   * 
   * @param act The game table activity
   */
  GameTableClickListener(final GameTableActivity act) {
    this.activity = act;
  }

  @Override
  public void onClick(final ClickableSprite sprite) {
    // The sprite is ignored; every click opens the start dialog.
    this.activity.showStartDialog();
  }
}
