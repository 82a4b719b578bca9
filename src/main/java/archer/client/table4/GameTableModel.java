/*
 * Seat model for this table: it creates PlayerSeat slots, returns them typed, and moves the round
 * through the numeric states 2, 3 and 4. It also sets the pot when a round starts and picks the
 * leading seat by comparing hands.
 */
package archer.client.table4;

import app.game.table.BettingSeat;
import app.game.table.BettingTable;

import archer.client.model.GameContext;

public class GameTableModel extends BettingTable {


  /**
   * Reports the self seat as the selected seat.
   */
  @Override
  public PlayerSeat getSelected() {
    return getSelfSeat();
  }

  @Override
  public BettingSeat getPlayerSeat(int index) {
    return getSeat(index);
  }

  public GameTableModel() {
    super();
  }


  @Override
  public void reset() {
    super.reset();
  }

  @Override
  protected PlayerSeat createSlot(GameContext context) {
    return new PlayerSeat(context);
  }

  /**
   * For example, mode 100 with 2 active seats gives roundMaxBet 100 and pot 200.
   */
  public void resetTurnState()
  {
    roundMaxBet = getMode();
    pot = roundMaxBet * activeCount;
  }

  public void enterPlayState() {
    this.state = 2;
  }

  public void enterScoreState() {
    this.state = 3;
  }

  // moves to state 4 once every active seat has melded
  public void advanceIfAllMelded()
  {
    // A seat that is present, not in state 2, active and not yet melded stops the change, leaving
    // the state as it is.
    for(int i = 0; i < capacity; i++){
      if(slots[i] != null && slots[i].state != 2
          && getSeat(i).isActive2() && !getSeat(i).isMelded()){
        return;
      }
    }
    state = 4;
  }

  /**
   * Among the seats that are present, active and not in state 2, a later seat replaces the current
   * pick only when its hand beats it, so a tie keeps the earlier seat. With no such seat, both
   * indices become -1.
   */
  public void updateLeader()
  {
    int possible = -1;

    for(int i = 0; i < capacity; i++)
    {
      if(slots[i] != null && slots[i].state != 2
          && getSeat(i).isActive2()){
        if(possible == -1){	// first in round
          possible = i;
        }else{
          if(getSeat(i).canCombineWith(getSeat(possible))){
            possible = i;
          }
        }
      }
    }

    raiserIndex = possible;
    currentIndex = (byte) possible;
  }

  public PlayerSeat getSelfSeat() {
    // Must call super. The override of getSelected returns getSelfSeat and would recurse.
    PlayerSeat self  = (PlayerSeat) super.getSelected();
    return self == null ? null : self;
  }

  public PlayerSeat getSeat(int index) {
    return (PlayerSeat) super.getPlayerSeat(index);
  }
}
