/*
 * Sprite with a rank, a suit and a state that is normally 0 or 1; every setter ends in refresh,
 * which passes these values to the sprite's a or b methods and, outside variant 1, to two child
 * icons. toggle flips state at once in variant 1 and otherwise hands the old state to a StepTask
 * run every 20 ms. moveTo replaces any running KnockbackTask with a new one built with the given
 * point.
 */
package app.game.table;

public class ToggleSprite extends org.anddev.andengine.d.e.b {
	
	/**
	 * Static and read at construction and in refresh. Sprites built with variant 1 have no icons,
	 * so refresh draws them as in variant 1 whatever the variant is now.
	 */
	public static int variant = 0; 
	
	protected org.anddev.andengine.d.e.b leftIcon;
	protected org.anddev.andengine.d.e.b rightIcon;
	
	public byte rank = 1;
	public byte suit = 0;
	public int state = 1;
	
	public ToggleSprite(byte leftState, byte rightState, float x, float y) {
		// Variant 0 uses the card background region; any other value uses the deck region.
		super(x, y, variant == 0 ? GameTextures.getCardBgRegion() : GameTextures.getCardDeckRegion());
		if (variant != 1) {
			leftIcon = new org.anddev.andengine.d.e.b(0, 0, GameTextures.getCardNumberRegion());
			rightIcon = new org.anddev.andengine.d.e.b(0, 0, GameTextures.getCardTypeRegion());
			GameTextures.engine.a(new RefreshTask(this));
			leftIcon.a_(4f, 0);
			rightIcon.a_(-3f, 24);
		}
		// Runs last so that refresh sees the icons created above.
		setStates(leftState, rightState);
	}
	
    public KnockbackTask moveTask;
    public int group;
	
	public final void setStates(byte ls, byte rs) {
		rank = ls;
		suit = rs;
		refresh();
	}
	
	/**
	 * selectLeft sets state 0 and selectRight sets 1; state starts at 1.
	 */
	public final void selectLeft() {
		setState(0);
	}
	
	public final void selectRight() {
		setState(1);
	}
	
	public final void setState(int state) {
		this.state = state;
		refresh();
	}
	
    /**
     * Cancels the old task before taking the lock, then builds and schedules the new one under it.
     */
    public final void moveTo(float x, float y) {
		cancelMove();
		synchronized (this) {
	    	moveTask = new KnockbackTask(this, x, y);
			GameTextures.timer.scheduleAtFixedRate(moveTask, 20, 20);			
		}
    }
    
    public final synchronized void cancelMove() {
    	if (moveTask != null) {
    		moveTask.cancel();
    		moveTask = null;
    	}
    }
	
	public final void toggle() {
		if (variant == 1) {
			// 1 - state swaps 0 and 1.
			state = 1 - state;
			refresh();
		} else {
			// StepTask gets the state from before the flip, while the field is flipped at once.
			StepTask step = new StepTask(this, state);
			state = 1 - state;
			GameTextures.timer.scheduleAtFixedRate(step, 0, 20);
		}
	}
	
	protected final synchronized void refresh() {
		if (variant == 1 || leftIcon == null) {
			if (state == 0) {
				a(2, 4);
			} else {
				// Here rank 1 to 13 becomes column 0 to 12, with suit as the second argument.
				a(rank - 1, suit);
			}
		} else if (state == 0) {
			b(0);
			leftIcon.c(false);
			rightIcon.c(false);			
		} else {
			b(5);
			int denom = 0;
			// denom is 1 for suit 1 or 2 and 0 otherwise.
			if (suit == 1 || suit == 2) denom = 1;
			// rank 1 uses index 12, and the others use rank-2, so 2 gives 0 and 13 gives
			// 11.
			if (rank == 1) {
				leftIcon.a(12, denom);
			} else {		
				leftIcon.a(rank - 2, denom);
			}
			rightIcon.b(suit);
			leftIcon.c(true);
			rightIcon.c(true);
		}
	}
}
