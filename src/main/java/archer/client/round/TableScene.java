/*
 * Drives one round of a four-seat card game on the client. Server messages arrive through
 * handleMessage, startCountdown, tryPlay, playCards, applyThoi, punish and autoWin, and each one
 * updates the shared Round held in seatManager, the PlayerSeat views and the central pile of
 * played cards. Most of them end with activity.showRoundInfo so the activity can refresh from the
 * new Round state. Outgoing moves go through PacketFactory: submitSelection sends the selected
 * cards once Round.canPlay accepts them, and submitEmpty sends an empty hand. Money results are
 * written onto seat captions from each seat's moneyChange.
 */
package archer.client.round;

import android.view.MotionEvent;

import app.game.table.CardLayout;
import app.game.table.Draggable;
import app.game.table.GameTextures;
import app.game.table.OnTouchListener;
import app.game.table.SmallGameTable;
import app.game.table.SoundBank;

import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.PacketFactory;
import archer.common.Card;
import archer.common.Hand2;
import archer.common.CardList;

import talmelin.gamehd.GameTableActivity;

import gamebai.phom.tienlen.xito.R;

import org.game.net.data.GameRequestImpl;

public final class TableScene extends SmallGameTable implements OnTouchListener {
  /**
   * Central pile of played cards. The constructor centres it horizontally at y 240 and spaces
   * cards 20 pixels apart.
   */
  private CardLayout pile = new CardLayout();
  
  @Override
  public final PlayerSeat getSeat(final int index) {
    return releaseSeat(index);
  }
  
  @Override
  public final PlayerSeat getMySeat() {
    return getCurrentSeat();
  }
  
  public TableScene(final GameTableActivity activity0) {
    super(activity0);
    
    pile.spawnY = 160;
    pile.spawnX = (GameTextures.screenWidth / 2);
    pile.spawnY = 240f;
    pile.spacingX = 20f;
    pile.spacingY = 0f;
    pile.setScene(this);
    // Every method below casts seatManager back to Round, so it has to stay a Round.
    seatManager = new Round();
  }
  
  @Override
  protected final int getMaxPlayers() {
    return 4;
  }
  
  @Override
  public final int getLeavePenalty() {
    final int pairs = ((Round)seatManager).getMode();
    // The penalty grows with the number of other active seats. With mode 5 and 4 active seats the
    // result is (4 - 1) * (5 * 2) = 30.
    return (((Round)seatManager).getActiveCount() - 1) * (pairs * 2);
  }
  
  public final boolean isRoundOver() {
    return ((Round)seatManager).isOpen();
  }
  
  private PlayerSeat releaseSeat(final int index) {
    return ((Round)seatManager).seatAt(index);
  }
  
  public final PlayerSeat getCurrentSeat() {
    return ((Round)seatManager).getCurrentSeat();
  }
  
  private PlayerSeat getLeaderSeatView() {
    return ((Round)seatManager).getLeaderSeat();
  }
  
  /**
   * Hides the marker of each occupied active seat and writes the balance captions. Only after that
   * is the Round reset, so showBalances still reads the finished round.
   */
  private void resetSeats() {
    int seatNo = 0;
    while (seatNo < ((Round)seatManager).getCapacity()) {
      if (!((Round)seatManager).isEmpty(seatNo)) {
        if (releaseSeat(seatNo).isActive()) {
          releaseSeat(seatNo).hide();
        }
      }
      seatNo++;
    }
    showBalances();
    ((Round)seatManager).resetRound();
  }
  
  /**
   * settleLeader runs first so moneyChange includes it. Losses get the alert_be_slast caption,
   * gains get alert_slash with an explicit plus sign, and a zero change leaves the caption as it
   * was.
   */
  private void showBalances() {
    ((Round)seatManager).settleLeader();
    int seatNo = 0;
    while (seatNo < ((Round)seatManager).getCapacity()) {
      if (!((Round)seatManager).isEmpty(seatNo)) {
        if (releaseSeat(seatNo).isActive()) {
          if (releaseSeat(seatNo).moneyChange < 0) {
            releaseSeat(seatNo).showName(
                new StringBuilder(ClientUtils.getResourceString(GameTextures.mainActivity,
                    R.string.alert_be_slast))
                .append("\n")
                .append(ClientUtils.formatWithSeparators(releaseSeat(seatNo).moneyChange))
                .append(" $").toString());
          } else if (releaseSeat(seatNo).moneyChange > 0) {
            releaseSeat(seatNo).showName(
                new StringBuilder(ClientUtils.getResourceString(GameTextures.mainActivity,
                    R.string.alert_slash))
                .append("\n+")
                .append(ClientUtils.formatWithSeparators(releaseSeat(seatNo).moneyChange))
                .append(" $")
                .toString());
          }
        }
      }
      seatNo++;
    }
  }
  
  @Override
  public final boolean handleMessage(final GameRequestImpl incoming) {
    if (super.handleMessage(incoming)) {
      // The snapshot is read only while the seat manager is inactive. It is a fixed run of
      // single-byte fields, then the current and previous hands as count-prefixed card lists, then
      // per-seat records until the request is used up. The reads must stay in exactly this order.
      if (!seatManager.isActive()) {
        ((Round)seatManager).currentIndex = incoming.readByte();
        ((Round)seatManager).turnLimit = incoming.readByte();
        ((Round)seatManager).roundOpen = (incoming.readByte() == 1);
        ((Round)seatManager).passCount = incoming.readByte();
        ((Round)seatManager).dealtCount = incoming.readByte();
        ((Round)seatManager).usedSeats = incoming.readByte();
        ((Round)seatManager).melded = (incoming.readByte() == 1);
        // An index of -1 means no seat; any other value is looked up with seatAt.
        final byte leaderIndex = incoming.readByte();
        ((Round)seatManager).leaderSeat =
            (leaderIndex == -1) ? null : ((Round)seatManager).seatAt(leaderIndex);
        final byte lastIndex = incoming.readByte();
        ((Round)seatManager).lastSeat =
            (lastIndex == -1) ? null : ((Round)seatManager).seatAt(lastIndex);
        ((Round)seatManager).savedTurn = incoming.readByte();
        ((Round)seatManager).currentHand = new Hand2();
        final byte handSize = incoming.readByte();
        int j = 0;
        while (j < handSize) {
          ((Round)seatManager).currentHand.add(Card.decode(incoming.readByte()));
          j++;
        }
        ((Round)seatManager).pendingHand = ((Round)seatManager).currentHand;
        ((Round)seatManager).previousHand = new Hand2();
        final byte prevSize = incoming.readByte();
        int k = 0;
        while (k < prevSize) {
          ((Round)seatManager).previousHand.add(Card.decode(incoming.readByte()));
          k++;
        }
        // Each seat record holds index, hand state, shown flag, seat number and pending flag, and
        // a state of 0 folds the seat. Only the local player's record, matched by the selected
        // index, also carries its count-prefixed cards, which are then dealt and made touchable.
        while (incoming.hasMore()) {
          final byte index = incoming.readByte();
          releaseSeat(index).setHandState(incoming.readByte());
          if (incoming.readByte() == 1) {
            releaseSeat(index).show();
          } else {
            releaseSeat(index).hide();
          }
          releaseSeat(index).setSeatNo(incoming.readByte());
          if (releaseSeat(index).getState() == 0) {
            releaseSeat(index).fold();
          }
          releaseSeat(index).setPending((incoming.readByte() == 1));
          if (index == ((Round)seatManager).getSelectedIndex()) {
            final Hand2 myHand = new Hand2();
            final byte cardCount = incoming.readByte();
            int m = 0;
            while (m < cardCount) {
              myHand.add(Card.decode(incoming.readByte()));
              m++;
            }
            seatSprites[0].a_(20f, seatSprites[0].P());
            ((Round)seatManager).getCurrentSeat().deal(myHand);
            ((Round)seatManager).getCurrentSeat().setup((OnTouchListener)this);
          }
        }
        // The restored table hand is rebuilt as new sprites offset by (-37, -52) from the spawn
        // point of the seat at currentIndex, then laid out.
        final int seatIndex = ((Round)seatManager).currentIndex;
        for (final Card card : ((Round)seatManager).currentHand) {
          final Draggable ci =
              new Draggable(card.rank, card.suit, releaseSeat(seatIndex).cardGroup.spawnX - 37f,
                  releaseSeat(seatIndex).cardGroup.spawnY - 52f);
          pile.insertCard(pile.size(), ci);
        }
        pile.arrangeAndWait();
        focusMyCards();
      }
      // Reached for every message the base class handled, including ones that skip the snapshot.
      activity.showRoundInfo();
      return true;
    }
    return false;
  }
  
  @Override
  public final boolean startCountdown(final int firstSeat, final CardList hand) {
    if (super.startCountdown(firstSeat, hand)) {
      // Seats are reset before the turn and bets are set, so the bet labels below overwrite each
      // occupied seat's balance caption.
      // The last hand's round is cleared first: the end of that hand settled it (a chặt once).
      ((Round)seatManager).resetRound();
      resetSeats();
      ((Round)seatManager).beginTurn(firstSeat);
      ((Round)seatManager).penalizeActive();
      int seatNo = 0;
      while (seatNo < ((Round)seatManager).getCapacity()) {
        if (!((Round)seatManager).isEmpty(seatNo)) {
          if (releaseSeat(seatNo).isActive()) {
            releaseSeat(seatNo).showName(
                new StringBuilder(ClientUtils.getResourceString(GameTextures.mainActivity,
                    R.string.alert_bet))
                .append("\n")
                .append(ClientUtils.formatWithSeparators(releaseSeat(seatNo).moneyChange))
                .append(" $").toString());
          }
        }
        seatNo++;
      }
      // The local hand is dealt and made touchable after the bet captions are written, and Round
      // state 2 is set before the activity refreshes.
      getCurrentSeat().deal(hand);
      ((Round)seatManager).getCurrentSeat().setup((OnTouchListener)this);
      focusMyCards();
      ((Round)seatManager).setState(2);
      activity.showRoundInfo();
      return true;
    }
    return false;
  }
  
  /**
   * Builds new Card objects from the rank and suit of each selected sprite. Nothing is sent when
   * the selection is empty or Round.canPlay rejects it; the player sees a message instead.
   */
  public final void submitSelection() {
    final Hand2 selectedCards = new Hand2();
    final PlayerSeat seat = getCurrentSeat();
    int i = 0;
    while (i < seat.cardGroup.size()) {
      if (seat.cardGroup.get(i).selected) {
        selectedCards.addCard(new Card(seat.cardGroup.get(i).rank, seat.cardGroup.get(i).suit));
      }
      i++;
    }
    if (selectedCards.size() == 0) {
      MessageUtils.showMessage(GameTextures.mainActivity, R.string.msg_not_choose_card);
    } else {
      if (((Round)seatManager).canPlay(selectedCards)) {
        PacketFactory.requestItemCollection(selectedCards);
      } else {
        MessageUtils.showMessage(GameTextures.mainActivity, R.string.msg_invalid_choose_card);
      }
    }
  }
  
  /**
   * An empty Hand2 takes the empty-hand branch of tryPlay.
   */
  public final static void submitEmpty() {
    PacketFactory.requestItemCollection(new Hand2());
  }
  
  /**
   * Clears every selection first, then selects each sprite whose rank and suit match a card of
   * Round.nextHand. If several sprites share a rank and suit, all of them are selected.
   */
  public final void refreshSelection() {
    final CardList refHand = ((Round)seatManager).nextHand();
    final PlayerSeat seat = ((Round)seatManager).getCurrentSeat();
    int i = 0;
    while (i < seat.cardGroup.size()) {
      seat.cardGroup.get(i).setSelected(false);
      i++;
    }
    for (final Card card : refHand) {
      int j = 0;
      while (j < seat.cardGroup.size()) {
        if ((seat.cardGroup.get(j).rank == card.rank)
            && (seat.cardGroup.get(j).suit == card.suit)) {
          seat.cardGroup.get(j).setSelected(true);
        }
        j++;
      }
    }
  }
  
  public final void applyThoi(final int seat0, final int seat1, final int multiplier) {
    ((Round)seatManager).resetSlots();
    // The loser pays mode times multiplier, capped at the loser's score, and the receiver gets 95
    // percent, truncated. With mode 10, multiplier 3 and a score of 20: bet = max(-30, -20) = -20,
    // seat0 adds -20, and seat1 adds (int)(20 * 0.95) = 19.
    final int bet = Math.max(-(((Round)seatManager).getMode() * multiplier),
        -(((Round)seatManager).seatAt(seat0).getScore()));
    ((Round)seatManager).seatAt(seat0).addScore(bet);
    ((Round)seatManager).seatAt(seat1).addScore((int)(-bet * 0.95f));
    releaseSeat(seat0).showName(
        new StringBuilder(ClientUtils.getResourceString(GameTextures.mainActivity,
            R.string.alert_thoi))
        .append("\n")
        .append(ClientUtils.formatWithSeparators(releaseSeat(seat0).moneyChange))
        .append(" $")
        .toString());
    // The receiver's caption carries only the signed amount, without the alert text.
    releaseSeat(seat1).showName(
        "+" + ClientUtils.formatWithSeparators(releaseSeat(seat1).moneyChange)
            + " $");
  }
  
  /**
   * Balances are shown and the pile is cleared before the Round records the hand. A seat of -1
   * skips scoring and card moves, leaving only the change to state 100.
   */
  public final void playCards(final int seat, final Hand2 newHand) {
    super.onPause();
    showBalances();
    clearCards();
    ((Round)seatManager).setSeatHand(seat, newHand);
    if (seat != -1) {
      // Scoring runs in a fixed order: rank-based score, payment from all others, then transfer to
      // the previous seat, each followed by caption updates. The cards then move to the pile and
      // the seat folds.
      applyScore(releaseSeat(seat));
      final PlayerSeat s1 = releaseSeat(seat);
      ((Round)seatManager).payAllOthers(s1);
      showMessage(ClientUtils.getResourceString(GameTextures.mainActivity,
          R.string.alert_thoi_3bich), "");
      final PlayerSeat s2 = releaseSeat(seat);
      ((Round)seatManager).transferToPrev(s2);
      showMessage(ClientUtils.getResourceString(GameTextures.mainActivity,
          R.string.alert_thoi), "");
      moveCards(seat, newHand);
      releaseSeat(seat).fold();
    }
    ((Round)seatManager).setState(100);
    activity.showRoundInfo();
  }
  
  public final void punish(final int index, final int multiplier) {
    // Nothing happens unless Round.removeSeat accepts the index. If it does, scores are scaled,
    // captions rewritten and seats cleared, and the local hand is frozen by turning off arranging,
    // toggling and full display.
    if (((Round)seatManager).removeSeat(index)) {
      ((Round)seatManager).scaleSeats(index, multiplier);
      showMessage(ClientUtils.getResourceString(GameTextures.mainActivity,
          R.string.alert_punish), "");
      clearSeats();
      final PlayerSeat me = ((Round)seatManager).getCurrentSeat();
      me.cardGroup.setAutoArrange(false);
      me.cardGroup.setToggleable(false);
      me.cardGroup.setShowAll(false);
      ((Round)seatManager).setState(100);
      activity.showRoundInfo();
    }
  }
  
  public final boolean autoWin(final int seat, final Hand2 newHand) {
    // Works only with exactly two players; otherwise it sends a simple request and returns false.
    if (getPlayerCount() != 2) {
      PacketFactory.requestSimple();
      return false;
    }
    clearSeats();
    clearCards();
    // The winning cards reach the pile before claimTurn and bonusToSeat run, and the caption then
    // shows the bonus from moneyChange.
    moveCards(seat, newHand);
    ((Round)seatManager).claimTurn(seat);
    final PlayerSeat s0 = releaseSeat(seat);
    ((Round)seatManager).bonusToSeat(s0);
    s0.showName(
        new StringBuilder(ClientUtils.getResourceString(GameTextures.mainActivity,
            R.string.alert_auto_win))
        .append("\n+")
        .append(ClientUtils.formatWithSeparators(s0.moneyChange))
        .append(" $")
        .toString());
    releaseSeat(seat).call();
    ((Round)seatManager).setState(100);
    activity.showRoundInfo();
    return true;
  }
  
  // advances the turn up to ten times looking for a seat that can still play
  private void checkRound() {
    // The leader is tested after each of the first ten advances, and an eleventh advance runs
    // before the loop ends. showRoundInfo follows when no leader was found that is neither idle nor
    // shown.
    int attempts = 0;
    final Round round = (Round)seatManager;
    boolean progressed = false;
    while (true) {
      round.advance();
      ++attempts;
      
      if (!(attempts <= 10)) break;
      if (!round.getLeaderSeat().isIdle()) {
        if (!round.getLeaderSeat().isShown()) {
          progressed = true;
          break;
        }
      }
    }
    
    if (!progressed)
      activity.showRoundInfo();
  }
  
  public final boolean tryPlay(final Hand2 newHand) {
    // Same two-player gate as autoWin.
    if (getPlayerCount() != 2) {
      PacketFactory.requestSimple();
      return false;
    }
    // Cards are checked only once all seats are ready. A card missing from the local hand aborts
    // with a simple request before any table state changes.
    if (isAllReady()) {
      // every played card must still be in the local player's hand
      for (final Card card : newHand) {
        if (getCurrentSeat().players.findCard(card.rank, card.suit) == null) {
          PacketFactory.requestSimple();
          return false;
        }
      }
    }
    clearSeats();
    // Dragging is switched off while the play is applied and switched back on only at the very
    // end, after showRoundInfo.
    if (isAllReady()) {
      resume();
      Draggable.enabled = false;
      Draggable.dragging = false;
    }
    // An empty hand shows the leader's marker and advances the count. In a melded round, seats
    // reset when the round is complete and then the turn advances. Otherwise the turn advances
    // first, and seats reset if it was the last turn.
    if (newHand.size() == 0) {
      getLeaderSeatView().show();
      ((Round)seatManager).advanceCount();
      if (((Round)seatManager).melded) {
        if (((Round)seatManager).isComplete()) {
          resetSeats();
        }
        checkRound();
      } else {
        checkRound();
        if (((Round)seatManager).isLastTurn()) {
          resetSeats();
        }
      }
      if (isRoundOver()) {
        clearCards();
      }
    } else {
      // Three pairs, four pairs or a bomb also play the laugh sound.
      if (newHand.isThreePairs() || newHand.isFourPairs() || newHand.isBomb()) {
        SoundBank.laughSound.f();
      }
      clearCards();
      moveCards(((Round)seatManager).currentIndex, newHand);
      // When startHand returns false, seats are reset and checkRound below is skipped.
      final boolean ok = ((Round)seatManager).startHand(newHand);
      if (!ok)
        resetSeats();
      // An idle leader is scored and folded. When usedSeats is 1, the others are penalized, and
      // each active special seat (state 13) is dealt, charged from the pot and captioned with
      // alert_cold_lose.
      if (getLeaderSeatView().isIdle()) {
        ((Round)seatManager).prepareTurn();
        applyScore(getLeaderSeatView());
        getLeaderSeatView().fold();
        if (((Round)seatManager).usedSeats == 1) {
          ((Round)seatManager).penalizeOthers();
          showMessage("", ClientUtils.getResourceString(GameTextures.mainActivity,
              R.string.alert_3bich));
          int seatNo = 0;
          while (seatNo < ((Round)seatManager).getCapacity()) {
            if (!((Round)seatManager).isEmpty(seatNo)) {
              if (releaseSeat(seatNo).isActive()) {
                if (releaseSeat(seatNo).isSpecial()) {
                  ((Round)seatManager).dealSeat(seatNo);
                  releaseSeat(seatNo).showName(
                      ClientUtils.getResourceString(GameTextures.mainActivity,
                          R.string.alert_cold_lose));
                  releaseSeat(seatNo).check();
                  final PlayerSeat s0 = releaseSeat(seatNo);
                  ((Round)seatManager).payFromPot(s0);
                  showMessage(ClientUtils.getResourceString(GameTextures.mainActivity,
                      R.string.alert_cold_lose), "");
                }
              }
            }
            seatNo++;
          }
        }
      }
      if (isAllReady()) {
        // When the local seat has become idle, its card group is emptied through attachBody and
        // its health bar stopped.
        if (getCurrentSeat().isIdle()) {
          getCurrentSeat().attachBody();
          getCurrentSeat().stopHealthBar();
        }
      }
      if ((!((Round)seatManager).isFull()) && (ok)) {
        checkRound();
      }
    }
    // Focus returns to the local cards only while the Round is not full.
    if (!((Round)seatManager).isFull())
      focusMyCards();
    activity.showRoundInfo();
    Draggable.enabled = true;
    return true;
  }
  
  /**
   * Each prefix other than "" gets a trailing newline. Losers get line1 before their amount,
   * winners get line2 and a plus sign, and seats with zero change keep their caption.
   */
  private void showMessage(String line1, String line2) {
    if (line1 != "")
      line1 = line1 + "\n";
    if (line2 != "")
      line2 = line2 + "\n";
    int seatNo = 0;
    while (seatNo < ((Round)seatManager).getCapacity()) {
      if (!((Round)seatManager).isEmpty(seatNo)) {
        if (releaseSeat(seatNo).isActive()) {
          if (releaseSeat(seatNo).moneyChange < 0) {
            releaseSeat(seatNo).showName(
                line1 + ClientUtils.formatWithSeparators(releaseSeat(seatNo).moneyChange) + " $");
          } else if (releaseSeat(seatNo).moneyChange > 0) {
            releaseSeat(seatNo).showName(
                line2 + "+" + ClientUtils.formatWithSeparators(releaseSeat(seatNo).moneyChange) + " $");
          }
        }
      }
      seatNo++;
    }
  }
  
  /**
   * scoreByRank sets moneyChange. A zero result leaves the caption unchanged, and a gain is shown
   * with a plus sign.
   */
  private void applyScore(final PlayerSeat s) {
    ((Round)seatManager).scoreByRank(s);
    if (s.moneyChange != 0) {
      String text = "";
      if (s.moneyChange > 0)
        text = text + "+";
      s.showName(text + ClientUtils.formatWithSeparators(s.moneyChange) + " $");
    }
  }
  
  private void clearCards() {
    // Dead sprites are scheduled for removal before the pile is emptied from the front.
    if (pile.size() != 0) {
      pile.scheduleRemoveDead();
      while (!pile.isEmpty()) {
        pile.remove(0);
      }
    }
  }
  
  private void moveCards(final int seat, final Hand2 claim) {
    // For the local seat, the existing sprites move from the hand into the pile and the matching
    // cards leave the players list; sprites or cards not found are skipped. For other seats, new
    // sprites are created at that seat's spawn point offset by (-37, -52).
    if (seat == seatManager.getSelectedIndex()) {
      for (final Card card : claim) {
        final Draggable src =
            getCurrentSeat().cardGroup.findAt((int)card.rank, (int)card.suit);
        if (src != null) {
          b((org.anddev.andengine.d.c.e)src);
          getCurrentSeat().cardGroup.remove(src);
          pile.insertCard(pile.size(), src);
        }
      }
      getCurrentSeat().cardGroup.arrange();
      final PlayerSeat currentSeat = getCurrentSeat();
      for (final Card card : claim) {
        final Card remove = currentSeat.players.findCard(card.rank, card.suit);
        if (remove != null) {
          currentSeat.players.remove(remove);
        }
      }
    } else {
      for (final Card card : claim) {
        final Draggable ci =
            new Draggable(card.rank, card.suit, releaseSeat(seat).cardGroup.spawnX - 37f, releaseSeat(seat).cardGroup.spawnY - 52f);
        pile.insertCard(pile.size(), ci);
      }
    }
    pile.arrangeAndWait();
  }
  
  @Override
  public final boolean onTouch(final Draggable ci, final org.anddev.andengine.e.a.a_2 te) {
    // Touches are ignored until the scene has loaded and a local seat exists. Every other event
    // returns true, even when no case matches.
    if (!loaded || (getCurrentSeat() == null))
      return false;
    switch (te.e()) {
      case MotionEvent.ACTION_DOWN:
        // The first down event after all seats are ready turns on interactive mode, clears the
        // card holder's selection and calls showFar.
        if (!interactive) {
          if (isAllReady()) {
            interactive = true;
            cardHolder.clearSelection();
            cardHolder.showFar();
          }
        }
        break;
      
      case MotionEvent.ACTION_UP:
        getCurrentSeat().cardGroup.dropCard(ci);
        break;
      
      case MotionEvent.ACTION_MOVE:
        getCurrentSeat().cardGroup.shiftOthers(ci);
        break;
    }
    return true;
  }
  
  @Override
  protected final void onReset() {
    // A reset empties the central pile.
    clearCards();
  }
}
