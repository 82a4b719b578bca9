/*
 * Four-slot seat manager that holds round flags and the last move, sets numeric state codes, and
 * moves points between seats. distribute and settle both call resetSlots first and then adjust
 * scores with addScore. settle picks a branch from D and may hand off to splitPoints. Receivers
 * get 95% truncated to int. In settle and splitPoints, each debit is capped at the payer's current
 * score.
 */
package archer.client.table2;

import app.game.table.ArrowSlots;
import archer.client.model.GameContext;
import archer.common.Domino;

/**
 * Seats of the table and the settlement of points between them
 */
public final class SeatManager extends ArrowSlots {
	        public boolean             skipped = false;
	        public boolean             canDraw = false;
	        /**
	         * the last move
	         */
	        public Domino lastMove;
	        public int             cursor;
	        
	        /**
	         * Length 4, matching the capacity passed to the base.
	         */
	        public int[]	           counts = new int[4];
	        
	    	@Override
	    	protected PlayerSeat createSlot(GameContext parent) {
	    		return new PlayerSeat(parent);
	    	}
	    	
	    	@Override
	    	public PlayerSeat getSlot(int index) {
	    		return seatAt(index);
	    	}
		
	public SeatManager() {
		super(4);
	}
	
		@Override
		public void reset() {
			// Only these four fields are reset. skipped, canDraw and counts keep their values.
			currentIndex = 0;
			cursor = 0;
			state = 1;
			lastMove = null;
		}
		
		@Override
		public PlayerSeat getSelected() {
			return currentSeat();
		}

		/**
		 * State codes used here: 1 after reset, 2 dealing, 3 waiting, 4 finished, 7 ending, 100
		 * round over.
		 */
		public void markDealing() {
			state = 2;
		}
		
		public void markFinished() {
			state = 4;
		}

		public void markWaiting() {
			state = 3;
		}

		public void markRoundOver() {
			state = 100;
		}

		public void markEnding() {
			state = 7;
		}
		
		/**
		 * Dealer pays every other playing seat
		 * @param dealerSeat
		 * @param value
		 */
		public void distribute(int dealerSeat, int value) {
			resetSlots();
			// The dealer's debit uses the full value, computed before the 5% cut. For example,
			// value 100 with 4 active seats gives the dealer -300 and each other playing seat +95.
			int C = -(value*(activeCount-1));
			value = (int)(value*0.95f);
			seatAt(dealerSeat).addScore(C);
			for (int i=0; i<capacity; i++) {
				if (!isEmpty(i) && seatAt(i).isActive() &&
						i != dealerSeat)
					slots[i].addScore(value);
			}
		}
		
		/**
		 * @param dealerSeat
		 * @param handPoints 
		 */
		private void splitPoints(int dealerSeat, int handPoints, int rivalPoints) {
			// C counts the active non-dealer seats that are not ready. With none, nothing moves.
			// For example, mode 10, points 11 and C 2 give a total of 220. A dealer score of 150
			// caps it at 150, and each seat gets (int)(150 * 0.95 / 2) = 71.
			recount();
			int C = 0;
			for (int i=0; i<capacity; i++) {
				if (!isEmpty(i) && seatAt(i).isActive() &&
						i != dealerSeat && !seatAt(i).ready)
					C++;
			}
			if (C == 0)
				return;
			int total = getMode()*handPoints*C;
			if (total > seatAt(dealerSeat).getScore())
				total = seatAt(dealerSeat).getScore();
			int value = (int)(total*0.95f/C);
			int A = -total;
			for (int i=0; i<capacity; i++) {
				if (!isEmpty(i) && seatAt(i).isActive() &&
						i != dealerSeat && !seatAt(i).ready)
					seatAt(i).addScore(value);
			}
			seatAt(dealerSeat).addScore(A);
			// Each ready seat then pays mode * rivalPoints * C, capped at its own score. That
			// amount is split at 95% among the same non-ready seats counted in C.
			for (int i=0; i<capacity; i++) {
				if (!isEmpty(i) && seatAt(i).isActive() &&
						i != dealerSeat && seatAt(i).ready) {
					int B = getMode()*rivalPoints*C;
					if (B > seatAt(i).getScore())
						B = seatAt(i).getScore();
					int otherVal = (int)(B*0.95f/C);
					int H = -B;
					for (int m=0; m<capacity; m++) {
						if (!isEmpty(m) && seatAt(m).isActive() &&
								m != dealerSeat && !seatAt(m).ready)
							seatAt(m).addScore(otherVal);
					}
					seatAt(i).addScore(H);
				}
			}
		}
		
		/**
		 * @param dealerSeat
		 * @param dealerPoints
		 * @param rivalPoints 
		 */
		public void settle(int dealerSeat, int dealerPoints, int rivalPoints,
				int D) {
			resetSlots();
			int i;
			int value;
			// D 0 is settled here. D 30 calls splitPoints with the dealer points, raised to at
			// least 11 when skipped. D 1 or 2 leaves scores as reset.
			if (D == 0) {
				// Otherwise (dealer points under 4 and skipped), splitPoints runs with hand points
				// 11.
				if (dealerPoints >= 4 || !skipped) {
					int A = 0;
					for (i=0; i<capacity; i++) {
						if (!isEmpty(i) && seatAt(i).isActive() &&
								seatAt(i).ready)
							A++;
					}
					value = 0;
					for (i=0; i<capacity; i++) {
						if (!isEmpty(i) && seatAt(i).isActive() &&
								i != dealerSeat) {
							// Each active non-dealer owes mode * dealerPoints, capped at its
							// score. These seats are debited only when no seat is ready. Example:
							// mode 10, 5 points and three seats with enough score give -50 each
							// and 150 collected.
							int B = getMode()*dealerPoints;
							if (B > seatAt(i).getScore())
								B = seatAt(i).getScore();
							value += B;
							B = -B;
							if (A==0)
								seatAt(i).addScore(B);
						}
					}
					// With ready seats, each ready seat instead pays the whole sum, capped at its
					// score. The dealer receives 95% of what was collected, e.g. 150 gives 142.
					if (A>0) {
						int B = 0;
						for (i=0; i<capacity; i++) {
							if (!isEmpty(i) && seatAt(i).isActive()
									&& seatAt(i).ready) {
								int C = value;
								if (value > seatAt(i).getScore())
									C = seatAt(i).getScore();
								B += C;
								C = -C;
								seatAt(i).addScore(C);
							}
						}
						value = B;
					}
					value = (int)(value*0.95f);
					seatAt(dealerSeat).addScore(value);
				}else 
					splitPoints(dealerSeat, 11, rivalPoints);
			}else if (D == 30) 
				splitPoints(dealerSeat, skipped? Math.max(dealerPoints, 11) : dealerPoints, rivalPoints);
			else if (D==1 || D==2)
				;
			else {
				// Example: skipped with dealer points 6 and rival points 14 gives D2 11, so
				// splitPoints uses 14.
				int D2 = skipped? Math.max(dealerPoints, 11) : dealerPoints;
				splitPoints(dealerSeat, Math.max(D2, rivalPoints), rivalPoints);
			}
		}
		
	public PlayerSeat currentSeat() {
		return (PlayerSeat)super.getSelected();
	}
	
	public PlayerSeat leadSeat() {
		return (PlayerSeat)super.getCurrent();
	}
	
	/**
	 * 
	 * @param index
	 * @return
	 */
	public PlayerSeat seatAt(int index) {
		return (PlayerSeat)slots[index];
	}
}
