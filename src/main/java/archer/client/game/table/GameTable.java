/*
 * Runs the client side of one card round. Server messages are parsed into the GameTableState held
 * in seatManager, card sprites move between the seats' hands and a shared table layout, and score
 * changes are shown as seat labels. handleMessage restores a round already in progress,
 * startCountdown deals the user's cards, onTurnAction records each seat's bao choice, playCards
 * applies each play or pass, and readGameState or onPunished settle the points. Every one of these
 * casts seatManager to GameTableState, so the constructor must install that state before any
 * message arrives. The round phase is set through setState (2, 3, 4, then 100), and 100 stops all
 * game actions.
 */
package archer.client.game.table;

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
import archer.common.CardCombination;
import archer.common.CardList;
import archer.common.ScoreCalculator;

import talmelin.gamehd.GameTableActivity;

import gamebai.phom.tienlen.xito.R;

import org.game.net.data.GameRequestImpl;

/**
 * The card table scene: reads the server's messages, lays out the cards and
 * handles the user's actions.
 * 
 * The round state is kept in {@link GameTableState}.
 */
public final class GameTable extends SmallGameTable implements OnTouchListener {
	// GUI related properties
	private CardLayout tableLayout = new CardLayout();

	@Override
	public final PlayerSeat getSeat(final int index) {
		// Seat indexes are slot indexes of GameTableState, resolved through releaseSeat.
		return this.releaseSeat(index);
	}

	@Override
	public final PlayerSeat getMySeat() {
		return this.getOwnHand();
	}

	// CONSTRUCTOR

	public GameTable(final GameTableActivity activity) {
		super(activity);
		// The slot where the played cards are shown
		this.tableLayout.index = 160;
		// The played cards are centred horizontally at height 240 and spread 20 apart along x
		// only, so they form one row.
		this.tableLayout.spawnX = GameTextures.screenWidth / 2;
		this.tableLayout.spawnY = 240.0F;
		this.tableLayout.spacingX = 20.0F;
		this.tableLayout.spacingY = 0.0F;
		// Linking the layout to this scene lets sprites inserted later be drawn on the table.
		this.tableLayout.setScene(this);

		// Game state delegation
		this.seatManager = new GameTableState();
	}

	// UTILITY FUNCTIONS
	@Override
	protected final int getMaxPlayers() {
		// SmallGameTable reads this as the maximum number of players; the round state itself is
		// built with four slots.
		return 5;
	}

	@Override
	public final int getLeavePenalty() {
		// The leave penalty depends on both the round mode and the number of active seats.
		return ScoreCalculator.bonusChain(((GameTableState) this.seatManager)
				.getMode(), ((GameTableState) this.seatManager).getActiveCount());
	}
	// DISPATCH queries
	
	public final boolean isTurnOpen() {
		return ((GameTableState) this.seatManager).isTurnOpen();
	}

	// MESSAGE HANDLING FUNCTIONS
	
	/**
	 * Handle a join message from server.
	 * Delegates seat management to parent, reads the round state.
	 */
	@Override
	public final boolean handleMessage(final GameRequestImpl response) {
		// The parent handles the seat bookkeeping first. The round snapshot is read only when the
		// parent accepts the message and the state is not yet active. The byte order is fixed:
		// current index, turn-open flag, turn count, action count, previous hand, current hand,
		// bao seat, played cards, then per-seat records. Reading fields in another order shifts
		// every later field.
		if (super.handleMessage(response)) {
			// Read the round state from the message
			if (!this.seatManager.isActive()) {
				((GameTableState) this.seatManager).currentIndex = response.readByte();
				((GameTableState) this.seatManager).turnOpen = response.readByte() == 1;
				((GameTableState) this.seatManager).turnCount = response.readByte();
				((GameTableState) this.seatManager).actionCount = response.readByte();
				// A slot byte of -1 stands for no hand, so previousHand and currentHand stay null
				// until someone plays.
				byte index = response.readByte();
				((GameTableState) this.seatManager).previousHand = index == -1 ? null
						: ((GameTableState) this.seatManager).getHand(index);
				index = response.readByte();
				((GameTableState) this.seatManager).currentHand = index == -1 ? null
						: ((GameTableState) this.seatManager).getHand(index);
				((GameTableState) this.seatManager).activeSeat = response.readByte();
				// When activeSeat is -1 no seat has declared bao; otherwise that seat shows the
				// bao message again.
				if (((GameTableState) this.seatManager).activeSeat != -1)
					this.releaseSeat(((GameTableState) this.seatManager).activeSeat)
							.showBaoMessage(true);
				((GameTableState) this.seatManager).playedCards = new CardCombination();
				// The cards come as a count byte followed by that many encoded card bytes.
				final byte cardCount = response.readByte();
				for (int i = 0; i < cardCount; i++) {
					((GameTableState) this.seatManager).playedCards.add(Card
							.decode(response.readByte()));
				}
				((GameTableState) this.seatManager).pendingCards = ((GameTableState) this.seatManager).playedCards;

				// Per-seat records run until the message ends. Each record holds the index, the
				// cards-left status and a marker flag. Only the user's own seat also carries a
				// card count and its cards, so that record is longer than the others.
				while (response.hasMore()) {
					index = response.readByte();
					releaseSeat(index).setStatus(response.readByte());
					// Status is the number of cards left, so exactly one card left raises the
					// one-card alert.
					if (releaseSeat(index).getStatus() == 1)
						releaseSeat(index).showOneCardAlert();
					// A flag of 1 shows the pass marker; any other value hides it.
					if (response.readByte() == 1)
						releaseSeat(index).showMarker();
					else
						releaseSeat(index).hideMarker();

					// Own hand
					if (index == ((GameTableState) this.seatManager).getSelectedIndex()) {
						// The user's cards are set, given texture 1 and arranged before setupHand
						// turns the hand interactive with this table as the touch listener.
						final CardCombination pc = new CardCombination();
						final byte c = response.readByte();
						for (int i = 0; i < c; i++) {
							pc.add(Card.decode(response.readByte()));
						}
						((GameTableState) this.seatManager).getOwnHand()
								.setCards(pc);
						this.seatSprites[0].a_(20.0F, this.seatSprites[0].P());
						((GameTableState) this.seatManager).getOwnHand().cardGroup
								.setTextureIndex(1);
						((GameTableState) this.seatManager).getOwnHand().cardGroup
								.arrangeAndWait();
						((GameTableState) this.seatManager).getOwnHand().setupHand(
								this);
					}
				}

				// Render the last played cards
				final int current = ((GameTableState) this.seatManager).currentIndex;
				// Each restored card is spawned at the current player's hand position offset by
				// (-37, -52). For example, a hand spawning at (400, 370) starts its sprites at
				// (363, 318). The cards are then appended to the table layout.
				for (final Card c : ((GameTableState) this.seatManager).playedCards) {
					final Draggable sprite = new Draggable(c.rank,
							c.suit,
							((GameTableState) this.seatManager).getHand(current).cardGroup.spawnX - 37.0F,
							((GameTableState) this.seatManager).getHand(current).cardGroup.spawnY - 52.0F);
					this.tableLayout.insertCard(this.tableLayout.size(), sprite);
				}
				this.tableLayout.arrangeAndWait();
				this.showWaitMessage();
			}
			// The round info is refreshed even when the snapshot was skipped because the state was
			// already active.
			this.activity.showRoundInfo();
			return true;
		}
		// The message was rejected by the parent, so nothing was read here.
		return false;
	}

	// Seat Chart functions

	private PlayerSeat releaseSeat(final int index) {
		return ((GameTableState) this.seatManager).getHand(index);
	}

	public final PlayerSeat getOwnHand() {
		return ((GameTableState) this.seatManager).getOwnHand();
	}

	private PlayerSeat getActiveHand() {
		return ((GameTableState) this.seatManager).getActiveHand();
	}

	/**
	 * Clears the pass markers of occupied active seats, shows the point changes, and then reopens
	 * the turn. showPointChanges must run before resetTurnState, because settleRound reads
	 * previousHand and currentHand, which resetTurnState sets back to null.
	 */
	private void resetRound() {
		// Hide the seats' pass markers
		for (int i = 0; i < ((GameTableState) this.seatManager).getCapacity(); i++)
			if (!((GameTableState) this.seatManager).isEmpty(i)
					&& releaseSeat(i).isActive())
				releaseSeat(i).hideMarker();
		this.showPointChanges();
		((GameTableState) this.seatManager).resetTurnState();
	}

	/**
	 * Settles a four-of-a-kind first, then labels each active seat with its moneyChange. Losers
	 * get the alert_be_slast prefix and winners get alert_slash with a plus sign. A seat with zero
	 * change keeps its label. For example, -1500 shows as the prefix, a newline, the formatted
	 * -1500 and " $".
	 */
	private void showPointChanges() {
		((GameTableState) this.seatManager).settleRound();
		for (int i = 0; i < ((GameTableState) this.seatManager).getCapacity(); i++) {
			if (!((GameTableState) this.seatManager).isEmpty(i)
					&& releaseSeat(i).isActive()) {
				if (releaseSeat(i).moneyChange < 0) {
					releaseSeat(i)
							.showName(
									ClientUtils
											.getResourceString(
													GameTextures.mainActivity,
													R.string.alert_be_slast)
											+ "\n"
											+ ClientUtils
													.formatWithSeparators(releaseSeat(i).moneyChange)
											+ " $");
				} else if (releaseSeat(i).moneyChange > 0) {
					releaseSeat(i).showName(
							ClientUtils.getResourceString(
									GameTextures.mainActivity,
									R.string.alert_slash)
									+ "\n+"
									+ ClientUtils
											.formatWithSeparators(releaseSeat(i).moneyChange)
									+ " $");
				}
			}
		}
	}

	// COMMAND functions

	@Override
	public final boolean startCountdown(final int playerID,
			final CardList initialCards) {
		// When the parent refuses to start, the table is left as it was.
		if (!super.startCountdown(playerID, initialCards))
			return false;
		// Start the round
		this.resetRound();
		((GameTableState) this.seatManager).setCurrentTurn(playerID);
		// setCurrentTurn has already put every active seat at a status of 10. The dealt cards now
		// fill the user's own hand.
		final PlayerSeat hand = this.getOwnHand();
		hand.setCards(initialCards);
		hand.cardGroup.setTextureIndex(1);
		hand.cardGroup.arrangeAndWait();
		// Set up drag and drop
		this.getOwnHand().setupHand(this);
		this.getOwnHand().startHealthBar(30.0F);

		// Both the user's health bar and the countdown are started with 30.
		this.cardGroup.start(30);

		((GameTableState) this.seatManager).setState(2);
		this.activity.showRoundInfo();

		return true;
	}

	// Send Option to server
	public static void sendOption(final boolean accept) {
		// The answer is a single byte, 1 to accept and 0 to refuse, sent as message type -38
		// through the GameClient instance.
		final org.network.core.data.GameRequest<org.apache.mina.core.buffer.IoBuffer> response = new GameRequestImpl();
		response.write(accept ? (byte) 1 : (byte) 0);
		final org.game.net.message.GameMessage out = org.network.core.message.MessageSender.build(response, -38);
		org.network.core.client.GameClient.getInstance().send(out);
	}

	// NORMAL functions
	public final boolean onTurnAction(final int playerID, boolean bao) {
		// With a player count of 1 or 100, the action only triggers requestSimple and returns
		// false without touching the round state.
		boolean result = this.getPlayerCount() == 1
				|| this.getPlayerCount() == 100;
		if (result) {
			PacketFactory.requestSimple();
			return false;
		}
		// The seats and the card selection are cleared when the user acts or when any seat
		// declares bao.
		if (playerID == ((GameTableState) this.seatManager).getSelectedIndex()
				|| bao) {
			this.clearSeats();
			this.cardHolder.clearSelection();
		}
		if (playerID == ((GameTableState) this.seatManager).getSelectedIndex()) {
			((GameTableState) this.seatManager).setState(3);
		}
		((GameTableState) this.seatManager).recordAction(playerID, bao);
		// The acting seat shows either the bao message or the message for declining it.
		this.releaseSeat(playerID).showBaoMessage(bao);
		// The phase ends on a bao, or once the action count reaches the active count. For example,
		// with 4 active seats, the fourth action without bao ends it. All other seats' messages
		// are then hidden except the bao seat's, the state moves to 4 and the countdown stops.
		if ((bao || ((GameTableState) this.seatManager).isActionLimitReached())) {
			// Clear the messages of all other seats
			for (int i = 0; i < ((GameTableState) this.seatManager).getCapacity(); i++) {
				if (releaseSeat(i) != null && releaseSeat(i).isActive()
						&& i != ((GameTableState) this.seatManager).activeSeat) {
					releaseSeat(i).hideMessage();
				}
			}
			((GameTableState) this.seatManager).setState(4);
			this.showWaitMessage();
			this.cardGroup.stop();
		}
		this.activity.showRoundInfo();
		return true;
	}

	// Passing sends an empty combination
	public static void sendEmptyPlay() {
		// playCards treats a combination of size 0 as a pass.
		PacketFactory.requestItemCollection(new CardCombination());
	}

	/**
	 * Collects the selected sprites as cards and sends them only when canPlay accepts them. On an
	 * open turn the cards must form a non-zero combo type; otherwise they must beat the cards on
	 * the table. An empty selection shows a message instead.
	 */
	public final void submitSelectedCards() {
		final PlayerSeat hand = this.getOwnHand();
		final CardCombination selected = new CardCombination();
		for (final Draggable card : hand.cardGroup) {
			if (card.selected) {
				selected.addCard(new Card(card.rank, card.suit));
			}
		}
		if (selected.size() == 0) {
			MessageUtils.showMessage(GameTextures.mainActivity,
					R.string.msg_not_choose_card);
		} else if (((GameTableState) this.seatManager).canPlay(selected)) {
			PacketFactory.requestItemCollection(selected);
		} else {
			MessageUtils.showMessage(GameTextures.mainActivity,
					R.string.msg_invalid_choose_card);
		}
	}

	/**
	 * getPendingCards also replaces the stored pending cards with the own hand's findResponse
	 * result.
	 */
	public final void restoreSelection() {
		final CardList pending = ((GameTableState) this.seatManager)
				.getPendingCards();
		final PlayerSeat hand = ((GameTableState) this.seatManager)
				.getOwnHand();
		// Mark as unselected
		for (int i = 0; i < hand.cardGroup.size(); i++)
			hand.cardGroup.get(i).setSelected(false);
		// Mark selected
		for (final Card c : pending) {
			// Matching is by rank and suit. A pending card that is not in the hand selects
			// nothing.
			for (int i = 0; i < hand.cardGroup.size(); i++)
				if (((Draggable) hand.cardGroup.get(i)).rank == c.rank
						&& ((Draggable) hand.cardGroup.get(i)).suit == c.suit)
					hand.cardGroup.get(i).setSelected(true);
		}
	}

	// Reveals the other hands and settles the round
	public final void readGameState(final GameRequestImpl response) {
		// The rest of the message is a turn byte followed by per-seat records of index, count and
		// cards.
		super.onPause();
		final byte turn = response.readByte();
		while (response.hasMore()) {
			final byte index = response.readByte();
			final byte nCard = response.readByte();
			final CardCombination seat = new CardCombination();
			for (int i = 0; i < nCard; i++) {
				seat.add(Card.decode(response.readByte()));
			}
			// The user's own cards are still read, which keeps the read position aligned, but they
			// are not applied because that hand is already shown.
			if (index != ((GameTableState) this.seatManager).getSelectedIndex()) {
				this.releaseSeat(index).players = seat;
				// Add the cards to the hand.
				for (final Card c : seat) {
					this.releaseSeat(index).cardGroup.addArrow(c.rank,
							c.suit);
				}
				this.releaseSeat(index).cardGroup.onChanged();
			}
		}
		// This settles any four-of-a-kind first, before the final scores.
		this.showPointChanges();
		// An active hand with no cards left has won. settleScores then charges the other seats, or
		// the seat named by turn pays for all of them when turn is not -1, and settleBonus adds
		// the reward for finishing with a two. Avatar 13 marks a win while a bao seat exists, and
		// avatar 10 marks a win without one. Otherwise the bao seat is charged through settleLoser
		// and gets avatar 12.
		if (this.getActiveHand().isStatusNone()) {
			final PlayerSeat seat = turn == -1 ? null : this.releaseSeat(turn);
			final PlayerSeat dest = this.getActiveHand();
			((GameTableState) this.seatManager).settleScores(dest, seat);
			this.showScoreLabels("", "");
			((GameTableState) this.seatManager).settleBonus(dest);
			this.showScoreLabels(ClientUtils.getResourceString(
					GameTextures.mainActivity, R.string.alert_thoi), "");
			if (((GameTableState) this.seatManager).activeSeat != -1)
				this.getActiveHand().sendActionThirteen();
			else
				this.getActiveHand().sendActionTen();
		} else {
			final PlayerSeat dest = this.getActiveHand();
			((GameTableState) this.seatManager).settleLoser(dest);
			this.showScoreLabels("", "");
			this.releaseSeat(((GameTableState) this.seatManager).activeSeat)
					.sendActionTwelve();
		}
		// The countdown is cancelled before the state is locked at 100.
		this.cancelCountdown();
		// Game state 100 : Not accepting any game actions
		((GameTableState) this.seatManager).setState(100);
		this.activity.showRoundInfo();
	}

	/**
	 * Unless a prefix is the "" literal, it sits on its own line above the amount. Losers get bod
	 * and winners get bai plus a sign.
	 */
	private void showScoreLabels(final String bod, final String bai) {
		final String loserHead = (bod != "") ? bod + "\n" : "";
		final String winnerHead = (bai != "") ? bai + "\n" : "";
		for (int i = 0; i < ((GameTableState) this.seatManager).getCapacity(); i++) {
			if (!((GameTableState) this.seatManager).isEmpty(i)
					&& releaseSeat(i).isActive()) {
				if (releaseSeat(i).moneyChange < 0) {
					releaseSeat(i).showName(loserHead
							+ ClientUtils
									.formatWithSeparators(releaseSeat(i).moneyChange)
							+ " $");
				} else if (releaseSeat(i).moneyChange > 0) {
					releaseSeat(i).showName(winnerHead
							+ "+"
							+ ClientUtils
									.formatWithSeparators(releaseSeat(i).moneyChange)
							+ " $");
				}
			}
		}
	}

	// PUNISHMENT
	// [Player ID] the punished seat
	// [Points] the amount to take
	public final void onPunished(final int cheater, final int debt) {
		// The cheater pays debt once per other active seat, and each other active seat receives
		// 95% of debt. The user's hand is then locked: no auto-arrange, no toggling and not all
		// cards shown.
		this.clearSeats();
		((GameTableState) this.seatManager).applyPunishment(cheater, debt);
		this.showScoreLabels(ClientUtils.getResourceString(
				GameTextures.mainActivity, R.string.alert_punish), "");
		// Lock the user's hand
		final PlayerSeat hand = ((GameTableState) this.seatManager)
				.getOwnHand();
		hand.cardGroup.setAutoArrange(false);
		hand.cardGroup.setToggleable(false);
		hand.cardGroup.setShowAll(false);
		this.cancelCountdown();
		// Game state 100 : Not accepting any game actions
		((GameTableState) this.seatManager).setState(100);
		this.activity.showRoundInfo();
	}

	// Moves the turn to the next seat that has not passed
	private void advanceTurn() {
		// Moves the current seat forward until it reaches a seat whose pass marker is not shown.
		// The count check comes before the marker check, so the loop stops after eleven advances
		// having inspected ten seats. Round info is refreshed only when no seat was found.
		boolean advanced = false;
		int count = 0;
		while (true) {
			((GameTableState) this.seatManager).advance();
			if (++count > 10) {
				break;
			}
			if (((GameTableState) this.seatManager).getActiveHand()
					.isShown() == false) {
				advanced = true;
				break;
			}
		}
		if (advanced == false)
			this.activity.showRoundInfo();
	}

	/**
	 * Apply a played turn.
	 * 
	 * @param play the played cards, empty on pass
	 */
	public final boolean playCards(final CardCombination play) {
		// Any player count other than 4 is an error. When all players are ready, each played card
		// must also be found in the user's hand; a missing card sends requestSimple and rejects
		// the play.
		boolean err = this.getPlayerCount() != 4;
		// Check if the user played from his own hand
		if (!err && this.isAllReady()) {
			for (final Card c : play) {
				if (this.getOwnHand().players.findCard(c.rank, c.suit) == null) {
					err = true;
					break;
				}
			}
		}
		if (err) {
			PacketFactory.requestSimple();
			return false;
		}
		this.clearSeats();
		// Dragging stays disabled while the table updates and is enabled again just before
		// returning.
		if (this.isAllReady()) {
			this.resume();
			Draggable.enabled = false;
			Draggable.dragging = false;
		}
		boolean fighter = false;
		// A pass marks the active seat and counts the pass. Once turnCount reaches activeCount -
		// 1, resetRound settles and reopens the turn; with 4 active seats, that happens on the
		// pass that brings the count to 3. If the turn is then open, the table is cleared.
		if (play.size() == 0) {
			this.getActiveHand().showMarker(); // Mark the player as passed
			((GameTableState) this.seatManager).incrementTurnCount();
			this.advanceTurn();
			// Flush the table if turn has gone full round.
			if (((GameTableState) this.seatManager).isLastTurn())
				this.resetRound();
			if (this.isTurnOpen())
				this.clearPendingCards();
		} else {
			// Make sound if the card is four of a kind
			if (play.isFourOfAKind()) {
				SoundBank.laughSound.f();
			}
			// Add the card pic to the table.
			this.clearPendingCards();
			final int index = ((GameTableState) this.seatManager).currentIndex;
			// The user's own sprites are moved out of the hand into the table layout. Other seats
			// get new sprites spawned at their hand position offset by (-37, -52).
			if (index == ((GameTableState) this.seatManager).getSelectedIndex()) {
				// Move the card sprites from user's hand
				for (final Card c : play) {
					final Draggable sprite = ((GameTableState) this.seatManager)
							.getOwnHand().cardGroup.findAt((int) c.rank, (int) c.suit);
					this.b((org.anddev.andengine.d.c.e) sprite);
					((GameTableState) this.seatManager).getOwnHand().cardGroup
							.remove(sprite);
					this.tableLayout.insertCard(this.tableLayout.size(), sprite);
				}
				((GameTableState) this.seatManager).getOwnHand().cardGroup
						.onChanged();
			} else {
				for (final Card c : play) {
					final Draggable sprite = new Draggable(c.rank,
							c.suit,
							((GameTableState) this.seatManager).getHand(index).cardGroup.spawnX - 37.0F,
							((GameTableState) this.seatManager).getHand(index).cardGroup.spawnY - 52.0F);
					this.tableLayout.insertCard(this.tableLayout.size(), sprite);
				}
			}
			this.tableLayout.arrangeAndWait();
			// setPlayedCards returns true when the active hand is empty, or when a bao seat exists
			// and the current seat is not that seat. Only a false result raises the one-card
			// alert, advances the turn and shows the wait message.
			fighter = ((GameTableState) this.seatManager).setPlayedCards(play);
			if (fighter == false) {
				this.getActiveHand().showOneCardAlert();
				this.advanceTurn();
			}
		}
		if (!fighter)
			this.showWaitMessage();
		this.activity.showRoundInfo();
		Draggable.enabled = true;
		return true;
	}

	/**
	 * Dead sprites are scheduled for removal, then index 0 is removed until the layout is empty.
	 */
	private void clearPendingCards() {
		if (this.tableLayout.size() != 0) {
			this.tableLayout.scheduleRemoveDead();
			while (!this.tableLayout.isEmpty())
				this.tableLayout.remove(0);
		}
	}

	@Override
	public final boolean onTouch(final Draggable card,
			final org.anddev.andengine.e.a.a_2 event) {
		// Event code 0 is down, 1 is up and 2 is move. The first down after the round starts, with
		// 4 players all ready, turns interactive on once and resets the holder. Up drops the card
		// into the own hand and move shifts the other cards. Every event is consumed.
		switch (event.e()) {
		case 0: // down
			// First touch after the round has started
			if (!interactive
					&& this.getPlayerCount() == 4 && this.isAllReady()) {
				interactive = true;
				cardHolder.clearSelection();
				cardHolder.showFar();
			}
			break;
		case 1: // up
			((GameTableState) this.seatManager).getOwnHand().cardGroup
					.dropCard(card);
			break;
		case 2: // move
			((GameTableState) this.seatManager).getOwnHand().cardGroup
					.shiftOthers(card);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected final void onReset() {
		// A reset empties the played-cards layout.
		this.clearPendingCards();
	}
}
