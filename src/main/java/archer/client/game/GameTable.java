/*
 * Table controller for a six-seat, three-card betting game. It builds a GameState as its seat
 * manager, reads server messages into round state and seat hands, starts a round by placing bets
 * and showing card backs, and applies results. Every method casts seatManager to GameState, and
 * seatAt and ensureTurnReady return CardHand seats from it. So the constructor's assignment must
 * stay in place. handleMessage (when not already active), tryPlay and showResults each finish by
 * calling activity.showRoundInfo.
 */
package archer.client.game;

import app.game.table.BaseGameTable;
import app.game.table.BettingSeat;
import app.game.table.BettingTable;
import app.game.table.GameTextures;
import archer.client.utils.ClientUtils;
import archer.common.Card;
import archer.common.CardList;
import archer.common.PointHand2;

import talmelin.gamehd.GameTableActivity;

import gamebai.phom.tienlen.xito.R;

import org.game.net.data.GameRequestImpl;

public final class GameTable extends BaseGameTable {
	
	public GameTable(GameTableActivity activity) {
		super(activity);
		// Every later method casts seatManager to GameState, so replacing this type here breaks
		// them all.
		seatManager = new GameState();
	}
	
	@Override
	protected int getMaxPlayers() {
		return 6;
	}
	
	@Override
	public boolean handleMessage(GameRequestImpl event) {
		if (super.handleMessage(event)) {
			int i;
			// Read order is fixed: two ints (round max bet, pot), then three bytes (raiser, turn,
			// current), then seat records until the event has no more data.
			if (!seatManager.isActive()) {
				((GameState)seatManager).roundMaxBet = event.readInt();
				((GameState)seatManager).pot = event.readInt();
				((GameState)seatManager).raiserIndex = event.readByte();
				((GameState)seatManager).turn = event.readByte();
				((GameState)seatManager).currentIndex = event.readByte();
				
				byte seatId;
				
				// Each record is a seat byte, a bet int and an active byte, where 1 means active.
				while (event.hasMore()) {
					seatId = event.readByte();
					seatAt(seatId).setBet2(event.readInt());
					seatAt(seatId).setActive(event.readByte() == 1);
					if (!seatAt(seatId).isActive2())
						seatAt(seatId).showMessage(ClientUtils.getResourceString(GameTextures.mainActivity, R.string.common_forfeit));
					// Only the selected seat's record carries three encoded card bytes. Other
					// seats get three placeholder sprites from dealInitial. Reading cards for them
					// would shift every later field.
					if (seatId == ((GameState)seatManager).getSelectedIndex()) {
						PointHand2 cards = new PointHand2();
						for (i=0; i<3; i++) {
							cards.addCard(Card.decode(event.readByte()));
						}
						((GameState)seatManager).currentSeat().setHand(cards);
					}else
						seatAt(seatId).dealInitial();
				}
				
				focusMyCards();
				activity.showRoundInfo();
			}else {
				activity.showRoundInfo();
			}
		}else 
			return false;
		return true;
	}
	
	public CardHand ensureTurnReady() {
		return ((GameState)seatManager).currentSeat();
	}
	
	/** Game seat wrapper */
	private CardHand seatAt(int index) {
		return ((GameState)seatManager).seatAt(index);
	}
	
	public boolean tryPlay(PointHand2 selectedCards, int turn) {
		// If the base countdown refuses, this returns false before anything changes. Otherwise
		// startTurn sets the pot and turn indices before each active seat places the table money.
		if (super.startCountdown(turn, selectedCards)) {
			((GameState)seatManager).startTurn(turn);
			for (int i=0; i<((GameState)seatManager).getCapacity(); i++) {
				if (!((GameState)seatManager).isEmpty(i) &&
						seatAt(i).isActive())
					seatAt(i).placeBet(getTableMoney());
			}
			// The cast requires that the PointHand2 is also a CardList. Only the local seat
			// receives the real cards.
			ensureTurnReady().setCards((CardList) selectedCards);
		}else 
			return false;
		
		startTimer();
		
		int i;
		//Display card backs to all
		PointHand2 backs = new PointHand2();
		// Three placeholders with rank and suit 1, the same values dealInitial uses. The one list
		// is given to every seat that is not in state 2 and is not the local seat.
		for (i=0; i<3; i++)
			backs.add(new Card((byte) 1,
					(byte) 1));
		for (i=0; i<6; i++) {
			if (seatAt(i) != null && seatAt(i).state != 2 &&
					seatAt(i) != ensureTurnReady()) {
					seatAt(i).setCards((CardList) backs);
					seatAt(i).cardGroup.arrange();
			}
		}
		
		// The local group is switched to texture index 1 and arranged with a wait before the
		// manager is marked done (state 3).
		ensureTurnReady().cardGroup.setTextureIndex(1);
		ensureTurnReady().cardGroup.arrangeAndWait();
		((GameState)seatManager).markDone();
		
		focusMyCards();
		activity.showRoundInfo();
		
		return true;
	}
	
	/**
	 * Shows the win badge on each given seat
	 * @param seatIds
	 */
	private void showWinBadges(int... seatIds) {
		int i;
		for (i=0; i<seatIds.length; i++) {
			seatAt(seatIds[i]).attachLabels();
		}
	}
	
	public void showResults(int[] events, CardList cards) {
		super.onPause();
		int i;
		
		clearSeats();
		
		waitForLoad();
		
		final String[] CARD_COUNTS = new String[] {
				ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_mauthau),
				ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_di),
				ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_lieng),
				ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_sap)
		};
		
		int j, m;
		// Cards come in triples, and the first card of each carries the seat index in extraData.
		// For example, 9 cards gives seats read at 0, 3 and 6.
		for (i=0; i< cards.size()/3; i++) {
			j = ((Card) cards.get(3*i)).extraData;
			seatAt(j).setPlayedCards(cards.get(3*i),
					cards.get(3*i+1), cards.get(3*i+2));
			// The combo type indexes CARD_COUNTS, so it must be 0 to 3. Type 0 replaces the label
			// with the point total, e.g. total 7 gives "7 " followed by the point string.
			m = seatAt(j).cardCount();
			String C = CARD_COUNTS[m];
			if (m == 0)
				C = (seatAt(j).valueCount()) + " "
						+ ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_point)
						;
			seatAt(j).showName(C);
			seatAt(j).showMessage(C);
		}
		
		// The events values are used as seat indices, including by showWinBadges.
		showWinner(events);	
		payWinners(events);
		showWinBadges(events);
		
		((GameState)seatManager).setState(100);
		
		activity.showRoundInfo();
	}

	@Override
	public BettingTable getTable() {
		return (GameState)seatManager;
	}

	/**Return a specialized seat*/
	@Override
	public BettingSeat getSeat2(int index) {
		return seatAt(index);
	}

	@Override
	public CardHand getMySeat() {
		return ensureTurnReady();
	}
}
