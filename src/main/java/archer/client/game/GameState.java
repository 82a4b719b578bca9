package archer.client.game;

import app.game.table.BettingSeat;
import app.game.table.BettingTable;
import archer.client.model.GameContext;

public final class GameState extends BettingTable {
	public int turn;
	
	public GameState() {
	}
	
	@Override
	public CardHand getSelected() {
		return currentSeat();
	}
	
	@Override
	public BettingSeat getPlayerSeat(int index) {
		return seatAt(index);
	}
	
	public CardHand currentSeat() {
		return (CardHand)super.getSelected();
	}
	
	public CardHand seatAt(int seatId) {
		return (CardHand)super.getPlayerSeat(seatId);
	}
	
	@Override
	protected CardHand createSlot(GameContext parent) {
		return new CardHand(parent);
	}
	
	@Override
	public void reset() {
		super.reset();
	}
	
	@Override
	public void tick() {
		super.tick();
	}
	
	public void startTurn(int turn) {
		// The pot is the mode times the active seat count. For example, mode 10 with 4 gives 40. All three
		// turn fields end equal to turn.
		this.roundMaxBet = getMode();
		this.pot = roundMaxBet*activeCount;
		this.turn = turn;
		this.raiserIndex = this.turn;
		this.currentIndex = this.raiserIndex;
	}
	
	public void markDone() {
		// This is the same code 3 that SeatManager uses for waiting.
		state = 3;
	}
}
