/*
 * Drives the Bacay card table screen. It loads textures, installs CardDealHandler before the
 * superclass step runs, creates the GameTable scene, and passes server events for dealing,
 * per-player scores and player actions to that table. showRoundInfo picks which action buttons the
 * player layer shows from the player count and the current turn. Back is refused while the table
 * shows its wait message and the player's seat is active.
 */
package talmelin.gamehd;

import app.game.table.GameTextures;
import app.game.table.TextButton;
import app.net.handler.CardDealHandler;
import app.game.callback.BetView;
import archer.client.table.GameTable;
import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.TableSize;
import archer.common.PointHand;
import archer.common.Tier;

import gamebai.phom.tienlen.xito.R;

import org.network.core.client.GameClient;

public class BacayTableActivity extends GameTableActivity implements BetView {
    
  @Override
  public final void a() {
    GameTextures.loadTextures(this, 0, true);
        clearAudioChannels();
    }
    
    @Override
  public final void e_() {
    GameClient.getInstance().setHandler(new CardDealHandler(this));
        super.e_();
    }
    
    @Override
  protected final boolean isRoomTypeFixed() {
        long balance = GameClient.getInstance().getUser().getMoney();
        // Needs at least five times the table money, e.g. a table of 1000 needs a balance of 5000
        // or more.
        return balance >= game.getTableMoney() * 5;
    }
    
  @Override
  public final org.anddev.andengine.d.c.b d_() {
        n.a(new org.anddev.andengine.d.g.c());
        // The new table is stored in game as well as returned, because the other methods here cast
        // that field and use it.
        game = new GameTable(this);
        return game;
    }
    
    private void setupStakeButton(TextButton button) {
        button.setText(ClientUtils.getResourceString(this, R.string.common_bet));
        // Every bet button set up here uses BacayStartListener.
        button.setListener(new BacayStartListener(this));
    }

  @Override
  public void onBackPressed() {
    // Back is refused only when a game exists, it shows its wait message and this player's seat is
    // active; otherwise the normal back handling runs.
    if (this.game != null && ((GameTable) this.game).showWaitMessage() && this.game.getMySeat().isActive()) {
      MessageUtils.showMessage(this, R.string.msg_wait_finish_game);
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
  public final void showRoundInfo() {
    // Any value other than 1, 2, 3 and 100 leaves the buttons unchanged.
    switch (this.game.getPlayerCount()) {
    case 2:
        int serverControl = this.game.getCurrentTurn();
            // At turn 2 no buttons show. Any other turn offers a single face-up-all button in slot
            // 0 and shows the card holder's left edge.
            if (serverControl == 2) {
              this.game.playerLayer.hideButtons();
            } else {
                TextButton button = this.game.playerLayer.buttons[0];
                button.setText(ClientUtils.getResourceString(this, R.string.common_faceupall));
                button.setListener(new BacayTurnListener(this));
                this.game.playerLayer.showButtons(1, 0);
                this.game.cardHolder.showLeftEdge();
            }
            break;
    case 3:
      this.game.playerLayer.hideButtons();
            break;
    case 1:
        switch (this.game.getCurrentTurn()) {
        case 0:
              // At turn 0 the button set depends on the room tier: solo, random, or any other
              // tier.
              if (this.roomType == Tier.SOLO) {
                  setupSoloButtons();
                } else if (this.roomType == Tier.RANDOM) {
                    setupRandomButtons();
                } else {
                    setupRoomButtons();
                }
                break;
            case 1:
                this.game.playerLayer.hideButtons();
                break;
            default:
                // From turn 2 onward the ready and the bet buttons are shown.
                setupReadyButton(this.game.playerLayer.mainButton);
                setupStakeButton(this.game.playerLayer.buttons[3]);
                this.game.playerLayer.showButtons(0, 1);
                this.game.playerLayer.apply();
          }
            break;
    case 100:
            // Turn 0 offers only the continue button; any later turn also adds the bet button in
            // slot 3.
            switch (game.getCurrentTurn()) {
                case 0:
                    setupContinueButton(game.playerLayer.buttons[0]);
                    game.playerLayer.showButtons(1, 0);
                    break;
                default:
                    setupStakeButton(game.playerLayer.buttons[3]);
                    TextButton button = game.playerLayer.buttons[0];
                    setupContinueButton(button);
                    game.playerLayer.showButtons(1, 1);
                    break;
            }
            break;
    }
    }
    
    @Override
  public final void setBet(PointHand hand) {
        ((GameTable) this.game).startDeal(hand);
    }

  @Override
  public final void setTimer(int playerPos, int remainingTime) {
    ((GameTable) this.game).setPlayerScore(playerPos, remainingTime);
    }
    
    @Override
  public final void setBetAt(int playerPos, PointHand pointHand) {
        ((GameTable) this.game).playerAction(playerPos, pointHand);
    }

  @Override
  protected final TableSize createTableHelper() {
    return TableSize.TABLE6;
  }
}
