/*
 * Runs the 24-cell ring, a label with the user's name and two ten-digit displays, and drives a
 * round through timer tasks on GameTextures.timer. Bets arrive through onBetsChanged, which keeps
 * them for the payout and shows money minus the stake. startSpinning, stopAt, finishSpin and
 * finishRound each schedule one of ResultTask, HighlightTask, ShuffleTask or AlternateTask, and
 * BlinkTask toggles the lit badges whenever it is scheduled. The tasks share currentIndex,
 * resultIndex and the cells with this class, and cancelTasks stops whichever of them are set.
 */
package archer.client.fruit;

import app.game.table.GameTextures;
import app.game.table.SoundBank;

import archer.common.GameTables;

import org.anddev.andengine.d.c_2;

/** the ring + money display */
public final class FruitRingGame implements BetListener {
	public static int panelSize = 100;
	public static int cellCount = 10; //local bet count, not ring length!
	public static int ringLength = 24;
	public static int unitValue = 1;
	public static int spinPeriod = 30;
	public static int spinDelay = 20;
	public static int resultDelay = 250;
	public static int blinkPeriod = 400;
	public static int scrollStep = 15;
	public BetCell[] cells = new BetCell[ringLength];
	public int currentIndex;
	private org.anddev.andengine.d.e.b background;
	//----- state
	public float scrollX=0, scrollY=0;
	private org.anddev.andengine.d.f.b balanceLabel;
	public NumberDisplay stakeDisplay, winDisplay;
	private byte[] bets;
	private int lastTotal = 0;
	/**
	 * Badge anchor per ring cell for alignBadge: corners 0, 6, 12 and 18 get anchors 0, 2, 4 and
	 * 6, and the five cells after each corner share the next odd anchor.
	 */
	public static int[] cellMultipliers = { 
		0,1,1,1,1,1,//0..5 
		2,//6
		3,3,3,3,3,//7..11
		4,//12
		5,5,5,5,5,//13..17
		6,//18
		7,7,7,7,7//19..23
	};
	//----- tasks
	HighlightTask stopTask;
	ResultTask spinTask;
	AlternateTask resultTask;
	ShuffleTask returnTask;
	private BlinkTask blinkTask;
	/**
	 * -1 means there is no second result cell; stopAt sets it, and BlinkTask and updateWinDisplay
	 * read it.
	 */
	int resultIndex = -1;
	public FruitRingGame() {
		createRing();
		balanceLabel = new org.anddev.andengine.d.f.b(GameResources.font,org.network.core.client.GameClient.getInstance().getUser().getName());
		balanceLabel.a_(225 - balanceLabel.h()/2 - 20,120);
		stakeDisplay = new NumberDisplay(10);
		stakeDisplay.setValue(org.network.core.client.GameClient.getInstance().getUser().getMoney());
		winDisplay = new NumberDisplay(10);
		stakeDisplay.setPosition(120, 215);
		winDisplay.setPosition(120, 265);
		startBlinking();
	}
	/**
	 * With selected true, every other cell is cleared and only index is lit; with false, the
	 * others are lit and index is cleared. currentIndex is updated either way, and BlinkTask and
	 * updateWinDisplay read it.
	 */
	public final void highlightCell(int index, boolean selected) {
		currentIndex = index;
		setAllCells(!selected);
		cells[index].setSelected(selected);
		cells[index].setMarked(selected);
		
	}
	public final void highlightCells(boolean selected, int... indices) {
		setAllCells(!selected);
		for (int index:indices) {
			cells[index].setSelected(selected);
			cells[index].setMarked(selected);
		}
	}
	private void setAllCells(boolean selected) {
		for (BetCell cell:cells) {
			cell.setSelected(selected);
			cell.setMarked(selected);
		}
	}
	
	public final void attachTo(org.anddev.andengine.d.c.b parent) {
		parent.b((c_2) background);
		for (int i=0;i<ringLength;i++) {
			cells[i].attachTo(parent);
		}
		parent.b((c_2) balanceLabel);
		stakeDisplay.attachTo(parent);
		winDisplay.attachTo(parent);
		parent.T();
	}
	/**
	 * Moves each element by (15, 10) minus the stored scroll, then stores (15, 10): the first call
	 * shifts by (15, 10) and later ones by nothing. Badges are realigned after their cells move
	 * because alignBadge works from each cell's current place.
	 */
	public final void scrollRing() {
		background.a_(background.O()+15-scrollX,background.P()+10-scrollY);
		for (int i=0;i<ringLength;i++) {
			cells[i].setPosition(cells[i].cellSprite.O()+15-scrollX,
					cells[i].cellSprite.P()+10-scrollY);
			cells[i].alignBadge(cellMultipliers[i]);
		}
		balanceLabel.a_(balanceLabel.O()+15-scrollX,balanceLabel.P()+10-scrollY);
		stakeDisplay.setPosition(stakeDisplay.x+15-scrollX,stakeDisplay.y+10-scrollY);
		winDisplay.setPosition(winDisplay.x+15-scrollX,winDisplay.y+10-scrollY);
		scrollX = 15; scrollY = 10;
	}
	public final void startSpinning() {
		spinTask = new ResultTask(this);
		GameTextures.timer.scheduleAtFixedRate(spinTask, spinDelay, spinDelay);
	}
	/**
	 * Charges lastTotal to the user's money, records the second result cell and replaces blinking
	 * with a HighlightTask for highlightIndex, run every spinPeriod.
	 */
	public final void stopAt(int highlightIndex,int actualIndex) {
		org.network.core.client.GameClient.getInstance().getUser().addMoney(-lastTotal);
		resultIndex = actualIndex;
		blinkTask.cancel(); blinkTask = null;
		stopTask = new HighlightTask(this,highlightIndex);
		GameTextures.timer.scheduleAtFixedRate(stopTask, spinPeriod, spinPeriod);
	}
	/**
	 * A zero or negative win reopens betting with gameState 1 and resumes blinking; a positive win
	 * plays the win sound and schedules AlternateTask every resultDelay.
	 */
	public final void finishRound() {
		if (winDisplay.value<=0) {
			GameResources.gameState = 1;
			SoundBank.loseSound.f();
			startBlinking();
		}
		else {
			resultTask = new AlternateTask(this);
			SoundBank.winSound.f();
			GameTextures.timer.scheduleAtFixedRate(resultTask, resultDelay, resultDelay);
		}
	}
	/**
	 * Stops the blinking, if any, and clears the light's trail, leaving only the current cell lit.
	 */
	public final void stopBlinking() {
		if (blinkTask != null) {
			blinkTask.cancel(); blinkTask = null;
		}
		highlightCell(currentIndex, true);
	}
	public final void startBlinking() {
		blinkTask = new BlinkTask(this);
		GameTextures.timer.scheduleAtFixedRate(blinkTask, blinkPeriod, blinkPeriod);
	}
	// settles the round, or first walks on to the second result cell when there is one
	final void finishSpin() {
		if (resultIndex < 0) {
			updateWinDisplay();
			finishRound();
		}
		else {
			returnTask = new ShuffleTask(this);
			GameTextures.timer.scheduleAtFixedRate(returnTask, blinkPeriod, blinkPeriod);
		}
	}
	/**
	 * Each reference is set to null after its cancel, so a repeat call skips it, and stopBlinking
	 * skips the blink cancel too.
	 */
	public final void cancelTasks() {
		if (blinkTask != null) {
			blinkTask.cancel(); blinkTask = null;
		}
		if (spinTask != null) {
			spinTask.cancel(); spinTask = null;
		}
		if (stopTask != null) {
			stopTask.cancel(); stopTask = null;
		}
		if (resultTask != null) {
			resultTask.cancel(); resultTask = null;
		}
		if (returnTask != null) {
			returnTask.cancel(); returnTask = null;
		}
	}

	@Override
	public final void onBetsChanged(byte... bets) {
		this.bets = bets;
		int balance = org.network.core.client.GameClient.getInstance().getUser().getMoney();
		lastTotal = 0;
		for (int i=0;i<10;i++) lastTotal += this.bets[i]*10;
		balance -= lastTotal;
		stakeDisplay.setValue(balance);
	}
	/**
	 * Payout per result cell is the bet on its group times that group's stake times 10: 3 units on
	 * a group with stake 5 pay 150, and a second result cell adds its own term. onBetsChanged must
	 * have run first, since bets starts null.
	 */
	final void updateWinDisplay() {
		int total = bets[GameTables.groupCodes[currentIndex]]*
				GameTables.stakes[GameTables.groupCodes[currentIndex]]*10;
		if (resultIndex >= 0) {
			total += bets[GameTables.groupCodes[resultIndex]]*
					GameTables.stakes[GameTables.groupCodes[resultIndex]]*10;
		}
		winDisplay.setValue(total);
	}
	/**
	 * Lays the 24 cells around the edge of a 7-by-7 grid, using steps w and h taken from cell 0.
	 * Cells 0..5 run along y 0 from x 0, and cells 6..11 run along x 6w from y 0. Cells 12..17 go
	 * back from x 6w to w at y 6h, and cells 18..23 go from y 6h to h at x 0, closing the loop at
	 * cell 0.
	 */
	private void createRing() {
		for (int i=0;i<ringLength;i++) cells[i] = new BetCell();
		float w = cells[0].cellSprite.h(), h = cells[0].cellSprite.i();
		for (int i=0;i<6;i++) cells[i].setPosition(i*w,0);
		for (int i=6;i<12;i++) cells[i].setPosition(6*w,(i-6)*h);
		for (int i=12;i<18;i++) cells[i].setPosition((18-i)*w,6*h);
		for (int i=18;i<ringLength;i++) cells[i].setPosition(0,(ringLength-i)*h);
		for (int i=0;i<ringLength;i++) {
			// Each panel gets its group code through b before its badge is aligned.
			cells[i].cellSprite.b(GameTables.groupCodes[i]);
			cells[i].alignBadge(cellMultipliers[i]);
		}
		background = new org.anddev.andengine.d.e.b(0,0,new org.anddev.andengine.opengl.c.e.c(GameResources.xengTexture,0,0,350,350,1,1));
		background.a_(w,h);
		background.f(w*5,h*5);
	}
}
