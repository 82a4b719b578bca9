package archer.client.game;

import app.game.table.BaseGameTable;
import app.game.table.BettingSeat;
import app.game.table.BettingTable;
import app.game.table.GameTextures;
import app.game.table.TableSlot;
import archer.client.utils.ClientUtils;
import archer.common.Card;
import archer.common.CardList;
import archer.common.PointHand2;

import talmelin.gamehd.GameTableActivity;

import gamebai.phom.tienlen.xito.R;

import org.b.a.b.g;

public final class GameTable extends BaseGameTable {
	
	public GameTable(GameTableActivity activity) {
		super(activity);
		table = new GameState();
	}
	
	@Override
	protected int getSeatCount() {
		// tryPlay also loops over exactly 6 seats, so it must change together with this value.
		return 6;
	}
	
	@Override
	public boolean handleMessage(g event) {
		if (super.handleMessage(event)) {
			int i;
			// The values are taken from event in this exact order: base bet, pot, three turn
			// fields, then per seat an id, a bet, an active flag (1 means active), and three card
			// codes for the own seat only. Reordering any call shifts every later field.
			if (!table.isStarted()) {
				((GameState)table).baseBet = event.d();
				((GameState)table).pot = event.d();
				((GameState)table).lastTurn = event.c();
				((GameState)table).turn = event.c();
				((GameState)table).currentTurn = event.c();
				
				byte seatId;
				
				while (event.b()) {
					seatId = event.c();
					seatAt(seatId).setBet2(event.d());
					seatAt(seatId).setActive(event.c() == 1);
					if (!seatAt(seatId).isActive2())
						seatAt(seatId).showMessage(ClientUtils.getResourceString(GameTextures.context, R.string.common_forfeit));
					if (seatId == ((GameState)table).getOwnSeatIndex()) {
						PointHand2 cards = new PointHand2();
						for (i=0; i<3; i++) {
							cards.addCard(Card.decode(event.c()));
						}
						((GameState)table).currentSeat().setHand(cards);
					}else
						seatAt(seatId).dealInitial();
				}
				
				refreshSeats();
				view.invalidate();
			}else {
				// Once the table has started, the message only triggers a redraw.
				view.invalidate();
			}
		}else 
			return false;
		return true;
	}
	
	public CardHand ensureTurnReady() {
		return ((GameState)table).currentSeat();
	}
	
	/** Game seat wrapper */
	private CardHand seatAt(int index) {
		return ((GameState)table).seatAt(index);
	}
	
	public boolean tryPlay(PointHand2 selectedCards, int turn) {
		// When play is refused, this returns false without changing anything.
		if (super.canPlay(turn, selectedCards)) {
			((GameState)table).startTurn(turn);
			for (int i=0; i<((GameState)table).getCapacity(); i++) {
				if (!((GameState)table).isEmpty(i) &&
						seatAt(i).isPlaying())
					seatAt(i).placeBet(getBetAmount());
			}
			ensureTurnReady().setCards((CardList) selectedCards);
		}else 
			return false;
		
		startTimer();
		
		int i;
		//Display card backs to all
		PointHand2 backs = new PointHand2();
		// All other seats receive the same three-placeholder list. Seats with status 2 and the own
		// seat are skipped.
		for (i=0; i<3; i++)
			backs.add(new Card((byte) 1,
					(byte) 1));
		for (i=0; i<6; i++) {
			if (seatAt(i) != null && seatAt(i).status != 2 &&
					seatAt(i) != ensureTurnReady()) {
					seatAt(i).setCards((CardList) backs);
					seatAt(i).cardGroup.hideCards();
			}
		}
		
		ensureTurnReady().cardGroup.setRevealMode(1);
		ensureTurnReady().cardGroup.revealCards();
		((GameState)table).markDone();
		
		refreshSeats();
		view.invalidate();
		
		return true;
	}
	
	/**
	 * Clear every seat
	 * @param seatIds
	 */
	private void clearSeats(int... seatIds) {
		int i;
		for (i=0; i<seatIds.length; i++) {
			// The ids passed in are used directly as seat indices.
			seatAt(seatIds[i]).resetSeat();
		}
	}
	
	public void showResults(int[] events, CardList cards) {
		super.finishRound();
		int i;
		
		hideControls();
		
		waitForLoad();
		
		final String[] CARD_COUNTS = new String[] {
				ClientUtils.getResourceString(GameTextures.context, R.string.alert_mauthau),
				ClientUtils.getResourceString(GameTextures.context, R.string.alert_di),
				ClientUtils.getResourceString(GameTextures.context, R.string.alert_lieng),
				ClientUtils.getResourceString(GameTextures.context, R.string.alert_sap)
		};
		
		int j, m;
		// Cards come in triples, and the first card's extraData is the seat index. Leftover cards
		// beyond a multiple of 3 are ignored.
		for (i=0; i< cards.size()/3; i++) {
			j = ((Card) cards.get(3*i)).extraData;
			seatAt(j).setPlayedCards(cards.get(3*i),
					cards.get(3*i+1), cards.get(3*i+2));
			m = seatAt(j).cardCount();
			String C = CARD_COUNTS[m];
			if (m == 0)
				C = (seatAt(j).valueCount()) + " "
						+ ClientUtils.getResourceString(GameTextures.context, R.string.alert_point)
						;
			seatAt(j).showName(C);
			seatAt(j).showMessage(C);
		}
		
		// Winners are shown and paid before their seats are reset, then the state becomes 100.
		showWinner(events);	
		payWinners(events);
		clearSeats(events);
		
		((GameState)table).setState(100);
		
		view.invalidate();
	}

	@Override
	public BettingTable getTable() {
		return (GameState)table;
	}

	/**Return a specialized seat*/
	@Override
	public BettingSeat getSeat2(int index) {
		return seatAt(index);
	}

	@Override
	public TableSlot getOwnSeat() {
		return ensureTurnReady();
	}
}
