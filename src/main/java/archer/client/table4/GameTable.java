package archer.client.table4;

import app.game.table.BaseGameTable;
import app.game.table.BettingSeat;
import app.game.table.BettingTable;
import app.game.table.Draggable;
import app.game.table.GameTextures;
import app.game.table.OnTouchListener;
import app.game.table.ToggleSprite;

import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.PacketFactory;
import archer.common.Card;
import archer.common.CardList;
import archer.common.PokerHand;

import talmelin.gamehd.GameTableActivity;

import gamebai.phom.tienlen.xito.R;

import org.game.net.data.GameRequestImpl;

/**
 * Table for two players. It receives touches on its own seat's cards through onTouch.
 */
public final class GameTable extends BaseGameTable implements OnTouchListener
{
	@Override
	public BettingTable getTable() {
		return (GameTableModel) this.seatManager;
	}

	@Override
	public BettingSeat getSeat2(int i) {
		return this.seatAt(i);
	}

	@Override
	public PlayerSeat getMySeat() {
		return this.getSelfSeat();
	}

	public GameTable(GameTableActivity activity){
		super(activity);
		this.seatManager = new GameTableModel();
	}


	@Override
	protected int getMaxPlayers(){
		return 2;
	}



	/**
	 * The fields are read in a fixed order: max bet, pot, raiser, current, then seat records while
	 * b() is true. A record is index, bet, melded flag, active flag, then a count and cards if
	 * melded, then cards for the dealer.
	 */
	@Override
	public boolean handleMessage(GameRequestImpl buffer){
		if(!super.handleMessage(buffer)){
			return false;
		}

		if(!seatManager.isActive()){
			getTable().roundMaxBet = buffer.readInt();
			getTable().pot = buffer.readInt();
			getTable().raiserIndex = buffer.readByte();
			seatManager.currentIndex = buffer.readByte();
			while(buffer.hasMore()){
				byte index = buffer.readByte();
				this.seatAt(index).setBet2(buffer.readInt());
				this.seatAt(index).setMelded(buffer.readByte() == 1);
				this.seatAt(index).setActive(buffer.readByte() == 1);
				if(!this.seatAt(index).isActive2()){
					this.seatAt(index).showMessage(ClientUtils.getResourceString(GameTextures.mainActivity, R.string.common_forfeit));
				}
				PokerHand hand = new PokerHand();

				if(this.seatAt(index).isMelded()){
					byte max = buffer.readByte();
					for(int i = 0; i < max; i++){
						Card card = Card.decode(buffer.readByte());
						hand.addCard(card);
					}
				}

				if(index == seatManager.getSelectedIndex()){
					PokerHand tai = new PokerHand();
					Card temp = Card.decode(buffer.readByte());
					tai.addCard(temp);
					// if dealer is melding, then no second card
					if(!this.getSelfSeat().isMelded()){
						temp = Card.decode(buffer.readByte());
						tai.addCard(temp);
					}
					// The dealer's extra cards go first, so they become players. The melded cards
					// become hand.
					this.getSelfSeat().showHands(tai, hand);
					this.getSelfSeat().setListener(this);
				}else{
					this.seatAt(index).showHand(hand);
				}
			}

			if(getCurrentTurn() != 2){
				focusMyCards();
			}

			activity.showRoundInfo();
			return true;
		}else{
			activity.showRoundInfo();
		}
		return true;
	}

	public PlayerSeat getSelfSeat() {
		return ((GameTableModel) seatManager).getSelfSeat();
	}

	private PlayerSeat seatAt(int index) {
		return ((GameTableModel) seatManager).getSeat(index);
	}

	/**
	 * Returns false and changes nothing if the base deal is refused. pot is set before ready seats
	 * post the table money.
	 */
	public boolean dealInitialCards(PokerHand players) {
		if (!super.startCountdown(0, players)) {
			return false;
		}

		((GameTableModel) seatManager).resetTurnState();

		for (int i = 0; i < seatManager.getCapacity(); i++) {
			if (!seatManager.isEmpty(i) && this.seatAt(i).isActive()) {
				this.seatAt(i).placeBet(getTableMoney());
			}
		}

		this.getSelfSeat().setCards(players);

		startTimer();

		// every other seat shows two face-down cards
		PokerHand hand = new PokerHand();
		hand.add(new Card((byte) 1, (byte) 1));
		hand.add(new Card((byte) 1, (byte) 1));

		// Scans slots 0 to 5 and skips empty slots, seats in state 2 and the self seat.
		for (int i = 0; i < 6; i++) {
			if (this.seatAt(i) != null && this.seatAt(i).state != 2
					&& this.seatAt(i) != this.getSelfSeat()) {
				this.seatAt(i).setCards(hand);
				this.seatAt(i).cardGroup.arrange();
			}
		}

		this.getSelfSeat().cardGroup.setTextureIndex(1);
		this.getSelfSeat().cardGroup.arrangeAndWait();
		for (ToggleSprite s : this.getSelfSeat().cardGroup) {
			PlayerSeat.tintSprite(s);
		}
		this.getSelfSeat().setListener(this);

		// The turn goes to the dealer before focus and the 30-second timer start.
		seatManager.currentIndex = (byte) seatManager.getSelectedIndex();
		focusMyCards();
		// start timer
		cardGroup.start(30);
		((GameTableModel) seatManager).enterPlayState();

		// show info
		activity.showRoundInfo();

		MessageUtils.showMessage(GameTextures.mainActivity, R.string.ref_open_1_card);
		return true;
	}

	/**
	 * States 1 and 100 refuse the move, send requestSimple and return false. A dealer card
	 * discards from the self seat. Any other seat starts a meld. State 4 follows once all active
	 * seats have melded.
	 */
	public boolean playCard(int index, Card card) {
		if (seatManager.getState() == 1
				|| seatManager.getState() == 100) {
			PacketFactory.requestSimple();
			return false;
		}

		if (index == seatManager.getSelectedIndex()) {
			clearSeats();
			this.getSelfSeat().discardCard(card);
			this.cardHolder.clearSelection();
		} else {
			this.seatAt(index).startMeld(card);
		}

		((GameTableModel) seatManager).advanceIfAllMelded();
		return true;
	}


	/**
	 * Accepts cards only in the showdown phase. Otherwise it asks the server again.
	 */
	public boolean applyMove(CardList cards) {
		if (this.isShowdownPhase()) {
			return receiveCards(cards);
		}
		PacketFactory.requestSimple();
		return false;
	}

	private boolean receiveCards(CardList cards) {
		clearSeats();
		cardGroup.stop();
		clearFinishedSeats();

		// extraData on each card is the index of the seat that receives it.
		for (Card c : cards) {
			seatAt(c.extraData).addCardToHand(c);
		}

		startTimer();
		for (int i = 0; i < 6; i++) {
			if (this.seatAt(i) != null && this.seatAt(i).state != 2
					&& this.seatAt(i).isActive2()) {
				this.seatAt(i).cardGroup.arrangeAndWait();
			}
		}

		((GameTableModel) seatManager).updateLeader();
		focusMyCards();
		((GameTableModel) seatManager).enterScoreState();
		activity.showRoundInfo();
		showWaitMessage();
		return true;
	}

	/**
	 * combi is indexed by handType(), so its nine entries must stay in that order. The state ends
	 * at 100, where playCard refuses moves.
	 */
	public void showCombinations(int winner, CardList players) {
		super.onPause();
		clearSeats();
		waitForLoad();

		String[] combi = handLabels();

		for (Card card : players) {
			int index = card.extraData;
			if (index != seatManager.getSelectedIndex()) {
				// Non-dealers reveal their face-down slot 0. The dealer's card only joins hand.
				seatAt(index).playCard(card);
			} else {
				seatAt(index).hand.addCard(card);
			}

			int type = seatAt(index).hand.handType();
			seatAt(index).showName(combi[type]);
			seatAt(index).showMessage(combi[type]);
		}

		showWinner(new int[] { winner });

		payWinners(new int[] { winner });

		seatAt(winner).attachLabels();
		seatManager.setState(100);

		activity.showRoundInfo();
	}

	/** The hand-type names, indexed by handType(). */
	private static String[] handLabels() {
		return new String[] { ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_mauthau),
				ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_doi), ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_thu),
				ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_samco), ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_sanh),
				ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_thung), ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_culu),
				ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_tuquy),
				ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_thungphasanh) };
	}

	/**
	 * Action 1 asks to play the touched card unless the self seat has melded. Always returns
	 * false.
	 */
	@Override
	public boolean onTouch(Draggable sprite, org.anddev.andengine.e.a.a_2 event) {
		switch (event.e()) {
		case 1:
			if (this.getSelfSeat().isMelded() == true) {
				return false;
			}
			PacketFactory.requestItem(new Card(sprite.rank, sprite.suit));
			break;
		default:
			break;
		}
		return false;
	}
}
