/*
 * Runs a three-seat betting card table on screen. startRound posts the opening bets and deals the
 * current seat's hand and placeholders to the others. onCardsDealt adds community cards to cardRow
 * and moves the turn to a seat that passes isActive2. playRound reveals each seat's pair one timer
 * period apart, then calls showWinner and payWinners. handleMessage rebuilds the same state from a
 * request when the table state is not yet active, and all of these share the GameState kept in
 * seatManager.
 */
package archer.client.game3;

import app.game.table.BaseGameTable;
import app.game.table.BettingSeat;
import app.game.table.BettingTable;
import app.game.table.CardLayout;
import app.game.table.Draggable;
import app.game.table.GameTextures;

import archer.client.utils.ClientUtils;
import archer.client.utils.PacketFactory;
import archer.client.utils.SpriteFactory;
import archer.common.Card;
import archer.common.CardList;
import archer.common.Hand;

import talmelin.gamehd.GameTableActivity;

import gamebai.phom.tienlen.xito.R;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import org.game.net.data.GameRequestImpl;

public final class GameTable extends BaseGameTable {
	// hand-rank labels, indexed by the seat's hand classification
	public static final String alertLabels[] = {
			ClientUtils.getResourceString(GameTextures.mainActivity,
					R.string.alert_mauthau),
			ClientUtils.getResourceString(GameTextures.mainActivity,
					R.string.alert_doi),
			ClientUtils.getResourceString(GameTextures.mainActivity,
					R.string.alert_thu),
			ClientUtils.getResourceString(GameTextures.mainActivity,
					R.string.alert_samco),
			ClientUtils.getResourceString(GameTextures.mainActivity,
					R.string.alert_sanh),
			ClientUtils.getResourceString(GameTextures.mainActivity,
					R.string.alert_thung),
			ClientUtils.getResourceString(GameTextures.mainActivity,
					R.string.alert_culu),
			ClientUtils.getResourceString(GameTextures.mainActivity,
					R.string.alert_tuquy),
			ClientUtils.getResourceString(GameTextures.mainActivity,
					R.string.alert_thungphasanh) };
	/**
	 * Used as the row's horizontal spawn point, so community cards spawn at mid-screen.
	 */
	public final int halfWidth;
	/**
	 * cardY and cardSpacing repeat the 205 and 40 literals the constructor also writes into
	 * cardRow; changing one does not change the other.
	 */
	public final int cardY;
	public final int cardSpacing;
	private CardLayout cardRow;
	/** Counted down by DealTimerTask once every pair is shown. */
	LatchCallback loadCallback;
	/**
	 * Period in milliseconds between DealTimerTask runs in playRound.
	 */
	public final int timeoutMs;

	/** Empties the community row and sends the pot view back. */
	@Override
	protected final void onReset() {
		super.onReset();
		// The loop then empties the row whatever scheduleRemoveDead leaves behind.
		this.cardRow.scheduleRemoveDead();

		while (this.cardRow.size() > 0) {
			this.cardRow.remove(0);
		}

	}

	/**
	 * A row card is selected only if some card in the hand matches its rank/suit; with an empty
	 * hand every row card is deselected.
	 */
	public final void highlightCards(Hand cards) {
		// Each row card gets a fresh iterator over the hand, so the cost is row size times hand
		// size.
		Iterator rowIterator = this.cardRow.iterator();
		while (rowIterator.hasNext()) {
			Draggable draggable = (Draggable) rowIterator.next();
			Iterator cardIterator = cards.iterator();
			while (true) {
				if (!cardIterator.hasNext()) {
					draggable.setSelected(false);
					break;
				}
				if (((Card) cardIterator.next()).matches(
						draggable.rank, draggable.suit)) {
					draggable.setSelected(true);
					break;
				}
			}
		}
	}

	/**
	 * Returns the seat manager cast to GameState, the type the constructor installs; the other
	 * methods reach betting state through it.
	 */
	public final GameState isBettingPhase() {
		return (GameState) this.seatManager;
	}

	public final PlayerSeat ensureTurnReady() {
		return isBettingPhase().getCurrentSeat();
	}

	private PlayerSeat getDealerSeat() {
		return isBettingPhase().getLeadSeat();
	}

	public final void playRound(int[] seats, CardList cards) {
		// Blocks the calling thread until every pair is revealed; the latch is released from
		// GameTextures.timer's thread, so this must not run on that thread.
		super.onPause();
		clearSeats();
		if (cards.size() > 0) {
			int firstSeat = seats[0];
			// move the first seat's pair to the end so it is revealed last
			for (int k = 0; k < cards.size() / 2; k++) {
				// Example: cards [a0,b0,a1,b1,a2,b2] with extraData 0, 1, 2 and seats[0] = 1
				// become [a0,b0,a2,b2,a1,b1]; only the first match moves, and no match keeps the
				// order.
				if (((Card) cards.get(k * 2)).extraData == firstSeat) {
					Card c1 = (Card) cards.get(k * 2);
					Card c2 = (Card) cards.get(k * 2 + 1);
					cards.remove(c1);
					cards.remove(c2);
					cards.add(c1);
					cards.add(c2);
					break;
				}
			}
			// One count, released through LatchCallback when DealTimerTask runs out of pairs.
			CountDownLatch latch = new CountDownLatch(1);
			this.loadCallback = new LatchCallback(this, latch);
			DealTimerTask dealTask = new DealTimerTask(this, cards);
			// With three pairs, runs at 0, 1000 and 2000 ms reveal them and the run at 3000 ms
			// cancels the task and releases the latch.
			GameTextures.timer.scheduleAtFixedRate(dealTask, 0L,
					this.timeoutMs);
			try {
				latch.await();
			} catch (InterruptedException e) {
				// On interrupt the trace is printed and the method goes straight on to the winner
				// display.
				e.printStackTrace();
			}
		}
		// Reached directly when cards is empty, with no reveal.
		waitForLoad();
		showWinner(seats);
		payWinners(seats);
		resetSeats(seats);
		this.isBettingPhase().setState(100);
		this.activity.showRoundInfo();
	}

	private void resetSeats(int[] seats) {
		for (int i = 0; i < seats.length; i++) {
			this.getSeat2(seats[i]).attachLabels();
		}
	}

	public final boolean startRound(Hand hand, int startIndex) {
		boolean result = false;
		// When startCountdown refuses, nothing changes and false is returned.
		if (super.startCountdown(startIndex, hand)) {
			// Opening limits scale with the mode: mode 10 gives roundMaxBet 20 and pot 30.
			isBettingPhase().roundMaxBet = (2 * isBettingPhase().getMode());
			isBettingPhase().pot = (3 * isBettingPhase().getMode());
			// currentIndex2 keeps the start index so onCardsDealt can restart the turn order from
			// it.
			isBettingPhase().currentIndex2 = startIndex;
			isBettingPhase().currentIndex = startIndex;
			isBettingPhase().clearSeatSelection();
			// placeBet goes to getDealerSeat before and after the first advance, with one then two
			// times the table money; raiserIndex then records the index reached.
			getDealerSeat().placeBet(getTableMoney());
			isBettingPhase().advance();
			getDealerSeat().placeBet(2 * getTableMoney());
			isBettingPhase().raiserIndex = isBettingPhase().currentIndex;
			isBettingPhase().advance();
			ensureTurnReady().setCards((CardList) hand);
			// Two identical placeholders built from (1, 1), the values showBackCards uses; the
			// same Hand object goes to every other seat.
			Hand backCards = new Hand();
			backCards.add(new Card((byte) 1, (byte) 1));
			backCards.add(new Card((byte) 1, (byte) 1));
			// Indices 0 to 5 are tried, skipping empty slots, seats in state 2 and the current
			// seat.
			for (int i = 0; i < 6; i++) {
				if ((isBettingPhase().getPlayerSeat(i) == null)
						|| (isBettingPhase().getPlayerSeat(i).state == 2)
						|| (isBettingPhase().getPlayerSeat(i) == ensureTurnReady()))
					continue;
				isBettingPhase().getPlayerSeat(i).setCards((CardList) backCards);
				isBettingPhase().getPlayerSeat(i).cardGroup.arrange();
			}
			ensureTurnReady().cardGroup.setTextureIndex(1);
			ensureTurnReady().cardGroup.arrangeAndWait();
			isBettingPhase().setPhase();
			focusMyCards();
			activity.showRoundInfo();
			result = true;
		}

		return result;
	}

	/**
	 * When isShowdownPhase is false, only PacketFactory.requestSimple is sent and false returned;
	 * otherwise the cards are both kept in playedCards and drawn at the end of cardRow.
	 */
	public final boolean onCardsDealt(CardList cards) {
		if (!isShowdownPhase()) {
			PacketFactory.requestSimple();
			return false;
		} else {
			GameState gameState = isBettingPhase();
			Iterator<Card> iterator = cards.iterator();
			while (iterator.hasNext()) {
				gameState.playedCards.add(iterator.next());
			}
			clearSeats();
			clearFinishedSeats();
			startTimer();
			iterator = cards.iterator();
			while (iterator.hasNext()) {
				Card card = (Card) iterator.next();
				Draggable draggable = new Draggable(card.rank,
						card.suit, SpriteFactory.columnOffset, 187.0F);
				this.cardRow.insertCard(this.cardRow.size(), draggable);
			}

			this.cardRow.arrangeAndWait();

			// Turn order restarts from the index saved in startRound, then advances past a missing
			// or inactive lead seat and until getLeadSeat().isActive2() is true.
			isBettingPhase().currentIndex = isBettingPhase().currentIndex2;
			if ((isBettingPhase().getLeadSeat() == null)
					|| (!isBettingPhase().getLeadSeat().isActive())) {
				isBettingPhase().advance();
			}
			while (!isBettingPhase().getLeadSeat().isActive2()) {
				isBettingPhase().advance();
			}

			isBettingPhase().raiserIndex = isBettingPhase().currentIndex;
			isBettingPhase().setPhase();
			this.focusMyCards();
			activity.showRoundInfo();
			showWaitMessage();
			return true;
		}
	}

	/**
	 * Sets fixed layout and timing values, installs a fresh GameState and builds an empty, locked
	 * community row with this table as its scene.
	 */
	public GameTable(GameTableActivity activity) {
		super(activity);
		this.halfWidth = (GameTextures.screenWidth / 2);
		this.cardY = 205;
		this.cardSpacing = 40;
		this.timeoutMs = 1000;

		this.seatManager = new GameState();
		this.cardRow = new CardLayout();
		this.cardRow.spawnX = this.halfWidth;
		this.cardRow.spawnY = 205.0F;
		this.cardRow.spacingX = 40.0F;
		// offsetX is minus half of spacingX.
		this.cardRow.offsetX = (-20.0F);
		this.cardRow.locked = true;
		this.cardRow.setScene(this);
	}

	@Override
	protected final int getMaxPlayers() {
		return 3;
	}

	public final BettingSeat getSeatAt(int index) {
		return getSeat2(index);
	}

	@Override
	public final BettingTable getTable() {
		return (GameState) this.seatManager;
	}

	@Override
	public final app.game.table.PlayerSeat getMySeat() {
		return ensureTurnReady();
	}

	/**
	 * GameTable, DealTimerTask and getSeatAt all reach seats by index through this.
	 */
	public final PlayerSeat getSeat2(int index) {
		return ((GameState) this.seatManager).getSeatByIndex(index);
	}

	@Override
	public final boolean handleMessage(GameRequestImpl request) {
		// Fields are read in sender order: roundMaxBet and pot as ints, then bytes for raiser,
		// currentIndex2, currentIndex and the community card count, then that many card bytes.
		if (super.handleMessage(request)) {
			// The full state is read only when the table state is not active; otherwise only the
			// round info is refreshed, and true is returned either way.
			if (!isBettingPhase().isActive()) {
				isBettingPhase().roundMaxBet = request.readInt();
				isBettingPhase().pot = request.readInt();
				isBettingPhase().raiserIndex = request.readByte();
				isBettingPhase().currentIndex2 = request.readByte();
				isBettingPhase().currentIndex = request.readByte();
				byte size = request.readByte();
				int i = 0;

				Card card;
				Draggable draggable;
				for (i = 0; i < size; i++) {
					card = Card.decode(request.readByte());
					isBettingPhase().playedCards.add(card);
					draggable = new Draggable(card.rank,
							card.suit, SpriteFactory.columnOffset, 187.0F);
					cardRow.insertCard(this.cardRow.size(), draggable);
				}

				cardRow.arrange();
				Hand hand;
				int j;
				// Seat records are read until hasMore is false, and that exit focuses the own
				// cards and returns true; each record is a seat byte, an int bet and an active
				// byte where 1 means active.
				do {
					if (request.hasMore()) {
						byte seat = request.readByte();
						getSeat2(seat).setBet2(request.readInt());
						getSeat2(seat).setActive(request.readByte() == 1);
						// A seat whose isActive2 is false after the update shows the forfeit
						// message.
						if (!this.getSeat2(seat).isActive2()) {
							this.getSeat2(seat).showMessage(ClientUtils.getResourceString(
									GameTextures.mainActivity, R.string.common_forfeit));
						}
						// Only the own seat's record carries two card bytes; those cards go to
						// the current seat, while every other seat shows backs.
						if (seat == this.isBettingPhase().getSelectedIndex()) {
							hand = new Hand();
							for (j = 0; j < 2; j++) {
								hand.addCard(Card.decode(request.readByte()));
							}
							this.isBettingPhase().getCurrentSeat().setCards(hand);
						} else {
							this.getSeat2(seat).showBackCards();
						}
					} else {
						focusMyCards();
						this.activity.showRoundInfo();
						return true;
					}
				} while (true);
			} else {
				this.activity.showRoundInfo();
			}
		} else {
			// super.handleMessage rejected the request, so nothing is read from it.
			return false;
		}
		return true;
	}
}
