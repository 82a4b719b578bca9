/*
 * Seat that lays out a two-card group beside its panel and keeps the seat's hand in players.
 * setCards draws a known hand; showBackCards and setCardPair's padding draw placeholder cards, and
 * setCardPair then writes the revealed pair into the first two slots. addCards, getCards and
 * cardCount work on players, so they see what setCardPair or setCards stored last.
 */
package archer.client.game3;

import app.game.table.BettingSeat;
import app.game.table.Draggable;

import archer.client.model.GameContext;
import archer.common.Card;
import archer.common.CardList;
import archer.common.Hand;

public final class PlayerSeat extends BettingSeat {
	@Override
	protected final void layoutPose0() {
		super.layoutPose0();
		// Pose 0 is the only pose lifted 10 above baseY; poses 0, 3, 4 and 5 put the group 80
		// right of baseX, poses 1 and 2 put it 80 left, and all space cards by defaultChip.
		this.cardGroup.spawnX = this.baseX + 80.0F;
		this.cardGroup.spawnY = (this.baseY - 10.0F);
		this.cardGroup.spacingX = this.defaultChip;
		this.cardGroup.spacingY = 0.0F;
	}

	@Override
	protected final void layoutPose1() {
		super.layoutPose1();
		this.cardGroup.spawnX = (this.baseX - 80.0F);
		this.cardGroup.spawnY = this.baseY;
		this.cardGroup.spacingX = this.defaultChip;
		this.cardGroup.spacingY = 0.0F;
	}

	@Override
	protected final void layoutPose2() {
		super.layoutPose2();
		this.cardGroup.spawnX = (this.baseX - 80.0F);
		this.cardGroup.spawnY = this.baseY;
		this.cardGroup.spacingX = this.defaultChip;
		this.cardGroup.spacingY = 0.0F;
	}

	@Override
	protected final void layoutPose3() {
		super.layoutPose3();
		this.cardGroup.spawnX = this.baseX + 80.0F;
		this.cardGroup.spawnY = this.baseY;
		this.cardGroup.spacingX = this.defaultChip;
		this.cardGroup.spacingY = 0.0F;
	}

	@Override
	protected final void layoutPose4() {
		super.layoutPose4();
		this.cardGroup.spawnX = this.baseX + 80.0F;
		this.cardGroup.spawnY = this.baseY;
		this.cardGroup.spacingX = this.defaultChip;
		this.cardGroup.spacingY = 0.0F;
	}

	@Override
	protected final void layoutPose5() {
		super.layoutPose5();
		this.cardGroup.spawnX = this.baseX + 80.0F;
		this.cardGroup.spawnY = this.baseY;
		this.cardGroup.spacingX = this.defaultChip;
		this.cardGroup.spacingY = 0.0F;
	}

	public PlayerSeat(GameContext context) {
		super(context);
	}

	public final void setCards(Hand cards) {
		// The panel shows the current bet; new cards are appended after any already in the group.
		this.panel.setScore(bet);
		this.panel.show();
		this.players = cards;

		for (Card card : cards) {
			Draggable draggable = new Draggable(card.rank, card.suit, 0.0F,
					0.0F);
			this.cardGroup.insertCard(this.cardGroup.size(), draggable);
		}

		this.cardGroup.arrange();
	}

	public final void showBackCards() {
		this.panel.setScore(bet);
		this.panel.show();

		// Both placeholders go in at index 0, ahead of any cards present, marked with selectLeft.
		for (int i = 0; i < 2; ++i) {
			Draggable draggable = new Draggable((byte) 1, (byte) 1, 0.0F, 0.0F);
			draggable.selectLeft();
			this.cardGroup.insertCard(0, draggable);
		}

		this.cardGroup.arrange();
	}

	@Override
	public final boolean hasScene() {
		boolean hasScene = false;

		// The do-while(false) is a block to break from: when super.hasScene is false nothing is
		// detached and false is returned.
		do {
			if (!super.hasScene())
				break;
			this.panel.detachFrom(this.scene);
			this.cardGroup.scheduleRemoveDead();
			hasScene = true;
		} while (false);

		return hasScene;
	}

	public final void setCardPair(Card card1, Card card2) {
		// players is replaced, so cards from earlier addCards calls are dropped.
		this.players = new Hand();
		this.players.addCard(card1);
		this.players.addCard(card2);

		do {
			// Seat index 0 only updates players; its group is left as is.
			if (this.seatIndex == 0)
				break;
			int count;
			if (this.cardGroup.size() >= 2) {
				// count is 0 on both paths, so card2 always goes to slot 1.
				count = 0;
			} else
				do {
					// pad the group with face-down cards up to two
					do {
						// Example: an empty group gets two placeholders, then slot 0 takes card1
						// and slot 1 card2; a group of two or more has its first two overwritten
						// and nothing added.
						if (this.cardGroup.size() >= 2)
							break;
						Draggable draggable = new Draggable((byte) 1, (byte) 1,
								0.0F, 0.0F);
						draggable.selectLeft();
						this.cardGroup.addAndRefresh(draggable);
					} while (true);
					this.cardGroup.arrange();
					count = 0;
				} while (false);

			this.cardGroup.get(0).setStates(card1.rank, card1.suit);
			this.cardGroup.get(0).selectRight();
			this.cardGroup.get(count + 1).setStates(card2.rank, card2.suit);
			this.cardGroup.get(count + 1).selectRight();
		} while (false);

	}

	/**
	 * Appends without checking for duplicates: a pair plus three played cards gives players five
	 * cards.
	 */
	public final void addCards(CardList cards) {
		for (Card card : cards) {
			this.players.addCard(card);
		}
	}

	public final Hand getCards() {
		return ((Hand) this.players).selectBest();
	}

	public final int cardCount() {
		return ((Hand) this.players).classify();
	}

	@Override
	public final void attachTo(org.anddev.andengine.d.c.b scene) {
		super.attachTo(scene);
		// The card group joins the seat's scene so its cards are drawn with it.
		this.cardGroup.setScene(scene);
	}
}
