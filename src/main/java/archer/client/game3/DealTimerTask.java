/*
 * Reveals dealt card pairs one per timer run: each run takes the next two cards, hands them to the
 * seat named by the first card's extraData, adds the table's played cards, shows that hand's label
 * and highlights its best cards on the shared row. Once the list is used up it cancels itself and
 * calls the table's loadCallback, which lets playRound continue.
 */
package archer.client.game3;

import archer.common.Card;
import archer.common.CardList;
import archer.common.Hand;

import java.util.TimerTask;

public final class DealTimerTask  extends TimerTask{
	final GameTable table;

	public DealTimerTask(GameTable table, CardList cards) {
		super();
		this.table = table;
		this.cards = cards;
		this.index = 0;
	}

	private CardList cards;
	private int index;

	@Override
	public final void run() {
		if(this.index >= this.cards.size()){
			   super.cancel();
			   if(this.table.loadCallback != null){
				   this.table.loadCallback.handleMessage(null);
			   }
		   }
		   else{
			   Card card1 = (Card) this.cards.get(this.index);
			   Card card2 = (Card) this.cards.get(this.index + 1);
			   int i = card1.extraData;
			   this.table.getSeat2(i).setCardPair(card1, card2);
			   this.table.getSeat2(i).addCards(this.table.isBettingPhase().playedCards);
			   int j = this.table.getSeat2(i).cardCount();
			   // cardCount returns the hand classification, used directly as an index into
			   // alertLabels.
			   this.table.getSeat2(i).showName(GameTable.alertLabels[j]);
			   this.table.getSeat2(i).showMessage(GameTable.alertLabels[j]);
			   Hand bestHand = this.table.getSeat2(i).getCards();
			   this.table.highlightCards(bestHand);
			   // Moving by two keeps index on the first card of the next pair.
			   index += 2;
		   }

	}

}
