/*
 * Keeps a four-seat card table in step with the server and with the local player's touches. It
 * turns snapshots, deals, draws, discards, group placements and settlements into changes to
 * GameState and to the seat sprites. It turns touches into requests sent through PacketFactory or
 * the game client. The handlers share state through seatManager cast to GameState: currentIndex,
 * currentTurn, playCount, pendingCard and the two auto-play flags. Several handlers first compare
 * getPlayerCount() with a fixed value; on a mismatch they send PacketFactory.requestSimple() and
 * stop. isAllReady() decides whether the local hand's sprites change as well, and most handlers
 * end by recomputing the phase and calling activity.showRoundInfo().
 */
package archer.client.game2;

import app.game.table.Draggable;
import app.game.table.GameTextures;
import app.game.table.OnTouchListener;
import app.game.table.PlayerSeat;
import app.game.table.SmallGameTable;
import app.game.table.SoundBank;

import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.PacketFactory;
import archer.client.utils.SpriteFactory;
import archer.common.Card;
import archer.common.CardList;
import archer.common.Position;
import archer.common.Scoring;
import archer.common.TileHand;

import talmelin.gamehd.GameTableActivity;

import gamebai.phom.tienlen.xito.R;

import java.util.List;

import org.game.net.data.GameRequestImpl;

/**
 * Also receives touch callbacks for card sprites, so it acts as both the table model's driver and
 * the input handler.
 */
public final class GamePlayController extends SmallGameTable implements OnTouchListener {
    /**
     * Seat and group value last passed to highlightCards; -1 means no seat is highlighted. onTouch
     * reads both on release to decide whether a dragged card should be sent to that group.
     */
    private int selectedSeat;
    private int selectedValue;

    @Override
    public final PlayerSeat getSeat(int index) {
        return seatAt(index);
    }

    @Override
    public final PlayerSeat getMySeat() {
        return getMySeat3();
    }

    /**
     * seatManager is replaced with a GameState before any handler runs, so every cast to GameState
     * in this class succeeds.
     */
    public GamePlayController(GameTableActivity activity) { super(activity);
        this.selectedSeat = -1;
        this.seatManager = new GameState();
    }

    @Override
    protected final int getMaxPlayers() {
        return 0;
    }

    @Override
    protected final void onReset() {
        super.onReset();
        // Clears any group highlight. Right after construction selectedSeat is -1 and
        // selectedValue 0, so this call skips the colour reset and only posts a TableRefreshTask.
        highlightCards(-1, 0);
    }

    @Override
    public final int getLeavePenalty() {
        // The leave penalty is derived from the mode and the number of active seats.
        return Scoring.highScaled(((GameState) seatManager).getMode(),
                ((GameState) seatManager).getActiveCount());
    }

    /**
     * True when moveCardToSeat or receiveCards found, through hasPlayableCards, a local card that
     * fits some seat's group. startCountdown clears it, and so does an autoPlay run.
     */
    public final boolean canAutoSend() {
        return ((GameState) seatManager).pendingAutoPlay;
    }

    /**
     * The seat GameState reports as selected, used in this class as the local player's seat.
     */
    public final SlotScene getMySeat3() {
        return ((GameState) seatManager).getCurrentSeat();
    }

    /**
     * The seat returned by ArrowSlots.getCurrent(), which receives played and drawn cards.
     */
    private SlotScene getTurnSeat() {
        return ((GameState) seatManager).getDealerSeat();
    }

    private SlotScene seatAt(int seat) {
        return ((GameState) seatManager).getSeat(seat);
    }

    // Rebuilds the table from a state snapshot.
    @Override
    public final boolean handleMessage(GameRequestImpl msg) {
        // The snapshot is read strictly in order, because every msg.readByte() consumes the next value.
        // The order is: released seat, current turn, play count, pending card, then one record per
        // seat while msg.hasMore() reports more. A field skipped or reordered here shifts every later
        // read.
        if (super.handleMessage(msg)) {
            // The sprites are rebuilt from the snapshot only while seatManager.isActive() is
            // false; otherwise only the round info is refreshed.
            if (!seatManager.isActive()) {
                // The first value is the seat on turn; the round's first turn is the next value.
                setDealerIndex(msg.readByte());
                int playerSeat = msg.readByte();
                ((GameState) seatManager).currentTurn = playerSeat;
                ((GameState) seatManager).playCount = msg.readByte();
                ((GameState) seatManager).pendingCard = Card.decode(msg.readByte());

                while (msg.hasMore()) {
                    int seatNo = msg.readByte();

                    // Each seat record holds a top-row count and codes, then a bottom-row count
                    // with a code and a state byte per card. For a seat from another player with 1
                    // top card, 0 bottom cards and 2 expand cards, it reads seatNo,1,c,0,2,c,c,
                    // which is 7 values.
                    TileHand topCards = new TileHand();
                    int topCount = msg.readByte();
                    for (int i = 0; i < topCount; i++) {
                        topCards.add(Card.decode(msg.readByte()));
                    }

                    TileHand bottomCards = new TileHand();
                    int bottomCount = msg.readByte();
                    for (int i = 0; i < bottomCount; i++) {
                        Card card = Card.decode(msg.readByte());
                        card.state = msg.readByte();
                        bottomCards.add(card);
                    }

                    TileHand expandCards = new TileHand();
                    // The expand list is present only when the bottom row is empty, so its count
                    // is not read otherwise.
                    if (bottomCount == 0) {
                        int expandCount = msg.readByte();
                        for (int i = 0; i < expandCount; i++) {
                            expandCards.add(Card.decode(msg.readByte()));
                        }
                    }

                    // Only the local seat's record carries its own hand list after the other
                    // lists; other seats' records end earlier.
                    if (seatNo == ((GameState) seatManager).getSelectedIndex()) {
                        TileHand handCards = new TileHand();
                        int handCount = msg.readByte();
                        for (int i = 0; i < handCount; i++) {
                            handCards.add(Card.decode(msg.readByte()));
                        }
                        getMySeat3().loadLevel(topCards, bottomCards, expandCards, handCards);
                        getMySeat3().showOverlay(this);
                    }
                    else {
                        SlotScene playerSeat2 = seatAt(seatNo);

                        for (int i = 0; i < topCards.size(); i++) {
                            Card card = topCards.get(i);
                            playerSeat2.topRow.addArrow(card.rank, card.suit);
                        }

                        playerSeat2.topRow.arrange();

                        if (bottomCards.size() > 0) {
                            playerSeat2.loadCards(bottomCards);
                            // With bottom cards present the expand list is always empty, so the
                            // rest of this record is skipped.
                            continue;
                        }

                        for (int i = 0; i < expandCards.size(); i++) {
                            Card card = expandCards.get(i);
                            playerSeat2.cardGroup.addArrow(card.rank, card.suit);
                        }

                        playerSeat2.cardGroup.arrange();
                    }
                }

                // After a rebuild the local turn may already need ending; endTurnIfNeeded sends an
                // empty selection when nothing is selected.
                if (isAllReady() && getPlayerCount() == 5) {
                    endTurnIfNeeded();
                }

                focusMyCards();
            }

            activity.showRoundInfo();
            return true;
        }

        return false;
    }

    @Override
    public final boolean startCountdown(int seat, CardList hand) {
        // Nothing changes unless the base class accepts the countdown. After it does, the turn
        // fields all point at the given seat, playCount starts at 1 and the state is set to 3.
        if (!super.startCountdown(seat, hand)) {
            return false;
        }

        ((GameState) seatManager).currentIndex = seat;
        ((GameState) seatManager).currentTurn = seat;
        ((GameState) seatManager).pendingAutoPlay = false;
        ((GameState) seatManager).autoMode = false;
        ((GameState) seatManager).playCount = 1;
        getMySeat3().startLevel(hand);
        getMySeat3().showOverlay(this);
        focusMyCards();
        ((GameState) seatManager).setState(3);
        activity.showRoundInfo();
        return true;
    }

    /**
     * Handlers that change the local hand call this first and set Draggable.enabled back to true
     * once the sprites are settled.
     */
    private static void resetDragState() {
        Draggable.enabled = false;
        Draggable.dragging = false;
    }

    public final boolean playCard(byte rank, byte suit) {
        // True only when getPlayerCount() is 2 and the sign of rank matches isAllReady(): a
        // non-negative rank when it is true, a negative one when it is false. For example, rank -1
        // with isAllReady() true is rejected.
        boolean seatlocked = getPlayerCount() == 2 && (!isAllReady() || rank >= 0) && (isAllReady() || rank < 0);
        if (!seatlocked) {
            PacketFactory.requestSimple();
            return false;
        }
        ((GameState) seatManager).playCount++;

        if (isAllReady()) {
            resetDragState();
            getMySeat3().addCard(new Card(rank, suit));
        }

        Draggable.enabled = true;
        ((GameState) seatManager).updateStatePhase();
        activity.showRoundInfo();

        if (isAllReady() && getPlayerCount() == 5) {
            endTurnIfNeeded();
        }

        return true;
    }

    /**
     * Resets the local seat's counter and, if no card in the local hand is selected, sends an
     * empty selection so the turn is not left open.
     */
    private void endTurnIfNeeded() {
        getMySeat3().resetCounter();
        if (!((TileHand) getMySeat3().players).anySelected()) {
            sendCards(new TileHand());
        }
    }

    public final boolean drawCard() {
        // A draw is accepted only with getPlayerCount() 2 and a pending card to take.
        boolean iam = getPlayerCount() == 2 && ((GameState) seatManager).pendingCard != null;
        if (!iam) {
            PacketFactory.requestSimple();
            return false;
        }
        ((GameState) seatManager).getDealerSeat().moveCount++;
        SoundBank.laughSound.f();

        if (isAllReady()) {
            ((GameState) seatManager).pendingCard.extraData = 1;
            ((GameState) seatManager).getCurrentSeat().players.addCard(((GameState) seatManager).pendingCard);
            ((GameState) seatManager).pendingCard = null;
            resetDragState();
        }

        // The seat before currentIndex loses the last card of its top row; a clone goes to the end
        // of the turn seat's card group.
        int prev = ((GameState) this.seatManager).previousIndex(((GameState) this.seatManager).currentIndex);
        Draggable card = this.seatAt(prev).topRow.get(this.seatAt(prev).topRow.size() - 1);

        Draggable clonedCard = SpriteFactory.cloneCard(card, getTurnSeat() == getMySeat3());
        getTurnSeat().cardGroup.insertCard(getTurnSeat().cardGroup.size(), clonedCard);
        getTurnSeat().cardGroup.arrange();
        this.seatAt(prev).topRow.removeAt(card.rank, card.suit);
 
        // When currentTurn is not that previous seat, the last top card of the currentTurn seat is
        // moved onto the previous seat's top row.
        int holder = ((GameState) this.seatManager).previousIndex(((GameState) this.seatManager).currentIndex);
        if (((GameState) seatManager).currentTurn != holder) {
            card = this.seatAt(((GameState) this.seatManager).currentTurn).topRow.get(this.seatAt(((GameState) this.seatManager).currentTurn).topRow.size() - 1);
            this.seatAt(((GameState) this.seatManager).currentTurn).topRow.removeAndRefresh(card);
            this.seatAt(holder).topRow.addAndRefresh(card);
        }

        // applyWinnings charges the seat before the winner; both moneyChange values are then shown
        // with the take or last-take text.
        int winner = ((GameState) this.seatManager).currentIndex;
        ((GameState) this.seatManager).applyWinnings(winner);

        int value = this.seatAt(winner).moneyChange;
        String note = ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_take_card);
        if (((GameState) this.seatManager).isLastRoundTurn()) {
            note = ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_take_last_card);
        }
        this.seatAt(winner).showName(note + "\n+" + ClientUtils.formatWithSeparators(value) + " $");
        int loser = ((GameState) seatManager).previousIndex(winner);
        value = seatAt(loser).moneyChange;
        seatAt(loser).showName(ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_be_taken_card) + "\n" + ClientUtils.formatWithSeparators(value) + " $");

        if (isAllReady()) {
            getMySeat3().prepareSelection();
            getMySeat3().resortCards();
        }

        // Advance the turn.
        Draggable.enabled = true;
        ((GameState) seatManager).currentTurn = ((GameState) seatManager).nextIndex(((GameState) seatManager).currentTurn);
        ((GameState) seatManager).updateStatePhase();
        activity.showRoundInfo();

        // After three draws the local seat sends its whole hand; otherwise, with getPlayerCount()
        // 5, the turn may be ended.
        if (isAllReady() && getMySeat3().moveCount == 3) {
            sendHand();
        } else if (isAllReady() && getPlayerCount() == 5) {
            endTurnIfNeeded();
        }
        return true;
    }

    // Sends the selected card if it may be discarded.
    public final void playSelectedCard() {
        // Clears the card holder's selection before reading the selected sprite; the request is
        // sent only if canDiscard accepts the card.
        cardHolder.clearSelection();
        Draggable token = getMySeat3().cardGroup.getSelected();
        if (token == null) {
            MessageUtils.showMessage(GameTextures.mainActivity, R.string.msg_not_choose_card);
        }
        else if (!((GameState) seatManager).canDiscard(token.rank, token.suit)) {
            MessageUtils.showMessage(GameTextures.mainActivity, R.string.msg_invalid_choose_card);
        }
        else {
            PacketFactory.requestItem(new Card(token.rank, token.suit));
        }
    }

    /**
     * findBestArrangement sets each card's state, and cards left at state 0 are counted. For
     * example, 10 cards of which 9 are placed leaves 1, so the result is true; 2 unplaced cards
     * give false.
     */
    public final boolean canShowU() {
        int remaining = 0;
        SlotScene seat = getMySeat3();
        ((TileHand) seat.players).findBestArrangement();

        for (Card card : seat.players) {
            if (card.state == 0) {
                remaining++;
            }
        }

        return remaining <= 1;
    }

    /**
     * Sends every card in the local hand as one item list.
     */
    public final void sendHand() {
        PacketFactory.requestItemList((TileHand) getMySeat3().players);
    }

    public final boolean playCardAt(byte rank, byte suit) {
        // Accepted only with getPlayerCount() 3 and, once all are ready, only for a card found in
        // the local hand.
        boolean iam = getPlayerCount() == 3 && (!isAllReady() || getMySeat3().players.findCard(rank, suit) != null);
        if (!iam) {
            PacketFactory.requestSimple();
            return false;
        }

        ((GameState) seatManager).pendingCard = new Card(rank, suit);
        if (((GameState) seatManager).isCurrentSelected()) {
            ((GameState) seatManager).getCurrentSeat().removeCard(rank, suit);
        }

        resetTurn();
        Position start = new Position();

        // The sprite starts at the played card's own position when the local hand holds it,
        // otherwise at a fixed offset from the turn seat's spawn point.
        if (isAllReady()) {
            int found = getTurnSeat().cardGroup.indexOf(rank, suit);
            start.posX = getTurnSeat().cardGroup.get(found).O();
            start.posY = getTurnSeat().cardGroup.get(found).P();
        }
        else {
            start.posX = getTurnSeat().cardGroup.spawnX - 37.0f;
            start.posY = getTurnSeat().cardGroup.spawnY - 52.0f;
        }

        boolean inSequence = false;

        if (isAllReady()) {
            resume();
            resetDragState();

            Draggable card = getMySeat3().cardGroup.findAt(rank, suit);
            // A card taken out of a group forces a full re-sort of the local hand, not just a
            // re-arrange.
            if (card.group != 0) {
                inSequence = true;
            }

            getMySeat3().cardGroup.removeAt(rank, suit);
        }

        Draggable token = new Draggable(rank, suit, start.posX, start.posY);
        int drop = getTurnSeat().topRow.size();
        getTurnSeat().topRow.insertCard(drop, token);
        getTurnSeat().topRow.arrange();

        if (inSequence) {
            getMySeat3().prepareSelection();
            getMySeat3().resortCards();
        }
        else if (isAllReady()) {
            getMySeat3().cardGroup.arrange();
        }

        Draggable.enabled = true;
        ((GameState) seatManager).updateRoundPhase();

        if (seatManager.getState() != 100) {
            ((GameState) seatManager).advance();
            focusMyCards();
            activity.showRoundInfo();
        }

        return true;
    }

    /**
     * Scans local cards, then active seats, then group values 1 and 2, and sends only the first
     * fitting combination. moveCardToSeat calls this again while autoMode is set, so placements
     * chain one at a time until no card fits.
     */
    public final void autoPlay() {
        ((GameState) seatManager).autoMode = true;

        for (Draggable token : getMySeat3().cardGroup) {
            for (int seat = 0; seat < ((GameState) seatManager).getCapacity(); seat++) {
                if (((GameState) seatManager).isEmpty(seat) || !seatAt(seat).isActive()) {
                    continue;
                }

                for (int value = 1; value < 3; value++) {
                    if (((GameState) seatManager).canPlayAt(token.rank, token.suit, seat, value)) {
                        PacketFactory.requestItemPair(new Card(token.rank, token.suit), seat, value);
                        return;
                    }
                }
            }
        }
    }

    // Places a card into a seat's meld group.
    public final void moveCardToSeat(byte rank, byte suit, int seat, int value) {
        // Starts at the turn seat's spawn point unless the local hand holds the card, in which
        // case it starts at that sprite's position.
        Position movePos = new Position(getTurnSeat().cardGroup.spawnX, getTurnSeat().cardGroup.spawnY);
        if (isAllReady()) {
            SlotScene slot = getMySeat3();
            Draggable grabbed = slot.cardGroup.findAt(rank, suit);

            // The local card is removed from both the sprite group and the card list so the two
            // stay in step.
            if (grabbed != null) {
                movePos = new Position(grabbed.O(), grabbed.P());
                slot.cardGroup.removeAt(rank, suit);
                slot.cardGroup.arrange();
                slot.players.remove(slot.players.findCard(rank, suit));
            }
            else {
                MessageUtils.showMessageIfBackground(GameTextures.mainActivity, "can't find sended card");
                movePos = new Position(getTurnSeat().cardGroup.spawnX, getTurnSeat().cardGroup.spawnY);
            }
        }

        SlotScene opponent = seatAt(seat);
        Cell drop = new Cell(opponent);

        // Picks the last sprite of the target group, and the new card is inserted right after it.
        // For example, a group ending at index 4 gives row 5.
        for (int i = 0; i < opponent.bottomRow.size(); i++) {
            if (((Draggable) opponent.bottomRow.get(i)).group == value) {
                drop.row = i + 1;
                drop.column = opponent.bottomRow.groupIndices.get(i);
            }
        }

        Draggable token = new Draggable(rank, suit, movePos.posX, movePos.posY);
        token.group = value;
        opponent.bottomRow.insertCard(drop.row, drop.column, token);

        highlightCards(-1, 0);
        if (isAllReady()) {
            // One card or none left in the local hand means the hand is sent as an empty list
            // instead of checking further plays.
            if (getMySeat3().players.size() <= 1) {
                PacketFactory.requestItemList(new TileHand());
                return;
            }

            // In auto mode the next placement is requested at once; otherwise the flag records
            // whether any playable card remains.
            if (((GameState) seatManager).autoMode) {
                autoPlay();
                ((GameState) seatManager).pendingAutoPlay = false;
            }
            else {
                ((GameState) seatManager).pendingAutoPlay = ((GameState) seatManager).hasPlayableCards();
            }
        }

        activity.showRoundInfo();
    }

    /**
     * left receives the money. right of -1 means every other active seat pays through
     * collectFromOthers; otherwise only right pays, through transferMoney.
     */
    public final void transferPoints(int left, int right, TileHand hand) {
        resetTurn();
        seatAt(left).clearSlots();
        seatAt(left).loadCards(hand);

        if (right != -1) {
            ((GameState) seatManager).transferMoney(left, right);

            seatAt(left).showName("+" + ClientUtils.formatWithSeparators(seatAt(left).moneyChange) + " $");
            seatAt(right).showName(ClientUtils.formatWithSeparators(seatAt(right).moneyChange) + " $");
        }
        else {
            ((GameState) seatManager).collectFromOthers(left);
            updateScoreLabels();
        }

        // The seat that pays for all shows the "Den" badge (7), the winner the "U" badge (5).
        if (right != -1) {
            seatAt(right).beginResult();
        }

        seatAt(left).beginWait();
        ((GameState) seatManager).endPhase();
        activity.showRoundInfo();
    }

    public final void sendCards(TileHand choice) {
        // Sends only the chosen cards while more than one card would remain. For example, 5
        // sprites with 3 chosen leaves 2, so message 34 is sent with a code and state per card;
        // with 4 chosen, 1 remains and the whole hand goes instead.
        if (getMySeat3().cardGroup.size() - choice.size() > 1) {
            org.network.core.data.GameRequest<org.apache.mina.core.buffer.IoBuffer> req = new GameRequestImpl();
            for (int i = 0; i < choice.size(); i++) {
                req.write(choice.get(i).encode());
                req.write(choice.get(i).state);
            }
            org.game.net.message.GameMessage msg = org.network.core.message.MessageSender.build(req, 34);
            org.network.core.client.GameClient.getInstance().send(msg);
        }
        else {
            sendHand();
        }

        getMySeat3().cardGroup.lockSelection = false;
    }

    public final void receiveCards(TileHand cards) {
        // Accepted only when getPlayerCount() is 5.
        boolean iam = getPlayerCount() == 5;
        if (!iam) {
            PacketFactory.requestSimple();
            return;
        }

        // For the local seat, the listed cards are removed from the list and sprites first, then
        // loaded back through loadCards, and playable cards are re-marked. Other seats just reload
        // their slots.
        if (isAllReady()) {
            resetDragState();
            SlotScene seat = getMySeat3();
            for (int i = 0; i < cards.size(); i++) {
                Card card = seat.players.findCard(cards.get(i).rank, cards.get(i).suit);
                if (card != null) {
                    seat.players.remove(card);
                    seat.cardGroup.removeAt(cards.get(i).rank, cards.get(i).suit);
                }
            }

            seat.cardGroup.arrange();
            getMySeat3().loadCards(cards);
            getMySeat3().releaseCards();
            ((GameState) seatManager).setState(3);
            ((GameState) seatManager).pendingAutoPlay = ((GameState) seatManager).hasPlayableCards();
            Draggable.enabled = true;

            activity.showRoundInfo();
            return;
        }

        getTurnSeat().clearSlots();
        getTurnSeat().loadCards(cards);

        ((GameState) seatManager).setState(3);
        activity.showRoundInfo();
    }

    public final void updateScore(int seat, TileHand hand) {
        SlotScene winner = seatAt(seat);
        // The seat's points are the sum of the ranks of the given cards. For example, ranks 3, 5
        // and 12 give 20.
        winner.pendingIndex = 0;

        for (int i = 0; i < hand.size(); i++) {
            winner.pendingIndex += hand.get(i).rank;
        }

        // A seat with an empty bottom row gets 9999 in place of its sum and is shown the alert_Mom
        // text.
        if (winner.bottomRow.size() == 0) {
            winner.pendingIndex = 9999;
        }

        int total = winner.pendingIndex;
        String status = seatAt(seat).pendingIndex + " " + ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_point);
        if (winner.pendingIndex == 9999) {
            status = ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_Mom);
        }
        seatAt(seat).showMessage(status);
        seatAt(seat).showName(status);

        // Other seats' cards are laid face up in their card group; the local seat already shows
        // its own.
        if (!seatManager.isSelected(seat)) {
            for (int i = 0; i < hand.size(); i++) {
                seatAt(seat).cardGroup.addArrow(hand.get(i).rank, hand.get(i).suit);
            }
            seatAt(seat).cardGroup.arrange();
        }

        // Once every seat has a score or state 2, onPause settles the round.
        if (((GameState) seatManager).allSeatsReady()) {
            onPause();
        }
    }

    @Override
    public final void onPause() {
        // Settles the money from the collected points, then updates labels and refreshes each
        // active seat before hiding the local slots.
        super.onPause();
        ((GameState) seatManager).settleScores();
        updateScoreLabels();

        for (int i = 0; i < ((GameState) seatManager).getCapacity(); i++) {
            if (!((GameState) seatManager).isEmpty(i) && seatAt(i).isActive()) {
                seatAt(i).refreshState();
            }
        }

        getMySeat3().hideSlots();
        activity.showRoundInfo();
    }

    /**
     * The loser pays the stake once per other active seat, and each other active seat shows its
     * gain.
     */
    public final void punishSeat(int loser, int stake) {
        resetTurn();

        ((GameState) seatManager).applyPenalty(loser, stake);

        seatAt(loser).showName(ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_punish) + "\n" + ClientUtils.formatWithSeparators(seatAt(loser).moneyChange) + " $");
        for (int p = 0; p < ((GameState) seatManager).getCapacity(); p++) {
            if (!((GameState) seatManager).isEmpty(p) && seatAt(p).isActive() && p != loser) {
                seatAt(p).showName("+" + ClientUtils.formatWithSeparators(seatAt(p).moneyChange) + " $");
            }
        }

        ((GameState) seatManager).endPhase();
        getMySeat3().hideSlots();
        activity.showRoundInfo();
    }

    /**
     * Tries the pending card in the current seat's list, marked as drawn, and removes it after
     * checkWin. pendingCard must not be null here.
     */
    public final boolean canTakeCard() {
        GameState state = ((GameState) this.seatManager);
        SlotScene seat = state.getCurrentSeat();
        byte rank = state.pendingCard.rank;
        byte suit = state.pendingCard.suit;
        Card card = new Card(rank, suit);
        card.extraData = 1;
        seat.players.addCard(card);
        boolean valid = ((TileHand) seat.players).checkWin();
        seat.players.remove(card);

        return valid;
    }

    private void highlightCards(int seat, int value) {
        // Colours and z-order are reset only when the highlighted seat or group changes. Each card
        // goes back to the row's index plus its position.
        if (this.selectedSeat != seat || this.selectedValue != value) {
            for (int s = 0; s < 4; s++) {
                if (!seatManager.isEmpty(s)) {
                    List tokens = ((GameState) seatManager).getSeat(s).bottomRow;
                    for (int c = 0; c < tokens.size(); c++) {
                        // reset all item to default color
                        ((Draggable) tokens.get(c)).a(1.0f, 1.0f, 1.0f);
                        ((Draggable) tokens.get(c)).m(((GameState) seatManager).getSeat(s).bottomRow.index + c);
                    }
                }
            }
        }

        // Stored even when unchanged, so the next call only resets colours if the seat or group
        // differs.
        this.selectedSeat = seat;
        this.selectedValue = value;

        // Matching group sprites in the chosen seat are changed and T() is called at once;
        // clearing instead posts TableRefreshTask to the engine.
        if (seat != -1) {
            List tokens = ((GameState) seatManager).getSeat(seat).bottomRow;
            for (int j = 0; j < tokens.size(); j++) {
                if (((Draggable) tokens.get(j)).group == value) {
                    ((Draggable) tokens.get(j)).a(0.5f, 1.0f, 1.0f);
                    ((Draggable) tokens.get(j)).m(9998);
                }
            }

            T();
        }
        else {
            GameTextures.engine.a(new TableRefreshTask(this));
        }
    }

    // Touch handler for card sprites.
    @Override
    public final boolean onTouch(Draggable token, org.anddev.andengine.e.a.a_2 event) {
        // Returns false only before loading or without a local seat; from here on every event
        // returns true.
        if (!loaded || getMySeat3() == null) {
            return false;
        }

        boolean consumed = false;
        switch (event.e()) {
        case 0: // down
            // The first press with getPlayerCount() 3 switches the table to interactive mode once,
            // clearing the holder's selection.
            if (getPlayerCount() == 3 && isAllReady() && !this.interactive) {
                this.interactive = true;
                cardHolder.clearSelection();
                cardHolder.showFar();
            }

            this.selectedSeat = -1;
            break;

        case 1: // up
            boolean seen = false;
            // A release over a highlighted group sends the card to that group if it fits;
            // otherwise the highlight is cleared.
            if (this.selectedSeat >= 0 && isAllReady() && ((GameState) seatManager).canDiscard(token.rank, token.suit)) {
                if (((GameState) seatManager).canPlayAt(token.rank, token.suit, this.selectedSeat, this.selectedValue)) {
                    PacketFactory.requestItemPair(new Card(token.rank, token.suit), this.selectedSeat, this.selectedValue);
                    seen = true;
                }
                else {
                    highlightCards(-1, 0);
                }
            }
            else {
                highlightCards(-1, 0);
            }

            if (!seen) {
                // A release inside the central rectangle discards the card, for example x from 300
                // to 440 on an 800-wide screen and y from 140 to 280. Otherwise the card returns
                // to the hand.
                if (isAllReady() && ClientUtils.isInsideRect(token.O(), token.P(), GameTextures.screenWidth / 2 - 100, 140f, GameTextures.screenWidth / 2 + 40,
                        280f) && ((GameState) seatManager).canDiscard(token.rank, token.suit)) {
                    PacketFactory.requestItem(new Card(token.rank, token.suit));
                    consumed = true;
                }
                else if (!consumed) {
                    getMySeat3().cardGroup.dropCard(token);
                }
            }
            break;

        case 2: // move
            // While the state is 3, the pointer is hit-tested against every bottom-row sprite of
            // occupied seats. The last hit wins, and no hit clears the highlight with seat -1.
            if (isAllReady() && ((GameState) seatManager).getState() == 3) {
                int hitGroup = 0;
                int hitSeat = -1;

                for (int s = 0; s < 4; s++) {
                    if (!seatManager.isEmpty(s)) {
                        List tokens = ((GameState) seatManager).getSeat(s).bottomRow;
                        for (int c = 0; c < tokens.size(); c++) {
                            float left = ((Draggable) tokens.get(c)).O();
                            float top = ((Draggable) tokens.get(c)).P();
                            float right = ((Draggable) tokens.get(c)).O() + ((Draggable) tokens.get(c)).h();
                            float bottom = ((Draggable) tokens.get(c)).P() + ((Draggable) tokens.get(c)).i();
                            if (ClientUtils.isInsideRect(event.b(), event.c(), left, top, right, bottom)) {
                                hitGroup = ((Draggable) tokens.get(c)).group;
                                hitSeat = s;
                            }
                        }
                    }
                }

                highlightCards(hitSeat, hitGroup);
            }

            // The other local cards are shifted around the dragged one in any state.
            getMySeat3().cardGroup.shiftOthers(token);
            break;

        default:
            break;
        }

        return true;
    }

    /**
     * Only positive changes get a "+"; zero and negative values show as formatted, for example 500
     * gives "+500 $".
     */
    private void updateScoreLabels() {
        for (int s = 0; s < ((GameState) seatManager).getCapacity(); s++) {
            if (!((GameState) seatManager).isEmpty(s) && seatAt(s).isActive()) {
                String delta = ClientUtils.formatWithSeparators(seatAt(s).moneyChange) + " $";
                if (seatAt(s).moneyChange > 0) {
                    delta = "+" + delta;
                }

                seatAt(s).showName(delta);
            }
        }
    }
}
