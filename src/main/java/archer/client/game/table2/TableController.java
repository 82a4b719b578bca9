/*
 * Runs a six-seat card round on top of GameTable2, with TableModel as seatManager. handleMessage
 * rebuilds the seat hands from a server snapshot, and dealCards starts a round. addCardToDealer,
 * updateSeat, cancelCountdown and punishPlayer move the turn on. reassignPlayerCards,
 * assignPlayerCards and punishPlayer settle money between another seat and the seat returned by
 * findEmptySeat, which is the first seat with state 0. In each settlement the loser is charged
 * getMode() and the winner gets 95% of it, truncated. checkRoundEnd closes the round once no
 * playing seat is still waiting for its cards.
 */
package archer.client.game.table2;

import app.game.table.GameTable2;
import app.game.table.GameTextures;
import app.game.table.WideArcherSlot;

import archer.client.model.GameContext;
import archer.client.utils.ClientUtils;
import archer.common.BlackjackHand;
import archer.common.Card;
import archer.common.CardList;

import talmelin.gamehd.GameTableActivity;

import gamebai.phom.tienlen.xito.R;

import org.game.net.data.GameRequestImpl;

public final class TableController extends GameTable2 {
	@Override
	public final WideArcherSlot releaseSeat(int index) {
		return seatAt(index);
	}
	public TableController(GameTableActivity activity) {
		super(activity);
		this.seatManager = new TableModel();
	}
	@Override
	protected final int getMaxPlayers()
    {
		return 14;
    }
	@Override
	public final boolean handleMessage(GameRequestImpl baseMessage) {
		// The method returns false only when the superclass rejects the message.
		if (!super.handleMessage(baseMessage))
			return false;
		byte dealerIndex, numCards, rank;
		BlackjackHand h;
		// The snapshot is parsed only while the model is inactive. Its layout is the current-turn
		// index, then for each seat: the seat index, the card count, a finished flag, and that
		// many card bytes for Card.decode.
		if (!((TableModel)seatManager).isActive())
			{
				((TableModel)seatManager).currentIndex = baseMessage.readByte();
				while (baseMessage.hasMore()) 
				{
					dealerIndex = baseMessage.readByte();
					numCards = baseMessage.readByte();
					seatAt(dealerIndex).hasFreshCards = baseMessage.readByte() == 1;
					// card faces are only sent for finished seats and for our own seat
					if (seatAt(dealerIndex).hasFreshCards || dealerIndex == ((TableModel)seatManager).getSelectedIndex())
					{
						h = new BlackjackHand();						
						for (int i = 0; i < numCards; i++) {
							rank = baseMessage.readByte();
							h.add(Card.decode(rank));
						}
						seatAt(dealerIndex).setCards((CardList) h);
						// setCards only restyles existing sprites, so the seat's cardGroup must
						// already hold numCards sprites.
						for (int i = 0; i < numCards; i++) { 
							seatAt(dealerIndex).cardGroup.get(i).setState(1);
						}
						if (seatAt(dealerIndex).hasFreshCards)
							seatAt(dealerIndex).updateScoreLabel();
					}
					else {
						// No card bytes are read on this branch, so the message must carry none
						// for these seats, or the following seats would be read from the wrong
						// bytes.
						seatAt(dealerIndex).addBlankCards(numCards);
					}
					seatAt(dealerIndex).cardGroup.arrange();
				}
				focusMyCards();
				activity.showRoundInfo();
				return true;
			}
		activity.showRoundInfo();
		return true;
	}
	/**
	 * Nothing happens, and the method returns false, when startCountdown rejects the hand. Our
	 * seat gets the real hand, and every other present seat whose state is not 2 gets two
	 * placeholder cards.
	 */
	public final boolean dealCards(BlackjackHand h) {
		if (!super.startCountdown(0, h))
    		return false;
		getMySeat().setCards((CardList) h);
		BlackjackHand cards = new BlackjackHand();
		cards.add(new Card((byte) 1, (byte) 1));
		cards.add(new Card((byte) 1, (byte) 1));
		for (int i = 0; i < 6; i++)
		{
			if (seatAt(i) != null && seatAt(i).state != 2)
			{
				if (seatAt(i) == getMySeat())
					continue;
				seatAt(i).setCards((CardList) cards);
				seatAt(i).cardGroup.arrange();
			}
		}
		getMySeat().cardGroup.setTextureIndex(1);
		getMySeat().cardGroup.arrange();
		((TableModel)seatManager).pickNewOwner();
		// pickNewOwner has just moved the turn, so the highlight is redrawn for the new current
		// seat.
		focusMyCards();
		activity.showRoundInfo();
		return true;
	}
	/**
	 * The avatar is shown on each occupied seat that is playing (state 1) and still has no fresh
	 * cards.
	 */
	public final void showWaitMessage()
	{
		for (int i = 0; i < ((TableModel)seatManager).getCapacity(); i++) {
			if (!((TableModel)seatManager).isEmpty(i))
			{
				if(seatAt(i).state == 1 && !seatAt(i).hasFreshCards)
					seatAt(i).showAvatar();
			}
		}
	}
	/**
	 * getOwnSeat returns the model's current seat, that is, the seat whose turn it is. A null card
	 * adds a placeholder.
	 */
	public final void addCardToDealer(Card card) {
		PlayerSeat ownSeat = ((TableModel)seatManager).getOwnSeat();
		ownSeat.addCard(card);
		ownSeat.cardGroup.arrange();
		activity.showRoundInfo();
	}
	/**
	 * After clearing, the current seat is relabelled if it is our seat, and then the turn
	 * advances.
	 */
	public final void cancelCountdown() {
		clearSeats();
		if (getMySeat() == ((TableModel)seatManager).getOwnSeat())
			((TableModel)seatManager).getOwnSeat().updateScoreLabel();
		((TableModel)seatManager).advance();
		focusMyCards();
		activity.showRoundInfo();
	}
	/**
	 * The cards of the seat at index are revealed unless it is the selected seat, which is only
	 * flagged. The seat from findEmptySeat then merges its own cards and the two hands are
	 * compared. A tie moves no money.
	 */
	public final void reassignPlayerCards(int index, BlackjackHand mySeatCards, BlackjackHand mySeat2Cards)
	{
		if (((TableModel)this.seatManager).getSelectedIndex() != index)
			seatAt(index).setCards(mySeat2Cards);
		else
			seatAt(index).hasFreshCards = true;
		((TableModel)seatManager).findEmptySeat().updateCards(mySeatCards);		
		TableModel table = ((TableModel)this.seatManager);
		PlayerSeat mySeat = table.findEmptySeat(), mySeat2 = table.getSeat(index);	
		table.resetSlots();
		int result = mySeat.compareHand(mySeat2);
		// With getMode() 1000: snap = -1000 and ante = (int) 950.0 = 950.
		int snap = -table.getMode(), ante = (int)(table.getMode() * 0.95F);
		if (result > 0) {
			mySeat.addScore(ante); 
			mySeat2.addScore(snap); 
		}
		else if (result < 0) {
			mySeat.addScore(snap); 
			mySeat2.addScore(ante); 
		}
		refreshSeatLabels(((TableModel)seatManager).findEmptySeat(), seatAt(index));
		// Once our seat is dead, the other seat's avatar is hidden.
		if (getMySeat().isDead()) 
		{
			this.seatAt(index).hideAvatar();
		}
		checkRoundEnd();
	}
	/**
	 * Same as reassignPlayerCards without a comparison: the seat from findEmptySeat always loses
	 * getMode() and the seat at index gains 95% of it.
	 */
	public final void assignPlayerCards(int index, BlackjackHand mySeat2Cards)
	{
		if (((TableModel)this.seatManager).getSelectedIndex() != index)
			seatAt(index).setCards(mySeat2Cards);
		else
			seatAt(index).hasFreshCards = true;
		TableModel table = ((TableModel)this.seatManager);
		PlayerSeat mySeat = table.findEmptySeat(), mySeat2 = table.getSeat(index);
		table.resetSlots();
		int snap = -table.getMode(), ante = (int)(table.getMode() * 0.95F);
		mySeat.addScore(snap); 
		mySeat2.addScore(ante); 
		refreshSeatLabels(((TableModel)seatManager).findEmptySeat(), seatAt(index));
		checkRoundEnd();
	}
	@Override
	public final boolean updateSeat(int index, int state) {
		super.updateSeat(index, state);
		if (state == 2 && !((TableModel)seatManager).isActive() && index == ((TableModel)seatManager).currentIndex) {
			seatAt(index).stopHealthBar();
			((TableModel)seatManager).advance();
			focusMyCards();
		}
		activity.showRoundInfo();
		return true;
	}
	private static void refreshSeatLabels(PlayerSeat mySeat, PlayerSeat mySeat2)
	{
		// A zero moneyChange keeps the current name. The second seat's extra styling depends only on
		// the sign.
		if (mySeat.moneyChange != 0) mySeat.showName(ClientUtils.formatSignedAmount(mySeat.moneyChange));
		if (mySeat2.moneyChange != 0) mySeat2.showName(ClientUtils.formatSignedAmount(mySeat2.moneyChange));
		if (mySeat2.moneyChange > 0) {
			mySeat2.attachLabels();
		}
		else if (mySeat2.moneyChange < 0) {
			mySeat2.resetColors();
		}
	}
	/**
	 * allPlayersReady also sets the model state to 100 whenever it returns true.
	 */
	private void checkRoundEnd() {
		if (((TableModel)seatManager).allPlayersReady()) {
			super.onPause();
			clearSeats();
			activity.showRoundInfo();
		}
	}
	/**
	 * This returns false only when the dealer hand's bestValue is 9.
	 */
	public final boolean canDealToFirst() {
		return !(((TableModel)seatManager).getDealerSeat().getCards().bestValue() == 9);
	}
	/**
	 * This returns false at five cards or when the bestValue is 10.
	 */
	public final boolean canDraw() {
		if (((TableModel)seatManager).getDealerSeat().getCards().size() >= 5)
			return false;
		return !(((TableModel)seatManager).getDealerSeat().getCards().bestValue() == 10);
	}
	public final void punishPlayer(int seatIndex)
	{
		((TableModel)seatManager).transferChips(seatIndex);
		String header = ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_punish);
		String announceWin = ((header == "") ? header + "" : header + "\n"), announceLoss = (("" == "") ? "" + "" : "" + "\n");
		for (int i = 0; i < ((TableModel)seatManager).getCapacity(); i++) {
			if (!((TableModel)seatManager).isEmpty(i)) {
				if (seatAt(i).isActive()) 
				{
					// A negative change is shown with the header line before it, a positive change
					// with a plus sign, and a zero change leaves the name unchanged.
					if (seatAt(i).moneyChange < 0)
					{
						seatAt(i).showName(announceWin + ClientUtils.formatWithSeparators(seatAt(i).moneyChange) + "$");
					}
					else if (seatAt(i).moneyChange > 0)
					{
						seatAt(i).showName(announceLoss + "+" + ClientUtils.formatWithSeparators(seatAt(i).moneyChange) + "$");
					}
				}
			}
		}
		// The turn moves on only when the punished seat survives and holds the current turn.
		if (!seatAt(seatIndex).isDead())
		{
			if (seatIndex == ((TableModel)seatManager).currentIndex) {
				clearSeats();
				((TableModel)seatManager).advance();
				focusMyCards();
				activity.showRoundInfo();
			}
		}
		checkRoundEnd();
	}
	@Override
	public final void focusMyCards() {
		// The current seat's bar starts at 59, and the background is set at that seat's base point
		// minus half of the background's h() and i() values.
		seatManager.getCurrent().startHealthBar(59.0F);
		background.c(true);
		background.a_(seatManager.getCurrent().baseX - background.h() / 2, seatManager.getCurrent().baseY - background.i() / 2);
	}
	@Override
	protected final PlayerSeat addPlayer(GameContext context) {
	    PlayerSeat newPlayer = (PlayerSeat)super.addPlayer(context);
	    return newPlayer;
	  }
	private PlayerSeat seatAt(int index) {
		return ((TableModel)seatManager).getSeat(index);
	}
	@Override
	public final void onResume() {
		// attachBody clears each of the six seats' cards and flags before updateAll runs.
		super.onResume();
	    for (int i = 0; i < 6; i++) {
	      if (this.seatAt(i) != null) {
	    	this.seatAt(i).attachBody();
	      }
	    }
		((TableModel)seatManager).updateAll();
	}
}
