/*
 * Abstract table seat holding a player's name, score, state, level and timed health bar, along
 * with the sprites that draw them. Sprites come from createSprites, createFlash and createLabels.
 * After that, attachTo or setPosition hands body to the scene and adds flash, shield and the
 * labels under body, skipping any whose M() is true. The local player, matched by user name
 * ignoring case, keeps its score as the client user's money instead of baseScore. shield is never
 * created here, so it must be assigned before setState or resetColors run.
 */
package app.game.table;

import app.game.callback.Refreshable;
import archer.client.utils.ClientUtils;
import archer.client.utils.SpriteFactory;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.d.e.b;
import org.network.core.client.GameClient;

public abstract class Player {
	
	protected org.anddev.andengine.opengl.c.e.c texture;
	/**
	 * isDead means state 0, and isActive is false only for state 2.
	 */
	public int state, level, moneyChange;
	private boolean isSelf = false;
	public Refreshable listener;
	public float baseX, baseY;
	private String name = null;
	private int baseScore = 0;
	/**
	 * Same unit as the time given to startHealthBar; HealthBarTask lowers health by 0.2 per 200 ms
	 * run.
	 */
	protected float maxHealth, health;
	protected boolean lowHealthWarned = false;
	public b shield = null, body = null, bow = null, flash = null;
	/**
	 * Five rank markers built in createSprites; setLevel touches all five, so createSprites must
	 * run first.
	 */
	public b bowSprite = null, arrowSprites[] = new b[5];
	protected HealthBarTask healthTask;
	public org.anddev.andengine.d.c.b scene = null;
	public org.anddev.andengine.d.f.a_2 nameLabel = null, scoreLabel = null, messageLabel = null;
	
	public Player(String name, int score) {
		// For the local player the score is not stored here. Coins are moved to equal it: coins
		// 100 and score 130 give addMoney(30).
		this.isSelf = name.equalsIgnoreCase(GameClient.getInstance().getUser().getName());
		this.name = name;
		if (!isSelf) {
			baseScore = score;
		} else {
			int dScore = score - GameClient.getInstance().getUser().getMoney(); 
			GameClient.getInstance().getUser().addMoney(dScore);
		}
	}
	
	public final String getName() { return this.name; }
	public final int getScore() { return isSelf ? GameClient.getInstance().getUser().getMoney() : baseScore; }
	public final void addScore(int val) { 
		if (isSelf) {
			GameClient.getInstance().getUser().addMoney(val);
		} else {
			baseScore += val;
		}
		if (scoreLabel != null) {
			scoreLabel.a(ClientUtils.formatShortNumber(getScore()));
			// Same formula attachLabels uses, recomputed because new text can change the label's
			// h().
			scoreLabel.a_(
					(body.h()/2)-(scoreLabel.h()/2),
					body.i()-scoreLabel.i()-2);
		}
		// moneyChange accumulates every value passed in, including negatives.
		moneyChange += val; 
	}
	public final boolean isDead() { return this.state == 0; }
	public final boolean isActive() { return this.state != 2; }
	
	public void setState(int state) {
		this.state = state;
		// State 2 passes 0.2 for all four values to body.a and shield.a. State 1 and any other
		// value restore 1s and differ only in bowSprite.c(false) versus c(true). updateVisibility
		// then chooses bow's b value.
		if (state == 2) {
			body.a(0.2f, 0.2f, 0.2f, 0.2f);
			shield.a(0.2f, 0.2f, 0.2f, 0.2f);
			bowSprite.c(false);
		} else if (state == 1) {
			resetColors();
			bowSprite.c(false);
		} else {
			resetColors();
			bowSprite.c(true);
		}
		updateVisibility();
	}

	public final void setLevel(int val) {
		level = val;
		// Level 12 gives arrow min(2, 8) = 2 and ranks 3, so all five markers get b(2) and the
		// first three get c(true). arrow stops at 8 from level 40 upward, and ranks cycles 1 to 5.
		int arrow = Math.min(val/5, 8), ranks = (val%5)+1;
		for (int i=0; i<5; i++) {
			arrowSprites[i].b(arrow);
			if (i < ranks) {  
				arrowSprites[i].c(true);
			} else {
				arrowSprites[i].c(false);
			}
		}
	}
	
	public final void showMessage(String msg) {
		messageLabel.a(msg);
		// bow.b(2) lasts until hideMessage or setState calls updateVisibility, which sets 1 or 0
		// from isActive.
		messageLabel.a_(50-(messageLabel.h()/2), -2);
		messageLabel.c(true);
		bow.b(2);
	}
	
	public final void hideMessage() {
		messageLabel.c(false);
		updateVisibility();
	}
	
	private void updateVisibility() {
		if (isActive()) {
			bow.b(1);
		} else {
			bow.b(0);
		}
	}
	
	public final void createSprites() {
		body = SpriteFactory.createPanel();
		
		bow = new b(0, -10, GameTextures.getPlayerFramesRegion());
		bow.f(100, 100);
		
		messageLabel = new org.anddev.andengine.d.f.a_2(0,600,GameTextures.boldFont18,"",10);
		messageLabel.a(1, 0, 0);
		updateVisibility();
		bow.b(messageLabel);
		
		body.b(bow);
		
		// Every marker gets x 7. Its y starts at body.i() minus 30 and drops by one marker's i()
		// per index.
		final float MARGIN_RIGHT = 7, OFFSET_Y = 30;
		for (int i=0; i<5; i++) {
			arrowSprites[i] = new b(0, 500, GameTextures.getRanksRegion());
			body.b(arrowSprites[i]);
			arrowSprites[i].a_(MARGIN_RIGHT, 
					body.i()-((i)*arrowSprites[i].i())-OFFSET_Y);
		}
		
		bowSprite = new b(0, 0, GameTextures.getTableOwnerRegion());
		bowSprite.m(100);
		body.b(bowSprite);
		bowSprite.a_(-8, -15);
	}
	
	public final void createFlash() {
		texture = GameTextures.getPlayerTimeRegion();
		flash = new b(2, 0, texture);
		flash.e(24);
		flash.b(0);
		flash.d(0);
	}
	
	public final void createLabels() {
		nameLabel = new org.anddev.andengine.d.f.a_2(GameTextures.boldFont18, ClientUtils.truncateName(name));
		scoreLabel = new org.anddev.andengine.d.f.a_2(0, 0, GameTextures.boldFont18, 
				ClientUtils.formatShortNumber(getScore()), 20);
		scoreLabel.a(1, 1, 0);
	}
	
	public final void updatePosition() {
		body.a_(
				baseX-(body.h()/2), 
				baseY-(body.i()/2));
	}
	
	/**
	 * Returns false with no scene; otherwise it queues a HideLabelTask through scene.a and returns
	 * true.
	 */
	public boolean hasScene() {
		if (scene == null) return false;
		scene.a(new HideLabelTask(this));
		return true;
	}
	
	public void attachTo(org.anddev.andengine.d.c.b scene) {
		this.scene = scene;
		attachBody(); attachLabels();
	}
	
	/**
	 * The first delay and the period are both 200 ms, so a time of 10 takes about 50 runs at 0.2
	 * each.
	 */
	public final synchronized void startHealthBar(float time) {
		this.maxHealth = this.health = time;
		lowHealthWarned = false;
		healthTask = new HealthBarTask(this);
		GameTextures.timer.scheduleAtFixedRate(healthTask, 200, 200);
	}
	
	public final synchronized void stopHealthBar() {
		// The null check makes repeated stops do nothing; HealthBarTask calls this from the timer
		// thread. flash.d(0) needs createFlash to have run.
		if (healthTask != null) {
			health = 0;
			healthTask.cancel();
			healthTask = null;
			flash.d(0);
		}
	}

	public final void setPosition(float x, float y) {
		this.baseX = x; this.baseY = y;
		attachBody(); attachLabels();
	}
	
	private boolean attachBody() {
		// With no scene, nothing is attached, so setPosition before attachTo only stores baseX and
		// baseY.
		if (scene == null) return false;
		
		// Subtracting half of h() and i() puts baseX/baseY at body's centre, the same formula
		// updatePosition uses.
		if (body != null && body.M() == false) {
			body.a_(baseX-(body.h()/2),baseY-(body.i()/2));
			scene.b((c_2) body);
		}
		
		if (flash != null && flash.M() == false) {
			body.b(flash);
		}
		
		if (shield != null && shield.M() == false) {
			shield.a_((body.h()/2)-(shield.h()/2), (body.i()/2)-(shield.i()/2));
			body.b(shield);
		}
		
		return true;
	}
	
	private boolean attachLabels() {
		// Labels are added only once; this also assumes scoreLabel was built alongside nameLabel
		// by createLabels.
		if (nameLabel == null || nameLabel.M() == true) return false;
		
		nameLabel.a_((body.h()/2)-(nameLabel.h()/2), 2);
		nameLabel.m(100);
		scoreLabel.a_((body.h()/2)-(scoreLabel.h()/2),body.i()-scoreLabel.i()-2);

		body.b(nameLabel);
		body.b(scoreLabel);
		
		return true;
	}
	
	private void resetColors() {
		body.a(1, 1, 1, 1);
		shield.a(1, 1, 1, 1);
	}

}
