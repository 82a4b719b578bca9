/*
 * Six-slot seat model that creates a PlayerSeat for each slot, with seatId taken from the context
 * index. State 1 is set by reset, state 2 by pickNewOwner, and state 100 by allPlayersReady when
 * it succeeds. findEmptySeat returns the first non-null slot whose state is 0, and TableController
 * settles money against that seat.
 */
package archer.client.game.table2;

import app.game.table.ArrowSlots;

import archer.client.model.GameContext;

public final class TableModel extends ArrowSlots {
	@Override
	public final PlayerSeat getSlot(int index) {
		return getSeat(index);
	}
	@Override
	public final PlayerSeat getSelected() {
	    return getDealerSeat();
	  }
	public TableModel() {
		super(6);
	}
	@Override
	public final void reset() {
		state = 1;
	}
	@Override
	public final void tick() {
		super.tick();
	}
	@Override
	protected final PlayerSeat createSlot(GameContext paramGameContext) {
		PlayerSeat seat = new PlayerSeat(paramGameContext);
	    seat.seatId = (byte)paramGameContext.getIndex();
	    return seat;
	}
	/**
	 * currentIndex becomes the first slot with state 0, or -1 when there is none, before advance()
	 * runs.
	 */
	public final void pickNewOwner() {
		state = 2;
		int res = -1;
		for (byte i = 0; i < capacity; ++i)
        {
            if (slots[i] == null || slots[i].state != 0) continue;
            res = i;
            break;
        }
		currentIndex = (byte)res;
		advance();
	}
	/**
	 * This returns false as soon as an occupied seat is playing (state 1) without fresh cards. An
	 * empty table passes.
	 */
	public final boolean allPlayersReady() {
		for (int i = 0; i < capacity; i++) {
			if (!isEmpty(i))
			{
				if (this.getSeat(i).state == 1 && !this.getSeat(i).hasFreshCards)
					return false;
			}
		}
		state = 100;
		return true;
	}
	/**
	 * With getMode() 1000: when the punished seat is dead, each playing seat gains 950 and the
	 * seat from findEmptySeat pays 1000 for each of them. Otherwise the seat from findEmptySeat
	 * gains 950 and the punished seat pays 1000.
	 */
	public final void transferChips(int seatIndex) {
		PlayerSeat seat = getSeat(seatIndex), mySeat = findEmptySeat();
		resetSlots();
		int snap = -getMode(), ante = (int)(getMode() * 0.95F);
		// a punished banker pays every playing seat
		if (seat.isDead()) {
			for (int i = 0; i < capacity; i++) {
				if (!isEmpty(i)) {
					if (getSeat(i).state == 1) {
						mySeat.addScore(snap);
						getSeat(i).addScore(ante);
						this.getSeat(i).hasFreshCards = true;
					}
				}
			}
			return;
		}
		mySeat.addScore(ante);
		seat.addScore(snap);
		seat.hasFreshCards = true;
	}
	public final PlayerSeat getDealerSeat() {
	    PlayerSeat mySeat = (PlayerSeat)super.getSelected();
	    return (mySeat == null) ? null : mySeat;
	}
	public final PlayerSeat getSeat(int index) {
		return (PlayerSeat)super.getSlot(index);
	}
	public final PlayerSeat findEmptySeat() {
		PlayerSeat mySeat = null;
		for (int i = 0; i < capacity; i++) {
			if (slots[i] != null && slots[i].state == 0)
			{
				mySeat = getSeat(i);
				break;
			}
		}
		return mySeat;
	}
	public final PlayerSeat getOwnSeat() {
		return (PlayerSeat)super.getCurrent();
	}
}
