/*
 * Seat view for this table that keeps the seat's revealed hand and melded flag next to the
 * inherited cards (players) and card row (cardGroup). The show methods fill the row from hands:
 * showHands serves the player's own seat, and showHand serves other seats with a leading
 * placeholder. Later plays edit sprites by position: playCard rewrites the first sprite and
 * startMeld the second, so the row must already hold that many. The layout poses set where the row
 * starts and how far apart its cards are spaced.
 */
package archer.client.table4;

import app.game.table.BettingSeat;
import app.game.table.Draggable;
import app.game.table.OnTouchListener;
import app.game.table.ToggleSprite;

import archer.client.model.GameContext;
import archer.client.utils.SpriteFactory;
import archer.common.Card;
import archer.common.PokerHand;

public final class PlayerSeat extends BettingSeat{

	/**
	 * Card spacing for seat index 0 and for pose 0; the other poses use the inherited defaultChip.
	 */
	public static int defaultDirection = 50;

	public PokerHand hand;
	/**
	 * Cleared by attachBody, and set by startMeld, discardCard or a snapshot through setMelded.
	 */
	private boolean melded = false;

	public PlayerSeat(GameContext context){
		super(context);
	}

	@Override
	public void attachBody(){
		super.attachBody();
		melded = false;
		if(this.seatIndex == 0){
			cardGroup.spacingX = defaultDirection;
		}
	}

	/**
	 * The first argument becomes players and is tinted when the seat is active; the second becomes
	 * hand and follows it untinted. An inactive seat marks every sprite with selectLeft. A melded
	 * seat switches to defaultChip spacing before arranging.
	 */
	public void showHands(PokerHand hand, PokerHand tai){
		panel.setScore(bet);
		panel.show();
		this.players = hand;
		this.hand = tai;

		for(Card card : hand){
			Draggable sprite = new Draggable(card.rank, card.suit, 0, 0);
			if(!active){
				sprite.selectLeft();
			}else{
				tintSprite(sprite);
			}
      cardGroup.insertCard(cardGroup.size(), sprite);
		}

		for(Card card : tai){
			Draggable sprite = new Draggable(card.rank, card.suit, 0, 0);
			if(!active){
				sprite.selectLeft();
			}
      cardGroup.insertCard(cardGroup.size(), sprite);
		}
		if(melded){
			cardGroup.spacingX = defaultChip;
		}
    cardGroup.arrange();
	}

	public void showHand(PokerHand hand) {
		this.panel.setScore(bet);
		this.panel.show();
		this.hand = hand;
    // a face-down card always leads the row
    Draggable sprite =
        new Draggable((byte) 1, (byte) 1, 0, 0);
    sprite.selectLeft();
    this.cardGroup.insertCard(0, sprite);

    // An empty hand adds a second placeholder at the front, so the row still has at least two
    // sprites, as startMeld needs for index 1.
    if (hand.size() == 0) {
      Draggable nulso = new Draggable((byte) 1, (byte) 1, 0, 0);
      nulso.selectLeft();
      this.cardGroup.insertCard(0, nulso);

    } else {
      for (Card tile : hand) {
        Draggable s = new Draggable(tile.rank, tile.suit, 0, 0);
        if (!this.active) {
          s.selectLeft();
        }
        this.cardGroup.insertCard(this.cardGroup.size(), s);
      }
    }

		this.cardGroup.arrange();
	}


	/** True once the seat shows cards in this hand. */
	public boolean hasCards(){
		return cardGroup.size() > 0;
	}

	public boolean isMelded(){
		return melded;
	}

	public void setMelded(boolean melded){
		this.melded = melded;
	}

	/**
	 * New sprites start at columnOffset, 187 and are added through addAndRefresh, not insertCard.
	 */
	public void addCardToHand(Card card){
		this.hand.addCard(card);
		float offsetX = SpriteFactory.columnOffset;
		Draggable sprite = new Draggable(card.rank, card.suit, offsetX, 187);
		this.cardGroup.addAndRefresh(sprite);
	}

	/**
	 * Records the card, then rewrites the first sprite as that card and toggles it.
	 */
	public void playCard(Card card){
		hand.addCard(card);
		cardGroup.get(0).setStates(card.rank, card.suit);
		cardGroup.get(0).toggle();
	}

	/**
	 * Rewrites the second sprite as the meld card, and hand is replaced by a hand holding only
	 * that card.
	 */
	public void startMeld(Card card){
		melded = true;
		cardGroup.get(1).setStates(card.rank, card.suit);
		cardGroup.get(1).selectRight();
		hand = new PokerHand();
		hand.addCard(card);
	}

	/**
	 * Removes the card from players. a(1, 1, 1) undoes tintSprite on its sprite. hand
	 * restarts with only this card.
	 */
	public void discardCard(Card card){
		melded = true;
		players.remove(players.findCard(card.rank, card.suit));
		cardGroup.findAt((int) card.rank, (int) card.suit).a(1, 1, 1);
		// Spacing switches to defaultChip, as showHands does for a melded seat.
		cardGroup.spacingX = defaultChip;
		hand = new PokerHand();
		hand.addCard(card);
	}

	/**
	 * True when this seat's hand beats the other's; updateLeader relies on it to find the
	 * strongest hand.
	 */
	public boolean canCombineWith(PlayerSeat seat){
		return this.hand.beats(seat.hand);
	}

	/**
	 * Makes every card visible and sends touches to the listener, which GameTable sets to itself.
	 */
	public void setListener(OnTouchListener listener){
		cardGroup.setShowAll(true);
		cardGroup.setTouchListener(listener);
	}

	/**
	 * discardCard undoes this tint with a(1, 1, 1).
	 */
	public static void tintSprite(ToggleSprite sprite){
		sprite.a(0.5f, 1f, 1f);
	}

	@Override
	public void fold(){
		super.fold();
		// Sets the row's texture index back to 0 after the 1 used for the player's own cards at
		// the deal.
		cardGroup.setTextureIndex(0);
	}

	@Override
	public boolean hasScene(){
		// When the base reports a scene, the panel and every card sprite are detached from it
		// before true is returned.
		if(!super.hasScene()){
			return false;
		}
		panel.detachFrom(scene);
		cardGroup.detachAll();
		return true;
	}

	@Override
	public void attachTo(org.anddev.andengine.d.c.b target){
		super.attachTo(target);
		// The card row is attached to the same scene target as the seat.
		cardGroup.setScene(target);
	}

	/**
	 * Pose 0 puts the row to the right of and below the seat. Only this pose sets the offset of a raised card.
	 */
	@Override
	protected void layoutPose0(){
		super.layoutPose0();
		this.cardGroup.spawnX = this.baseX + 100;
		this.cardGroup.spawnY = this.baseY + 10;
		this.cardGroup.spacingX = defaultDirection;
		this.cardGroup.spacingY = 0;
		this.cardGroup.offsetY = 10;
	}
	/**
	 * Poses 1 and 2 start the row 100 to the left of the base point and 10 lower in y; poses 3 to
	 * 5 start it 100 to the right. All five use defaultChip spacing.
	 */
	@Override
	protected void layoutPose1(){
		super.layoutPose1();
		this.cardGroup.spawnX = this.baseX  - 100;
		this.cardGroup.spawnY = this.baseY - 10;
		this.cardGroup.spacingX = defaultChip;
		this.cardGroup.spacingY = 0;
	}

	@Override
	protected void layoutPose2(){
		super.layoutPose2();
		this.cardGroup.spawnX = this.baseX  - 100;
		this.cardGroup.spawnY = this.baseY - 10;
		this.cardGroup.spacingX = defaultChip;
		this.cardGroup.spacingY = 0;
	}

	@Override
	protected void layoutPose3(){
		super.layoutPose3();
		this.cardGroup.spawnX = this.baseX  + 100;
		this.cardGroup.spawnY = this.baseY - 10;
		this.cardGroup.spacingX = defaultChip;
		this.cardGroup.spacingY = 0;
	}
	@Override
	protected void layoutPose4(){
		super.layoutPose4();
		this.cardGroup.spawnX = this.baseX + 100;
		this.cardGroup.spawnY = this.baseY - 10;
		this.cardGroup.spacingX = defaultChip;
		this.cardGroup.spacingY = 0;
	}
	@Override
	protected void layoutPose5(){
		super.layoutPose5();
		this.cardGroup.spawnX = this.baseX + 100;
		this.cardGroup.spawnY = this.baseY - 10;
		this.cardGroup.spacingX = defaultChip;
		this.cardGroup.spacingY = 0;
	}
}
