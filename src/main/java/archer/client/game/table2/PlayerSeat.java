/*
 * Seat for a card table that keeps its hand in the inherited players field as a BlackjackHand and
 * mirrors that hand in cardGroup sprites. Unknown cards are placeholder sprites built as rank 1,
 * suit 1 with selectLeft; known cards get setStates and selectRight. hasFreshCards records that
 * the seat's real cards are known this round: setCards sets it and attachBody clears it.
 * updateCards merges later hands from the server, and updateScoreLabel shows the hand's name or
 * total. The six layoutPose methods place the cards relative to the seat's base point.
 */
package archer.client.game.table2;

import app.game.table.Draggable;
import app.game.table.GameTextures;
import app.game.table.WideArcherSlot;

import archer.client.model.GameContext;
import archer.client.utils.SpriteFactory;
import archer.common.BlackjackHand;
import archer.common.Card;

import org.anddev.andengine.d.c_2;

public final class PlayerSeat extends WideArcherSlot {
	public byte seatId;
	/**
	 * CARD_GAP is the horizontal spacing that every layoutPose method gives the card group. It is
	 * static, so a change affects all seats.
	 */
	public static int CARD_WIDTH=100, CARD_GAP = 20;
	public boolean hasFreshCards = false;
	public org.anddev.andengine.d.e.b avatarSprite;
	public PlayerSeat(GameContext context) {
		super(context);
		avatarSprite = new SeatSprite(this, GameTextures.getActiveIconRegion());
		avatarSprite.f(170.0F, 170.0F);
		avatarSprite.c(false);
	}
	public final void showAvatar() {
		avatarSprite.c(true);
		if (scene!=null)
		{
			scene.b((org.anddev.andengine.d.c.e) avatarSprite);
			scene.a((org.anddev.andengine.d.c.e) avatarSprite);
		}
	}
	public final void hideAvatar() {
		avatarSprite.c(false);
		if (scene!=null)
			scene.b((org.anddev.andengine.d.c.e) avatarSprite);
	}
	@Override
	public final void attachBody() {
		super.attachBody();
		// With no card sprites there is nothing to clear, but the round flag and avatar are reset.
		if (cardGroup.size() == 0)
		{
			hasFreshCards = false;
			this.hideAvatar();
			return;
		}
		// The sprites are detached first, then the loop empties the list by removing index 0 until
		// size() reaches 0.
		cardGroup.detachAll();
		while(cardGroup.size()>0)
		{
			cardGroup.remove(0);
		}
		// The setBet override below repositions the avatar around the base point; here it is
		// passed seatIndex.
		setBet(seatIndex);
		hasFreshCards = false;
		this.hideAvatar();
	}
	/**
	 * TableController reads a positive result as this seat winning and a negative one as the other
	 * seat winning. Both players fields must hold BlackjackHands.
	 */
	public final int compareHand(PlayerSeat mySeat2) {
		return ((BlackjackHand)players).compareHands((BlackjackHand)mySeat2.players);
	}
	public final BlackjackHand getCards() {
		return (BlackjackHand)this.players;
	}
	/**
	 * Adds size placeholder sprites at the shared column offset and y 187 without touching the
	 * hand. A size of 0 adds nothing.
	 */
	public final void addBlankCards(int size) {
		float columnOffset = SpriteFactory.columnOffset;
		for (int i = 0; i < size; i++) {
			Draggable candidate = new Draggable((byte)1, (byte)1, columnOffset, 187.0F);
			candidate.selectLeft();
			this.cardGroup.addAndRefresh(candidate);
		}
	}
	/**
	 * A null card adds a placeholder sprite only. A real card is added to both the hand and the
	 * sprites.
	 */
	public final void addCard(Card card) {
		float columnOffset = SpriteFactory.columnOffset;
		Draggable candidate;
		if (card != null)
		{
			candidate = new Draggable(card.rank, card.suit, columnOffset, 187.0F);
			players.addCard(card);
		}
		else
		{
			candidate = new Draggable((byte)1, (byte)1, columnOffset, 187.0F);
			candidate.selectLeft();
		}
		this.cardGroup.addAndRefresh(candidate);
	}
	public final void setCards(BlackjackHand hand) {
		hasFreshCards = true;
		this.players = hand;
		Card singleCard;
		// The loop is bounded by both sizes. With 3 cards and 2 sprites, only 2 are revealed;
		// sprites beyond the hand keep their old state.
		for (int i = 0; i < this.players.size() && i < this.cardGroup.size(); i++) {
			singleCard = this.players.get(i);
			cardGroup.get(i).setStates(singleCard.rank, singleCard.suit);
			cardGroup.get(i).selectRight();
		}
		updateScoreLabel();
	}
	/**
	 * The first call after a reset takes the whole hand, except seat 0, which only relabels. Later
	 * calls act only when the incoming hand is larger, and equal or smaller hands are ignored. The
	 * caller's hand is modified: cards already shown are removed from it.
	 */
	public final void updateCards(BlackjackHand hand) {
		if (!hasFreshCards)
		{
			if (seatIndex == 0)
			{
				updateScoreLabel();
			}
			else
				setCards(hand);
			hasFreshCards = true;
		}
 		else if (players.size() <  hand.size())
 		{
 			if (seatIndex == 0)
 				updateScoreLabel();
 			else 
 			{
 				Card temp;
 				Draggable source;
 				// keep only the cards that are not shown yet
				for(int i = 0; i < players.size(); i++)
				{
					// For example, with 2 cards shown and 3 arriving, both matches are removed and
					// 1 new card remains. It fills the first sprite whose state is 0.
					temp = hand.findCard(players.get(i).rank, players.get(i).suit);
					if (temp != null)
						hand.remove(temp);
				}
				// 1000 is beyond any card group. If no sprite has state 0, the new cards still
				// join the hand but are not shown.
				int cardIndex = 1000;
				for (int i = 0; i < cardGroup.size(); i++) {
					if (cardGroup.get(i).state == 0) {
						cardIndex = i;
						break;
					}
				}
				for (int i = 0; i < hand.size(); i++)
				{
					players.addCard(hand.get(i));
					if (cardIndex < cardGroup.size()) {
						source = cardGroup.get(cardIndex);
						source.setStates(hand.get(i).rank, hand.get(i).suit);
						source.selectRight();
						cardIndex++;
					}
				}
				updateScoreLabel();
 			}
		}
	}
	public final void updateScoreLabel()
	{
		String label, labelChars[] = {"Xì bàng", "Xì dzách", "Ngũ linh", "Quắc", "Chưa đủ tuổi"};
		// The bestValue codes 9, 10, 28, 29 and 30 each select a fixed label; any other value
		// shows handTotal followed by a suffix.
		switch (((BlackjackHand)players).bestValue()) {
		case 9: label = labelChars[4]; break;
		case 10: label = labelChars[3]; break;
		case 28: label = labelChars[2]; break;
		case 29: label = labelChars[1]; break;
		case 30: label = labelChars[0]; break;
		default:
			label = ((BlackjackHand)players).handTotal() + " điểm";
			break;
		}
		showMessage(label);
		showName(label);
	}
	@Override
	public final boolean hasScene() {
		if (!super.hasScene())
			return false;
		this.panel.detachFrom(this.scene);
		cardGroup.detachAll();
		this.scene.a(new RemoveAvatarRunnable(this));
		return true;
	}
	@Override
	public final void attachTo(org.anddev.andengine.d.c.b paramb) {
		super.attachTo(paramb);
		cardGroup.setScene(paramb);
		// The card group receives the same scene, and the avatar is passed to it as well.
		paramb.b((c_2)this.avatarSprite);
	}
	@Override
	public final void setBet(int value) {
		super.setBet(value);
		// If h() and i() return 170, the sprite goes to baseX - 85, baseY - 85.
		avatarSprite.a_(baseX - avatarSprite.h() / 2, baseY - avatarSprite.i() / 2);
	}
	@Override
	protected final void layoutPose0()
	{
		super.layoutPose0();
		// Pose 0 starts the cards 100 to the right of and 10 above the base point; poses 1 and 2
		// start 80 to the left, and poses 3 to 5 start 80 to the right.
		cardGroup.spawnX = this.baseX + 100.0F;
		cardGroup.spawnY = this.baseY - 10.0F;
		cardGroup.spacingX = CARD_GAP;
		cardGroup.spacingY = 0;
	}
	@Override
	protected final void layoutPose1()
	{
		super.layoutPose1();
		cardGroup.spawnX = this.baseX - 80.0F;
		cardGroup.spawnY = this.baseY;
		cardGroup.spacingX = CARD_GAP;
		cardGroup.spacingY = 0;
	}
	@Override
	protected final void layoutPose2()
	{
		super.layoutPose2();
		cardGroup.spawnX = this.baseX - 80.0F;
		cardGroup.spawnY = this.baseY;
		cardGroup.spacingX = CARD_GAP;
		cardGroup.spacingY = 0;
	}
	@Override
	protected final void layoutPose3()
	{
		super.layoutPose3();
		cardGroup.spawnX = this.baseX + 80.0F;
		cardGroup.spawnY = this.baseY;
		cardGroup.spacingX = CARD_GAP;
		cardGroup.spacingY = 0;
	}
	@Override
	protected final void layoutPose4()
	{
		super.layoutPose4();
		cardGroup.spawnX = this.baseX + 80.0F;
		cardGroup.spawnY = this.baseY;
		cardGroup.spacingX = CARD_GAP;
		cardGroup.spacingY = 0;
	}
	@Override
	protected final void layoutPose5()
	{
		super.layoutPose5();
		cardGroup.spawnX = this.baseX + 80.0F;
		cardGroup.spawnY = this.baseY;
		cardGroup.spacingX = CARD_GAP;
		cardGroup.spacingY = 0;
	}
}
