/*
 * Holds the round data on top of ArrowSlots' four slots: the current turn, whether it is open, the
 * pass and action counters, the last two hands that played, the bao seat and the cards on the
 * table. GameTable changes it through the command methods as server messages arrive and reads it
 * back when drawing. Each settle method first calls resetSlots and then adds points to seats.
 * settleRound, settleScores and settleLoser take Math.max of the penalty and the negated score so
 * that a loss never exceeds what the seat holds, and they credit the receiver 95% of it.
 */
package archer.client.game.table;

import app.game.table.ArrowSlots;

import archer.client.model.GameContext;
import archer.common.Card;
import archer.common.CardCombination;
import archer.common.ScoreCalculator;

/**
 * Round state of the card table: turns, played cards and point
 * settlement.
 * 
 * Separates game data from UI presentation (SmallGameTable).
 */
public final class GameTableState extends ArrowSlots {
	// GAME RELATED PROPERTIES
	// Current turn status (Changes when any player takes action)
	protected boolean turnOpen;
	/**
	 * Counts passes since the last resetTurnState and is compared with activeCount - 1.
	 */
	protected int turnCount;
	/**
	 * previousHand and currentHand are the last two seats that played; settleRound charges one and
	 * pays the other.
	 */
	protected PlayerSeat previousHand;
	protected PlayerSeat currentHand;
	/**
	 * Counts the bao decisions made so far in the round.
	 */
	protected int actionCount;
	/**
	 * Set to -1 when no seat has declared bao.
	 */
	protected int activeSeat;
	// Cards related
	protected CardCombination playedCards;
	/**
	 * The cards offered for reselection, replaced by each getPendingCards call.
	 */
	protected CardCombination pendingCards;

	@Override
	public final PlayerSeat getSlot(final int index) {
		return this.getHand(index);
	}

	@Override
	public final PlayerSeat getSelected() {
		return this.getOwnHand();
	}

	public GameTableState() {
		// The table has four slots.
		super(4);
	}

	@Override
	public final void reset() {
		// Resets all internal flags
		this.currentIndex = 0;
		this.actionCount = 0;
		this.activeSeat = -1;
		this.state = 1;
	}

	// DISPATCH methods

	public final boolean isTurnOpen() {
		return this.turnOpen;
	}

	@Override
	protected final PlayerSeat createSlot(final GameContext gameContext) {
		return new PlayerSeat(gameContext);
	}

	// COMMAND methods

	public final void resetTurnState() {
		this.turnOpen = true;
		this.turnCount = 0;
		this.previousHand = null;
		this.currentHand = null;
	}

	/**
	 * Every active seat starts with a status of 10, meaning ten cards left.
	 */
	public final void setCurrentTurn(final int playerID) {
		this.currentIndex = playerID;
		for (int i = 0; i < this.capacity; i++)
			if (this.slots[i] != null && this.slots[i].isActive())
				this.getHand(i).setStatus(10);
	}

	public final void recordAction(final int playerID, final boolean bao) {
		this.actionCount++;
		if (bao) {
			this.activeSeat = playerID;
			this.currentIndex = playerID;
		}
	}

	public final boolean isActionLimitReached() {
		// For example, with activeCount 4 the limit is reached on the fourth action.
		return this.actionCount >= this.activeCount;
	}

	public final boolean isLastTurn() {
		return this.turnCount >= this.activeCount - 1;
	}

	public final void incrementTurnCount() {
		this.turnCount++;
	}

	// NORMAL methods

	public final boolean setPlayedCards(final CardCombination play) {
		// Cards are removed from the own hand's list only when the user is the current player.
		if (this.isCurrentSelected()) {
			// Remove the played cards from the user's hand
			final PlayerSeat hand = this.getOwnHand();
			for (final Card card : play) {
				final Card remove = hand.players.findCard(
						card.rank, card.suit);
				hand.players.remove(remove);
			}
		}
		this.turnOpen = false;
		this.playedCards = play;
		this.pendingCards = this.playedCards;
		// Store the previous and current hand
		final PlayerSeat hand = this.getActiveHand();
		this.previousHand = this.currentHand;
		this.currentHand = hand;
		// Status drops by the number of cards played, so 10 - 3 leaves 7.
		this.getActiveHand().setStatus(
				this.getActiveHand().getStatus() - play.size());
		return this.getActiveHand().isStatusNone() ? true
				: this.activeSeat != -1
						&& this.currentIndex != this.activeSeat;
	}

	// POINT BONUS FUNCTION ----------------

	public final boolean settleRound() {
		// For example, if penaltyByB gives -500 and the previous hand holds 300, delta is -300 and
		// the current hand gains (int)(300 * 0.95) = 285.
		this.resetSlots();
		if (this.previousHand != null && this.playedCards.isFourOfAKind()) {
			final int delta = Math.max(ScoreCalculator.penaltyByB(this
					.getMode()), -this.previousHand.getScore());
			this.previousHand.addScore(delta);
			this.currentHand.addScore((int) (-delta * 0.95F));
			return true;
		}
		return false;
	}

	public final void settleScores(final PlayerSeat winner,
			final PlayerSeat bai) {
		this.resetSlots();
		int delta = 0;
		for (int j = 0; j < this.capacity; j++)
			if (this.getHand(j) != null && this.getHand(j).isActive()
					&& this.getHand(j) != winner) {
				// With a bao seat every loser pays penaltyByA. Otherwise a full hand of 10 pays
				// penaltyByC, other hands pay penaltyProduct by size, and a non-empty hand of only
				// twos pays penaltyByD instead.
				int extra;
				if (this.activeSeat != -1) {
					this.getHand(j);
					extra = ScoreCalculator.penaltyByA(this.getMode());
				} else {
					final PlayerSeat hand = this.getHand(j);
					final int mode = this.getMode();
					if (hand.players.size() == 10) {
						extra = ScoreCalculator.penaltyByC(mode);
					} else {
						extra = ScoreCalculator.penaltyProduct(mode,
								hand.players.size());
					}
					// Only twos left in a non-empty hand
					boolean onlyTwos = hand.players.size() != 0;
					for (final Card card : hand.players) {
						if (card.rank != 2) {
							onlyTwos = false;
							break;
						}
					}
					if (onlyTwos) {
						extra = ScoreCalculator.penaltyByD(mode);
					}
				}
				int d;
				// When bai is non-null it pays for every loser, and each charge is capped by its
				// shrinking score.
				if (bai != null) {
					d = Math.max(extra, -bai.getScore());
					bai.addScore(d);
				} else {
					d = Math.max(extra, -this.getHand(j).getScore());
					this.getHand(j).addScore(d);
				}
				delta -= d;
			}
		winner.addScore((int) (delta * 0.95F));
	}

	// Reward for finishing with a two.
	public final void settleBonus(final PlayerSeat seat) {
		this.resetSlots();
		int delta = 0;
		// The bonus applies only when the first played card is a two. delta sums ten minus the
		// cards left per opponent; opponents holding 7 and 4 cards give 3 + 6 = 9.
		if (((Card) this.playedCards.get(0)).rank == 2)
			for (int j = 0; j < this.capacity; j++)
				if (this.getHand(j) != null && this.getHand(j).isActive()
						&& this.getHand(j) != seat)
					delta += 10 - this.getHand(j).players.size();
		if (delta != 0) {
			// The multiplier uses integer division, so a seat score of 20 and a delta of 9 give
			// min(mode, 2).
			int mulfactor = Math.min(this.getMode(), seat.getScore() / delta);
			for (int j = 0; j < this.capacity; j++)
				if (this.getHand(j) != null && this.getHand(j).isActive()
						&& this.getHand(j) != seat) {
					final int loser = ScoreCalculator.applyCommission(
							mulfactor, 10 - this.getHand(j).players.size());
					this.getHand(j).addScore(loser);
				}
			seat.addScore(ScoreCalculator.penaltyPairProduct(mulfactor, delta));
		}
	}

	public final void settleLoser(final PlayerSeat seat) {
		this.resetSlots();
		final int delta = Math.max(ScoreCalculator.penaltyByAChain(this
				.getMode(), this.activeCount), -this.getHand(this.activeSeat)
				.getScore());
		this.getHand(this.activeSeat).addScore(delta);
		seat.addScore((int) (-delta * 0.95F));
	}

	public final void applyPunishment(final int cheater, final int debt) {
		this.resetSlots();
		// For example, with debt 1000 and 4 active seats, the cheater pays 3000 and each other
		// seat that is still in the game receives 950.
		final int origin = -debt * (this.activeCount - 1);
		final int target = (int) (debt * 0.95F);
		this.slots[cheater].addScore(origin);
		for (int i = 0; i < this.capacity; i++) {
			if (this.slots[i] != null && this.slots[i].isActive()
					&& i != cheater) {
				this.slots[i].addScore(target);
			}
		}
	}

	// UTILITY functions

	public final CardCombination getPendingCards() {
		this.pendingCards = ((CardCombination) this.getOwnHand().players)
				.findResponse(this.pendingCards);
		return this.pendingCards;
	}

	public final boolean canPlay(final CardCombination cards) {
		if (this.isTurnOpen()) {
			// An open turn accepts any combination with a non-zero combo type; otherwise the cards
			// must beat the played cards.
			return cards.getComboType() != 0;
		}
		return cards.beats(this.playedCards);
	}

	public final PlayerSeat getOwnHand() {
		final app.game.table.PlayerSeat slot = super.getSelected();
		return slot == null ? null : (PlayerSeat) slot;
	}

	public final PlayerSeat getActiveHand() {
		return (PlayerSeat) super.getCurrent();
	}

	public final PlayerSeat getHand(final int index) {
		return (PlayerSeat) this.slots[index];
	}
}
