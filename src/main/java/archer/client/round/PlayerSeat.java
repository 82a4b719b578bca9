/*
 * Models one seat at the card table. It keeps a shown flag, a hand state, a pending flag and a
 * finishing rank, and it lays out its card group for one of four poses. show and hide move the
 * marker between the seat's base point and the off-screen point, and show also queues a
 * ResetSeatTask on the engine. attachBody empties the card group, and so does hasScene, which also
 * queues a ClearSeatSpriteTask when the marker's M() holds. TableScene calls deal and then setup
 * on the local player's seat.
 */
package archer.client.round;

import app.game.table.GameTextures;
import app.game.table.OnTouchListener;
import app.game.table.StandardArcherSlot;
import archer.client.model.GameContext;
import archer.common.CardList;

import org.anddev.andengine.d.c_2;

public final class PlayerSeat extends StandardArcherSlot {
  protected boolean shown;
  protected int state;
  protected boolean pending = false;
  protected int rank;
  
  // parked off-screen at (-100, -100) while hidden
  org.anddev.andengine.d.e.b marker;
  
  public PlayerSeat(final GameContext poster0) {
    super(poster0);
    marker = new org.anddev.andengine.d.e.b(-100, -100, GameTextures.getLostTurnRegion());
  }
  
  @Override
  public final void attachBody() {
    // After the base attaches the body, the marker is parked off-screen and pending is cleared.
    // The card group is then emptied from the front, one remove(0) at a time, after
    // scheduleRemoveDead.
    super.attachBody();
    hide();
    pending = false;
    if (cardGroup.size() != 0) {
      cardGroup.scheduleRemoveDead();
      while (cardGroup.size() > 0) {
        cardGroup.remove(0);
      }
    }
  }
  
  /**
   * The seat's finishing place in the hand: 0 for the first to go out.
   */
  public final void setCount(final int rank) {
    this.rank = rank;
  }

  public final int getRank() {
    return rank;
  }

  public final void setPending(final boolean value) {
    pending = value;
  }
  
  public final void hide() {
    shown = false;
    marker.a_(-100, -100);
  }
  
  public final void show() {
    shown = true;
    // Positions the marker relative to baseX and baseY using its h() and i() values, then hands a
    // ResetSeatTask to GameTextures.engine so the scene's T() runs there.
    marker.a_(baseX - marker.h() / 2, baseY - marker.i() / 2);
    marker.m(100);
    GameTextures.engine.a(new ResetSeatTask(this));
  }
  
  public final boolean isShown() {
    return shown;
  }
  
  public final boolean isSpecial() {
    // State 13 is the only value treated as special; TableScene charges such seats from the pot
    // when the leader goes out with usedSeats at 1.
    return state == 13;
  }
  
  public final void setHandState(final int trick) {
    state = trick;
  }
  
  public final int getState() {
    return state;
  }
  
  public final boolean isIdle() {
    // State 0 marks an idle seat; TableScene folds any seat restored with this state.
    return state == 0;
  }
  
  public final void call() {
    addAvatar(8);
  }
  
  public final void check() {
    addAvatar(9);
  }
  
  public final void fold() {
    // Unlike call and check, which always pass 8 and 9, fold passes the seat's own number as the
    // avatar index.
    addAvatar(seatNo);
  }
  
  public final void setup(final OnTouchListener touchHandler) {
    // Makes the card group touch-driven: auto-arranged, toggleable, fully shown and with selection
    // locked, with touches routed to the given listener.
    cardGroup.setAutoArrange(true);
    cardGroup.setTouchListener(touchHandler);
    cardGroup.setToggleable(true);
    cardGroup.resetPosition();
    cardGroup.setShowAll(true);
    cardGroup.lockSelection = true;
  }
  
  public final void deal(final CardList hand) {
    // The texture index is set after the cards are replaced, and the group is then laid out with
    // arrangeAndWait.
    setCards(hand);
    cardGroup.setTextureIndex(1);
    cardGroup.arrangeAndWait();
  }
  
  @Override
  public final boolean hasScene() {
    boolean alive;
    
    // When the base reports no scene, nothing else runs. Otherwise the card group is reset, and if
    // the scene and marker exist and marker.M() holds, removal of the marker is queued.
    if (!super.hasScene()) {
      alive = false;
    } else {
      cardGroup.scheduleRemoveDead();
      if ((scene != null) && (marker != null)) {
        if (marker.M()) {
          scene.a(new ClearSeatSpriteTask(this));
        }
      }
      alive = true;
    }
    return alive;
  }
  
  @Override
  public final void attachTo(final org.anddev.andengine.d.c.b poster0) {
    super.attachTo(poster0);
    cardGroup.setScene(poster0);
    poster0.b((c_2)marker);
  }
  
  @Override
  protected final void layoutPose0() {
    super.layoutPose0();
    // Spreads the hand horizontally in 13 steps. With a screen width of 800, spawnX is 450 and
    // each step is 700/13, and the seat label sits 20 above the cards.
    cardGroup.spawnX = (GameTextures.screenWidth + 100) / 2;
    cardGroup.spawnY = 370f;
    cardGroup.spacingX = ((GameTextures.screenWidth - 100) / 13);
    cardGroup.spacingY = 0f;
    seatX = cardGroup.spawnX;
    seatY = cardGroup.spawnY - 20;
  }
  
  @Override
  protected final void layoutPose1() {
    super.layoutPose1();
    // Stacks the cards vertically 30 apart from the base point, with the seat label 80 to the
    // left.
    cardGroup.spawnX = baseX;
    cardGroup.spawnY = baseY;
    cardGroup.spacingX = 0;
    cardGroup.spacingY = 30f;
    seatX = cardGroup.spawnX - 80f;
    seatY = cardGroup.spawnY;
  }
  
  @Override
  protected final void layoutPose2() {
    super.layoutPose2();
    // Spreads the cards horizontally 30 apart, with the seat label 80 further along the y axis.
    cardGroup.spawnX = baseX;
    cardGroup.spawnY = baseY;
    cardGroup.spacingX = 30f;
    cardGroup.spacingY = 0f;
    seatX = cardGroup.spawnX;
    seatY = cardGroup.spawnY + 80f;
  }
  
  @Override
  protected final void layoutPose3() {
    super.layoutPose3();
    // Mirror of pose 1: a vertical 30-pixel stack with the seat label 80 to the right.
    cardGroup.spawnX = baseX;
    cardGroup.spawnY = baseY;
    cardGroup.spacingX = 0;
    cardGroup.spacingY = 30f;
    seatX = cardGroup.spawnX + 80f;
    seatY = cardGroup.spawnY;
  }
}
