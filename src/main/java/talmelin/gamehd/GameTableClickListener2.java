package talmelin.gamehd;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;

/**
 * The bet money button clicked listener
 *
 */
final class GameTableClickListener2 implements ActionListener {
  final GameTableActivity activity;
  
  /**
   * The bet money button clicked listener
   * 
   * @param act The game table activity
   */
  GameTableClickListener2(final GameTableActivity act) {
    this.activity = act;
  }

  @Override
  public void onClick(final ClickableSprite sprite) {
    // The sprite is ignored; every click opens the bet money dialog.
    this.activity.showBetMoneyDialog();
  }
}
