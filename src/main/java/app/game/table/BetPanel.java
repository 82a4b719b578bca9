/*
 * Builds a betting overlay: a SliderArea background carrying a thumb sprite, an amount text and
 * four ClickableSprite buttons, whose listeners reach back into this object through its protected
 * fields. setRange should come before show, since show and every setAmount call clamp to minBet
 * and maxBet. attachTo must come before show, because show queues a BetRefreshTask that calls T on
 * the stored scene. On confirm, currentBet goes to the BetListener; both closing handlers then
 * call placePanel and hide through the Dismissible.
 */
package app.game.table;

import app.game.callback.Dismissible;
import archer.client.utils.ClientUtils;
import org.anddev.andengine.d.c_2;

public final class BetPanel {
	protected ClickableSprite confirmButton;
	protected ClickableSprite cancelButton;
	protected ClickableSprite increaseButton;
	protected ClickableSprite decreaseButton;
	
	protected org.anddev.andengine.d.e.b panel;
	protected org.anddev.andengine.d.e.b thumb;
	protected org.anddev.andengine.d.f.a_2 amountText;

	/**
	 * Shared by every panel: the plus and minus handlers move currentBet by this much, and
	 * SliderArea rounds slider values down to a multiple of it when it is positive.
	 */
	public static int betStep = 10;
	protected int currentBet;
	protected int minBet;
	protected int maxBet;
	
	protected org.anddev.andengine.d.c.b scene;
	protected Dismissible callback;
	protected BetListener listener;
	
	public BetPanel(BetListener listener, Dismissible callback) {
		this.listener = listener;
		this.callback = callback;
		
		panel = new SliderArea(this, GameTextures.getScrollScreenRegion());
		thumb = new org.anddev.andengine.d.e.b(0,0,GameTextures.getSliderRegion());
		amountText = new org.anddev.andengine.d.f.a_2(0,0,GameTextures.largeFont, "0", 10);
		confirmButton = new ClickableSprite(400, 60, GameTextures.getBtnCancelRegion());
		confirmButton.setListener(new CancelListener(this));
		cancelButton = new ClickableSprite(100, 60, GameTextures.getBtnOkRegion());
		cancelButton.setListener(new ConfirmListener(this));
		
		decreaseButton = new ClickableSprite(43, 198, GameTextures.getMinusRegion());
		decreaseButton.setListener(new DecreaseListener(this));
		increaseButton = new ClickableSprite(482, 198, GameTextures.getPlusRegion());
		increaseButton.setListener(new IncreaseListener(this));
		
		panel.b(thumb);
		panel.b(amountText);
		panel.b(confirmButton);
		panel.b(cancelButton);
		panel.b(decreaseButton);
		panel.b(increaseButton);
	}
	
	/**
	 * Clamps into [minBet, maxBet], checking the minimum first, so if minBet exceeds maxBet the
	 * result is maxBet; with range 100 to 500, 37 becomes 100 and 720 becomes 500.
	 */
	public final void setAmount(int amount) {
		if (amount < minBet) amount = minBet;
		currentBet = amount > maxBet ? maxBet : amount;
		amountText.a(ClientUtils.formatWithSeparators(currentBet));
		amountText.a_(panel.h()/2 - amountText.h()/2, (float)140);
	}
	
	/**
	 * Only stores the bounds; currentBet and the text keep their old values until setAmount or
	 * show runs.
	 */
	public final void setRange(int min, int max) {
		this.minBet = min;
		this.maxBet = max;
	}
	
	/**
	 * Hands the panel and its four buttons to the scene, stores the scene for BetRefreshTask, then
	 * calls placePanel.
	 */
	public final void attachTo(org.anddev.andengine.d.c.b scene) {
		scene.b((c_2) panel);
		scene.a((org.anddev.andengine.d.c.e) panel);
		scene.a((org.anddev.andengine.d.c.e) confirmButton);
		scene.a((org.anddev.andengine.d.c.e) cancelButton);
		scene.a((org.anddev.andengine.d.c.e) increaseButton);
		scene.a((org.anddev.andengine.d.c.e) decreaseButton);
		this.scene = scene;

		placePanel();
	}
	
	public final void placePanel() {
		panel.a_(0,481);
	}
	
	/**
	 * Each opening discards the previous bet and starts at minBet; the thumb gets x 200, the track
	 * start that SliderArea maps to minBet.
	 */
	public final void show() {
		setAmount(minBet);
		thumb.a_(200 - thumb.h()/2, (float)200);
		panel.m(500);
		panel.a_(GameTextures.screenWidth/2 - panel.h()/2, 240 - panel.i()/2);
		GameTextures.engine.a(new BetRefreshTask(this));
		callback.show();
	}
}
