/*
 * Betting panel with ten columns, each holding a value sprite, a cell sprite, a two-digit counter
 * and a chip, plus four buttons. A chip press goes to onChipClicked, which raises that column's
 * counter and sends collectBets' per-group bytes to the BetListener. Clear, add-all and start
 * clicks go through their listener classes, which check gameState and call back into this screen.
 * setListener must run before any click, since each bet change calls listener directly.
 */
package archer.client.fruit;

import app.game.table.TextButton;

import archer.client.utils.ClientUtils;
import archer.common.GameTables;

import gamebai.phom.tienlen.xito.R;

import org.anddev.andengine.d.c_2;

public final class FruitBetScreen implements ChipListener {
	public static int cellSize = 44; //px
	BetListener listener;
	private org.anddev.andengine.d.e.b[] cellSprites = new org.anddev.andengine.d.e.b[10], valueSprites = new org.anddev.andengine.d.e.b[10];
	/**
	 * Maps column i to bet group cellValues[i]; it holds each of 0..9 once, so every group gets
	 * exactly one column in collectBets.
	 */
	public static int[] cellValues = new int[] {1,4,6,7,8,9,5,3,2,0};
	/**
	 * Per-column value passed to b on the value sprite in createCells.
	 */
	public static int[] cellWeights = new int[] {0,1,1,1,2,2,3,3,3,0};
	private NumberDisplay[] counters = new NumberDisplay[10];
	ChipSprite[] chips = new ChipSprite[10];
	public TextButton clearButton, addAllButton, startButton, quitButton;
	
	/**
	 * Buttons share the row at y 145: quit starts at x 15, and each next button sits at the
	 * previous one's O() plus h() plus 10, giving the order quit, clear, add all, start. Setting
	 * gameState to 1 last opens betting.
	 */
	public FruitBetScreen() {
		createCells();
		createCounters();
		clearButton = new TextButton(0,GameResources.getDialogButtonRegion(),GameResources.font);
		clearButton.clickable = false;
		clearButton.padding = 20;
		clearButton.setMinWidth(50);
		clearButton.setText(ClientUtils.getResourceString(GameResources.context,R.string.btn_delete_all));
		clearButton.setListener(new ClearClickListener(this));
		addAllButton = new TextButton(0,GameResources.getDialogButtonRegion(),GameResources.font);
		addAllButton.clickable = false;
		addAllButton.padding = 20;
		addAllButton.setMinWidth(50);
		addAllButton.setText(ClientUtils.getResourceString(GameResources.context,R.string.btn_add_all));
		addAllButton.setListener(new AddAllClickListener(this));
		startButton = new TextButton(0,GameResources.getDialogButtonRegion(),GameResources.font);
		startButton.padding = 20;
		startButton.setMinWidth(50);
		startButton.setText(ClientUtils.getResourceString(GameResources.context,R.string.btn_start));
		startButton.setListener(new StartClickListener(this));
		quitButton = new TextButton(0,GameResources.getDialogButtonRegion(),GameResources.font);
		quitButton.padding = 20;
		quitButton.setMinWidth(50);
		quitButton.setText(ClientUtils.getResourceString(GameResources.context,R.string.btn_quit));
		quitButton.a_(15,145);
		clearButton.a_(quitButton.O()+quitButton.h()+10,145);
		addAllButton.a_(clearButton.O()+clearButton.h()+10,145);
		startButton.a_(addAllButton.O()+addAllButton.h()+10,145);
		GameResources.gameState = 1;
	}
	final void resetBets() {
		for (int i=0;i<10;i++) counters[i].setValue(0);
		listener.onBetsChanged(collectBets());
	}
	public final void setListener(BetListener listener) {
		this.listener = listener;
	}
	/**
	 * For each group, finds the column whose cellValues entry equals it and copies that counter's
	 * value; for example, column 0 lands in bets[1] and column 9 in bets[0].
	 */
	final byte[] collectBets() {
		byte[] bets = new byte[10];
		for (int group=0;group<10;group++) for (int i=0;i<10;i++) {
			if (cellValues[i] == group) bets[group] = (byte)counters[i].value;
		}
		return bets;
	}
	private void createCounters() {
		for (int i=0;i<10;i++) {
			// Two digits per counter, matching the modulo 100 applied on each increment.
			counters[i] = new NumberDisplay(2);
			counters[i].setPosition(cellSize*i + 10,66);
		}
		for (int i=0;i<10;i++) {
			chips[i] = new ChipSprite();
			chips[i].a_(cellSize*i + 5,81);
			chips[i].setListener(this);
		}
	}
	/**
	 * Columns are cellSize apart, starting at x 5; each label shows GameTables.stakes for the
	 * group its column maps to.
	 */
	private void createCells() {
		for (int i=0;i<10;i++) {
			valueSprites[i] = new org.anddev.andengine.d.e.b(0,0,GameResources.getCellRegion());
			valueSprites[i].b(cellWeights[i]);
			valueSprites[i].a_(cellSize*i + 5,0);
			org.anddev.andengine.d.f.b label = new org.anddev.andengine.d.f.b(GameResources.font,String.valueOf(GameTables.stakes[cellValues[i]]));
			label.a(0,0,0);
			label.a_(cellSize/2-label.h()/2-2,0);
			valueSprites[i].b(label);
		}
		for (int i=0;i<10;i++) {
			cellSprites[i] = new org.anddev.andengine.d.e.b(0,0,GameResources.getPanelRegion());
			cellSprites[i].b(cellValues[i]);
			cellSprites[i].f(cellSize, cellSize);
			cellSprites[i].a_(cellSize*i + 5,22);
		}
	}
	private float scrollX, scrollY;
	/**
	 * Shifts every element by the gap between the stored scroll and (0, 440), then stores (0,
	 * 440): the first call adds 440 to each y and later calls move nothing.
	 */
	public final void resetScroll() {
		final float dx = 0 - scrollX;
		final float dy = 440 - scrollY;
		scrollX = 0; scrollY = 440;
		for (int i=0;i<10;i++) {
			valueSprites[i].a_(valueSprites[i].O()+dx,valueSprites[i].P()+dy);
			cellSprites[i].a_(cellSprites[i].O()+dx,cellSprites[i].P()+dy);
			counters[i].setPosition(counters[i].x+dx,counters[i].y+dy);
			chips[i].a_(chips[i].O()+dx,chips[i].P()+dy);
		}
		clearButton.a_(clearButton.O()+dx,clearButton.P()+dy);
		addAllButton.a_(addAllButton.O()+dx,addAllButton.P()+dy);
		startButton.a_(startButton.O()+dx,startButton.P()+dy);
		quitButton.a_(quitButton.O()+dx,quitButton.P()+dy);
	}
	/**
	 * Chips and buttons are handed to the parent's a as well as b; value sprites, cell sprites and
	 * counters only go through b.
	 */
	public final void attachTo(org.anddev.andengine.d.c.b parent) {
		for (int i=0;i<10;i++) {
			parent.b((c_2) valueSprites[i]);
			parent.b((c_2) cellSprites[i]);
			counters[i].attachTo(parent);
			parent.b((c_2) chips[i]);
			parent.a((org.anddev.andengine.d.c.e) chips[i]);
		}
		parent.b((c_2) clearButton); parent.a((org.anddev.andengine.d.c.e) clearButton);
		parent.b((c_2) addAllButton); parent.a((org.anddev.andengine.d.c.e) addAllButton);
		parent.b((c_2) startButton); parent.a((org.anddev.andengine.d.c.e) startButton);
		parent.b((c_2) quitButton); parent.a((org.anddev.andengine.d.c.e) quitButton);
	}
	@Override
	public final void onChipClicked(ChipSprite chip) {
		// Each placed unit costs 10, so a click is accepted only if money minus 10 per unit
		// already bet leaves at least 10: with 50 money and 4 units bet, 50 - 40 = 10 passes and a
		// fifth unit is added.
		if (GameResources.gameState == 1) {
			byte[] bets = collectBets();
			int balance = org.network.core.client.GameClient.getInstance().getUser().getMoney();
			for (int i=0;i<10;i++) balance -= (bets[i]*10);
			if (balance >= 10) {
				// The chip is found by identity; a chip not in the array changes nothing.
				for (int i=0;i<10;i++) if (chip == chips[i]) {
					counters[i].setValue(counters[i].value+1);
					counters[i].value %= 100;
					listener.onBetsChanged(collectBets());
					return;
				}
			}
		}
	}
}
