package archer.client.game;

import app.game.table.BettingSeat;
import app.game.table.Draggable;
import archer.client.model.GameContext;
import archer.common.Card;
import archer.common.PointHand2;

/**
 * Seat of one player, drawing the player's cards
 */
public final class CardHand extends BettingSeat {

	public CardHand(GameContext owner) {
		super(owner);
	}
	
	/**
	 * The bet panel is refreshed before the hand is shown. The cards are appended after anything
	 * the card group already holds.
	 */
	public void setHand(PointHand2 hand) {
		panel.setScore(bet);
		panel.show();
		players = hand;
		for (Card card : (PointHand2)players) {
			Draggable obj = new Draggable(card.rank, card.suit,
					0, 0);
			cardGroup.insertCard(cardGroup.size(), obj);
		}
		cardGroup.arrange();
	}
	
	/**
	 * Three face-down placeholders with rank 1 and suit 1 are inserted at the front, so the real
	 * card values never reach the sprites.
	 */
	public void dealInitial() {
		panel.setScore(bet);
		panel.show();
		for (int i=0; i<3; i++) {
			Draggable obj = new Draggable((byte) 1, (byte) 1,
					0, 0);
			obj.selectLeft();
			cardGroup.insertCard(0, obj);
		}
		cardGroup.arrange();
	}
	
	@Override
	public boolean hasScene() {
		// The bet panel and the cards leave the scene with the seat.
		if (super.hasScene()) {
			panel.detachFrom(scene);
			cardGroup.detachAll();
			return true;
		}else
			return false;
	}
	
	/**
	 * The hand model is always replaced. The sprites are rewritten only when the seat's state is
	 * non-zero, and the group must then hold at least cards.length entries.
	 */
	public void setPlayedCards(Card... cards) {
		players = new PointHand2();
		for (Card card : cards)
			((PointHand2)players).addCard(card);
		if (state != 0) {
			for (int i=0; i<cards.length; i++) {
				cardGroup.get(i).setStates(cards[i].rank, cards[i].suit);
				cardGroup.get(i).selectRight();
			}
		}
	}
	
	/**
	 * This returns the combo type, not a count. GameTable uses it as an index into four labels,
	 * where 0 means the point total is shown instead.
	 */
	public int cardCount() {
		return ((PointHand2)players).comboType();
	}
	
	public int valueCount() {
		return ((PointHand2)players).pointTotal();
	}
	
	@Override
	public void attachTo(org.anddev.andengine.d.c.b scene) {
		super.attachTo(scene);
		cardGroup.setScene(scene);
	}
	
	/** Get position for this form factor */
	@Override
	protected void layoutPose0() {
        super.layoutPose0();
        cardGroup.spawnX = baseX+80;
		cardGroup.spawnY = baseY-10;
		cardGroup.spacingX = defaultChip;
		cardGroup.spacingY = 0;
		// Only pose 0 sets the card spacing.
		cardGroup.spacingX = 10;
	}
	
	@Override
	protected void layoutPose1() {
        super.layoutPose1();
		cardGroup.spawnX = baseX-80;
		cardGroup.spawnY = baseY;
		cardGroup.spacingX = defaultChip;
		cardGroup.spacingY = 0;
	}
	
	@Override
	protected void layoutPose2() {
        super.layoutPose2();
		cardGroup.spawnX = baseX-80;
		cardGroup.spawnY = baseY;
		cardGroup.spacingX = defaultChip;
		cardGroup.spacingY = 0;
	}
	
	/** Get position for this form factor */
	@Override
	protected void layoutPose3() {
        super.layoutPose3();
		cardGroup.spawnX = baseX+80;
		cardGroup.spawnY = baseY;
		cardGroup.spacingX = defaultChip;
		cardGroup.spacingY = 0;
	}
	
	/** Get position for this form factor */
	@Override
	protected void layoutPose4() {
        super.layoutPose4();
        cardGroup.spawnX = baseX+80;
		cardGroup.spawnY = baseY;
		cardGroup.spacingX = defaultChip;
		cardGroup.spacingY = 0;
	}
	
	@Override
	protected void layoutPose5() {
		super.layoutPose5();
		cardGroup.spawnX = baseX + 80;
		cardGroup.spawnY = baseY;
		cardGroup.spacingX = defaultChip;
		cardGroup.spacingY = 0;
	}
}
