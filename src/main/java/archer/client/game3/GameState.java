/*
 * Betting state for this table: builds PlayerSeat seats, narrows the seat getters to PlayerSeat,
 * and holds the community cards played so far plus currentIndex2, the turn index saved at round
 * start, which GameTable reads and writes through isBettingPhase.
 */
package archer.client.game3;

import app.game.table.BettingSeat;
import app.game.table.BettingTable;

import archer.client.model.GameContext;
import archer.common.CardList;

public final class GameState extends BettingTable {
	@Override
	protected final app.game.table.PlayerSeat createSlot(GameContext context) {
		return new PlayerSeat(context);
	}

	@Override
	public final void reset() {
		super.reset();
		// playedCards stays null until reset first runs, so code that adds to it needs reset to
		// have run.
		this.playedCards = new CardList();
	}

	@Override
	public final void tick() {
		super.tick();
	}

	public final PlayerSeat getLeadSeat() {
		return (PlayerSeat) super.getHumanSeat();
	}

	public final void setPhase() {
		this.state = 3;
	}

	@Override
	public final app.game.table.PlayerSeat getSelected() {
		// Going through getCurrentSeat, which calls super.getSelected, keeps this override from
		// calling itself.
		return this.getCurrentSeat();
	}

	public final PlayerSeat getCurrentSeat() {
		app.game.table.PlayerSeat playerSeat = super.getSelected();
		return playerSeat == null ? null : (PlayerSeat) playerSeat;
	}

	public final PlayerSeat getSeatByIndex(int index) {
		return (PlayerSeat) super.getPlayerSeat(index);
	}

	@Override
	public final BettingSeat getPlayerSeat(int index) {
		// getSeatByIndex calls super.getPlayerSeat, so this override and it do not loop.
		return this.getSeatByIndex(index);
	}

	public CardList playedCards;
	public int currentIndex2;

	public final void clearSeatSelection() {
		for (int i = 0; i < this.capacity; i++) {
			if (this.slots[i] != null && this.slots[i].isActive()) {
				this.getSeatByIndex(i).panel.setScore(0);
			}
		}
	}
}
