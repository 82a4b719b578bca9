/*
 * Base scene for a card table. The constructor adds the background, header, back, menu and action
 * buttons, then calls the abstract onTableInit, then adds the money label, button panel,
 * indicators, message banner and timer button with its label. Server events such as onJoinTable,
 * onJoin, updateSeat, removePlayer and startCountdown keep seat state in seatManager and set c on
 * the matching seatSprites entry. onJoinTable sets loaded, which handleMessage and onSpriteTouched
 * need; startRound clears it. timeLeft is shared with CountdownTask and drives the gold-box flow
 * through showTimer, onTimerTapped and showReward.
 */
package app.game.table;

import app.game.callback.Dismissible;
import app.game.callback.GameView;
import app.game.callback.Refreshable;
import archer.client.model.GameContext;
import archer.client.utils.ClientConfig;
import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.SpriteFactory;
import archer.common.CardList;
import archer.common.Tier;
import talmelin.gamehd.GameTableActivity;
import gamebai.phom.tienlen.xito.R;
import java.util.Iterator;
import java.util.List;
import org.anddev.andengine.d.c_2;

public abstract class GameTable extends org.anddev.andengine.d.c.b implements Dismissible {
	protected GameView activity;
	public ArrowSlots seatManager;
	/**
	 * Indexed by seat index. addPlayer calls c(false) on the entry for a taken seat, releaseSeat
	 * calls c(true) when the seat is freed, and onSpriteTouched maps a touched sprite back to its
	 * index.
	 */
	protected org.anddev.andengine.d.e.b[] seatSprites;
	protected Refreshable tableContext;
	/**
	 * Set only by onJoinTable and cleared by startRound. While it is false, handleMessage returns
	 * false and onSpriteTouched returns at once.
	 */
	protected boolean loaded;
	/**
	 * Ensures onFirstLoad runs only on the first handleMessage after loading.
	 */
	boolean initialized;
	protected org.anddev.andengine.d.e.b background;
	public ButtonPanel playerLayer;
	public org.anddev.andengine.d.e.b timerButton;
	public org.anddev.andengine.d.f.a_2 timerLabel;
	public AimIndicator cardHolder;
	public CountdownPanel cardGroup;
	public MessageBanner deck;
	/**
	 * Seconds for the gold-box timer. CountdownTask decrements it, showTimer sets it, and
	 * showReward stores the magnitude of a negative argument here.
	 */
	public int timeLeft;
	public boolean interactive;
	protected org.anddev.andengine.d.f.a_2 moneyLabel;
	/**
	 * Holds the current countdown. cancelCountdown cancels and nulls it before startCountdown
	 * schedules a new one, so a new task replaces the old one rather than adding to it.
	 */
	public CountdownTask countdownTask;
	protected Tier tableInfo;

	public GameTable(GameTableActivity table) {
		// timeLeft starts at 1, so a tap before any showTimer call shows a wait message instead of
		// sending request -101.
		this.timeLeft = 1;
		this.loaded = false;
		this.initialized = false;
		this.interactive = true;
		this.activity = table;
		this.tableContext = table;
		this.tableInfo = table.roomType;

		org.anddev.andengine.d.e.b world = createBackground();
		b((c_2) world);
		createHeader();

		// A 170 by 170 highlight that focusMyCards centres on the current seat. It starts with
		// c(false), the same state clearSeats restores.
		this.background = new org.anddev.andengine.d.e.b(0.0f, 0.0F, GameTextures.getActiveIconRegion());
		this.background.f(170.0F, 170.0F);
		b((c_2) this.background);
		this.background.c(false);
		// Each of the three factory buttons is added with b and registered with a, the same
		// pairing ClickableSprite.attachTo uses.
		org.anddev.andengine.d.e.b objectSprite = SpriteFactory.createBackButton(this.activity);
		b((c_2) objectSprite);
		a((org.anddev.andengine.d.c.e) objectSprite);
		objectSprite = SpriteFactory.createMenuButton(this.activity);
		b((c_2) objectSprite);
		a((org.anddev.andengine.d.c.e) objectSprite);
		objectSprite = SpriteFactory.createActionButton(this.activity);
		b((c_2) objectSprite);
		a((org.anddev.andengine.d.c.e) objectSprite);

		onTableInit();

		this.moneyLabel = new org.anddev.andengine.d.f.a_2(75.0f, 15.0F,
				GameTextures.mediumFont, "0$", 50);
		this.moneyLabel.a(0.98431373F, 0.84313726F, 0.5176471F);
		b((c_2) this.moneyLabel);

		this.playerLayer = new ButtonPanel();
		// ButtonPanel must hold at least four buttons, plus mainButton.
		for (int i = 0; i < 4; ++i) {
			this.playerLayer.buttons[i].attachTo(this);
		}
		this.playerLayer.mainButton.attachTo(this);
		this.cardHolder = new AimIndicator();
		this.cardHolder.attachTo(this);
		this.cardGroup = new CountdownPanel();
		this.cardGroup.attachTo(this);
		this.deck = new MessageBanner(this);
		this.timerButton = new ActionButton(this,
				GameTextures.getGoldboxRegion());
		this.timerButton.f(55.0F, 43.0F);
		this.timerButton.a_(GameTextures.screenWidth - 73, 55.0F);
		a((org.anddev.andengine.d.c.e) this.timerButton);
		b((c_2) this.timerButton);
		this.timerLabel = new org.anddev.andengine.d.f.a_2(0.0F,
				0.0F, GameTextures.boldFont18, "", 10);
		this.timerLabel.a_(GameTextures.screenWidth - 70, 92.0F);
		b((c_2) this.timerLabel);
		// Draggable.enabled is static, so building any table sets it for every Draggable.
		Draggable.enabled = true;

		Z();

		Y();
	}

	/**
	 * A negative n hides the timer. Otherwise it shows the label in gold, stores n in timeLeft and
	 * formats it; for example, n = 75 gives 01:15.
	 */
	public final void showTimer(final int n) {
		if (n < 0) {
			// Moves the button to screenWidth + 73, beyond the right edge, rather than removing it
			// from the scene.
			this.timerButton.a_(GameTextures.screenWidth + 73, 55.0F);
			this.timerLabel.c(false);
		}
		else {
			this.timerButton.a_(GameTextures.screenWidth - 73, 55.0F);
			this.timerLabel.c(true);
			this.timerLabel.a(0.98431373F, 0.84313726F, 0.5176471F);
			this.timeLeft = n;
			final int n2 = this.timeLeft / 60;
			final int n3 = this.timeLeft % 60;
			this.timerLabel.a(String.format("%02d", n2) + ":"
					+ String.format("%02d", n3));
		}
	}
	
	/**
	 * A negative n stores -n as the remaining seconds and shows the wait message; for example, -90
	 * sets timeLeft to 90 and shows 1 minute and 30 seconds. Otherwise n is the reward: it is
	 * shown in a message and above the player's own seat, and added to that seat's score.
	 */
	public final void showReward(final int n) {
        if (n < 0) {
            this.timeLeft = -n;
            this.showWaitMessage();
        } else {
            // The button switches to b(1), and ButtonResetTask restores b(0) three seconds later.
            this.timerButton.b(1);
            GameTextures.timer.schedule(new ButtonResetTask(this), 3000L);
            MessageUtils.showMessageIfBackground(GameTextures.mainActivity, "Bạn đã nhận được " + n + "$ tiền thưởng từ hộp vàng");
            this.getMySeat().showName("+" + n + "$");
            this.getMySeat().addScore(n);
        }
    }
    
    /**
     * The minutes part appears only when at least one full minute remains. For example, timeLeft
     * 45 gives only the seconds, while 125 gives 2 minutes and 5 seconds.
     */
    private void showWaitMessage() {
        final int n = this.timeLeft / 60;
        final int n2 = this.timeLeft % 60;
        String s = "Bạn hãy đợi thêm ";
        if (n > 0) {
            s = s + n + " phút ";
        }
        MessageUtils.showMessageIfBackground(GameTextures.mainActivity, s + n2 + " giây để nhận thưởng");
    }
    
    /**
     * A tap before the countdown ends only repeats the wait message. At zero or below, it sends an
     * empty GameRequestImpl under code -101.
     */
    public final void onTimerTapped() {
        if (this.timeLeft > 0) {
            this.showWaitMessage();
        } else {
            final org.game.net.message.GameMessage message = org.network.core.message.MessageSender.build(new org.game.net.data.GameRequestImpl(), -101);
            org.network.core.client.GameClient.getInstance().send(message);
        }
    }
	
	private void cancelCountdown() {
		if (this.countdownTask != null) {
			this.countdownTask.cancel();
			this.countdownTask = null;
		}
	}

	/**
	 * Clears loaded first, so input is ignored until onJoinTable runs again. It then walks indexes
	 * 0 to capacity - 1 and releases only non-null slots, so their seat sprites get c(true) again.
	 */
	public final void startRound() {
		this.loaded = false;
		this.clearSeats();
		this.onReset();
		this.seatManager.reset();
		for (int i = 0; i < this.seatManager.capacity; ++i) {
			if (this.getSeat(i) != null) {
				this.releaseSeat(i);
			}
		}
	}

	/**
	 * Stops the countdown without changing timeLeft, so the label keeps its last value.
	 */
	public final void resetTurn() {
		this.cancelCountdown();
		this.cardHolder.clearSelection();
	}

	/**
	 * The request's first byte is consumed here as the selected seat index. Any reader of the same
	 * request after this returns true starts at the next byte.
	 */
	public boolean handleMessage(final org.game.net.data.GameRequestImpl gameRequestImpl) {
		if (!this.loaded) {
			MessageUtils.showMessageIfBackground(GameTextures.mainActivity, "load table incomplete");
			return false;
		}
		final byte c = gameRequestImpl.readByte();
		this.seatManager.setSelectedIndex(c);
		// The in-progress notice shows only when neither seatManager nor the player's own seat is
		// active.
		if (!this.seatManager.isActive() && !this.getMySeat().isActive()) {
			MessageUtils.showMessage(GameTextures.mainActivity, R.string.msg_game_in_progress);
		}
		if (!this.initialized) {
			this.onFirstLoad();
			this.initialized = true;
		}
		return true;
	}

	public PlayerSeat getSeat(final int n) {
		return this.seatManager.getSlot(n);
	}

	/**
	 * Finds the touched sprite's index in seatSprites. Index 0, also used for a sprite not in the
	 * array, shows the selected player's name as a title. For any other index, indexOfId looks up
	 * a slot. If one is found, setPlayerFlags gets that slot, whether the own player is dead or
	 * has left while the table is active, and the slot's friend flag. If the result is -1,
	 * startTimer runs instead.
	 */
	public final void onSpriteTouched(final org.anddev.andengine.d.e.b b) {
		if (!this.loaded || this.seatManager.getSelected() == null) {
			return;
		}
		int i = 0;
		while (true) {
			// an unknown sprite is treated like the first one
			if (i >= this.seatSprites.length) {
				i = 0;
				break;
			}
			if (this.seatSprites[i] == b) {
				break;
			}
			++i;
		}
		if (i == 0) {
			this.activity.showTitle(this.seatManager.getSelected().getName());
			return;
		}
		final int indexOfId = this.seatManager.indexOfId(i);
		if (indexOfId != -1) {
			this.activity.setPlayerFlags(indexOfId, (this.seatManager
					.getSelected().isDead() || org.network.core.client.GameClient.getInstance().isLeftTable())
					&& this.seatManager.isActive(),
					this.seatManager.getSlot(indexOfId).friend);
		}
		else {
			this.activity.startTimer();
		}
	}

	/**
	 * A null slot from addSlot attaches nothing and is returned as null. Otherwise the slot is
	 * attached, its listener becomes tableContext, and the sprite at its seatIndex gets c(false).
	 */
	protected PlayerSeat addPlayer(final GameContext gameContext) {
		final PlayerSeat slot = this.seatManager.addSlot(this, gameContext);
		if (slot != null) {
			slot.attachTo(this);
			slot.listener = this.tableContext;
			this.seatSprites[slot.seatIndex].c(false);
		}
		return slot;
	}

	/**
	 * If the own seat is dead and only one seat is occupied, the selection is cleared first. The
	 * join sound always plays. The player is added only when its index is empty, so a join for a
	 * taken seat adds nothing but still returns true.
	 */
	public final boolean onJoin(final GameContext gameContext) {
		if (this.getMySeat().isDead()
				&& this.seatManager.countOccupied() == 1) {
			this.cardHolder.clearSelection();
		}
		SoundBank.joinSound.f();
		if (this.seatManager.isEmpty(gameContext.getIndex())) {
			this.addPlayer(gameContext);
		}
		return true;
	}

	/**
	 * In seatManager state 1 the new state goes through setState; in any other state it is written
	 * straight to the field.
	 */
	public boolean updateSeat(final int n, final int n2) {
		if (this.seatManager.getState() == 1) {
			this.seatManager.getSlot(n).setState(n2);
		} else {
			this.seatManager.getSlot(n).state = n2;
		}
		// For the selected seat, an own state of 1 clears the selection, and an active table
		// refreshes the round info.
		if (this.seatManager.isSelected(n)) {
			if (this.getMySeat().state == 1) {
				this.cardHolder.clearSelection();
			}
			if (this.seatManager.isActive()) {
				this.activity.showRoundInfo();
			}
		}
		this.seatManager.recount();
		// showQuarter runs only in state 1, when the own seat isDead and seatManager.noneDead() is
		// true.
		if (this.seatManager.getState() == 1
				&& this.getMySeat().isDead()
				&& this.seatManager.noneDead()) {
			this.cardHolder.showQuarter();
		}
		return true;
	}

	/**
	 * Returns 2 when no seat is selected, which hasOwner reads as having no owner.
	 */
	public final int getCurrentTurn() {
		return (this.seatManager.getSelected() == null) ? 2 : this.seatManager
				.getSelected().state;
	}

	public final int getPlayerCount() {
		return this.seatManager.getState();
	}

	/**
	 * Only a changed value has any effect. It notifies the player when the table is loaded and the
	 * own seat is alive, then updates the label, the seatManager mode and the static
	 * ClientConfig.minBet.
	 */
	public void setMoney(final int n) {
		if (n != this.seatManager.getMode()) {
			if (this.loaded && this.getMySeat() != null
					&& !this.getMySeat().isDead()) {
				MessageUtils.showMessageIfBackground(GameTextures.mainActivity,String.format(GameTextures.mainActivity
						.getResources().getString(
								R.string.msg_change_table_money), n));
			}
			this.moneyLabel.a(ClientUtils.formatWithSeparators(n) + "$");
			this.seatManager.setMode(n);
			ClientConfig.minBet = n;
		}
	}

	/**
	 * Checks run in order: noneDead, then hasMultiple, and only then is an empty request sent
	 * under code 25. With too few players it also calls startTimer before showing the message.
	 */
	public final void onStartClicked() {
		if (!this.seatManager.noneDead()) {
			MessageUtils.showMessageIfBackground(GameTextures.mainActivity,
					ClientUtils.getResourceString(GameTextures.mainActivity,
							R.string.msg_not_all_ready));
		}
		else if (!this.seatManager.hasMultiple()) {
			this.activity.startTimer();
			MessageUtils.showMessageIfBackground(GameTextures.mainActivity,
					ClientUtils.getResourceString(GameTextures.mainActivity,
							R.string.msg_not_enough_player));
		}
		else {
			final org.game.net.message.GameMessage message = org.network.core.message.MessageSender.build(new org.game.net.data.GameRequestImpl(),
					25);
			org.network.core.client.GameClient.getInstance().send(message);
		}
	}

	/**
	 * A countdown starts only in seatManager state 1 with the own seat active. Any earlier task is
	 * cancelled first, and the new one runs first after one second and then every second.
	 */
	public boolean startCountdown(final int n, final CardList list) {
		boolean b = false;
		if (this.seatManager.getState() != 1) {
			b = false;
		} else if (!this.getMySeat().isActive()) {
			b = false;
		} else {
			b = true;
		}
		if (b) {
			this.cancelCountdown();
			GameTextures.timer.scheduleAtFixedRate(
					(this.countdownTask = new CountdownTask(this)), 1000L, 1000L);
		}
		return b;
	}

	/**
	 * After seat n is released, a single remaining occupant triggers showMid, as in onJoinTable.
	 */
	public final boolean removePlayer(final int n) {
		this.releaseSeat(n);
		this.activity.showRoundInfo();
		if (this.seatManager.countOccupied() == 1) {
			this.cardHolder.showMid();
		}
		return true;
	}

	public void onResume() {
		this.cardHolder.clearSelection();
		this.onReset();
		this.seatManager.tick();
		this.seatManager.reset();
		this.activity.showRoundInfo();
	}

	/**
	 * Only the countdown stops; timeLeft keeps its value.
	 */
	public void onPause() {
		this.cancelCountdown();
	}

	/**
	 * selectByName sees the whole list before any seat is added. Every context then goes through
	 * addPlayer, counts are recomputed, and loaded is set, which enables handleMessage and
	 * onSpriteTouched.
	 */
	public final boolean onJoinTable(final List<GameContext> list) {
		this.seatManager.selectByName(list);
		final Iterator<GameContext> iterator = list.iterator();
		while (iterator.hasNext()) {
			this.addPlayer(iterator.next());
		}
		this.seatManager.recount();
		this.loaded = true;
		if (this.seatManager.countOccupied() == 1) {
			this.cardHolder.showMid();
		}
		this.T();
		return true;
	}

	public final boolean hasOwner() {
		return this.getCurrentTurn() != 2;
	}

	public final boolean isAllReady() {
		return this.seatManager.isCurrentSelected();
	}

	public final void setDealerIndex(final byte b) {
		this.seatManager.currentIndex = b;
	}

	public int getLeavePenalty() {
		return 0;
	}

	protected abstract int getMaxPlayers();

	protected org.anddev.andengine.d.e.b createBackground() {
		final org.anddev.andengine.d.e.b b = new org.anddev.andengine.d.e.b(0.0f, 0.0f, GameTextures.getTableRegion());
		b.f(GameTextures.screenWidth, 480.0F);
		return b;
	}

	protected void createHeader() {
		final org.anddev.andengine.d.e.b b = new org.anddev.andengine.d.e.b(0.0f, 0.0f, GameTextures.getRuleTitleRegion(this.getMaxPlayers()));
		// Places the header's right edge at 63% of the screen width; for example, width 800 gives
		// x = 504 minus the header width.
		b.a_(GameTextures.screenWidth * 0.63f - b.h(), 240.0F);
		b((c_2) b);
	}

	protected abstract void onTableInit();

	protected abstract void onFirstLoad();

	/**
	 * Names with no matching slot are ignored.
	 */
	public final void setSeatScore(final String s, final int n) {
		final PlayerSeat seatByName = this.seatManager.findSlotByName(s);
		if (seatByName != null) {
			seatByName.addScore(n);
		}
	}

	public final int getTableMoney() {
		return this.seatManager.getMode();
	}

	public final void setLevel(final int n, final int n2) {
		// The gain is computed before setLevel overwrites level; for example, going from level 3
		// to 5 shows "Level +2".
		this.getSeat(n).showName("Level +" + (n2 - this.getSeat(n).level));
		this.getSeat(n).setLevel(n2);
	}

	public final void pause() {
		this.interactive = false;
		this.cardHolder.showCenter();
	}

	public final void resume() {
		this.interactive = true;
		this.cardHolder.clearSelection();
	}

	/**
	 * Hides the highlight and stops the health bar only on occupied seats that are active.
	 */
	public final void clearSeats() {
		this.background.c(false);
		for (int i = 0; i < this.seatManager.getCapacity(); ++i) {
			if (!this.seatManager.isEmpty(i) && this.getSeat(i).isActive()) {
				this.getSeat(i).stopHealthBar();
			}
		}
	}

	/**
	 * Starts a 30.0 health bar on the current seat and centres the highlight on its base point.
	 * For example, base (400, 300) puts the 170 by 170 highlight's corner at (315, 215).
	 */
	public void focusMyCards() {
		this.seatManager.getCurrent().startHealthBar(30.0f);
		this.background.c(true);
		this.background.a_(this.seatManager.getCurrent().baseX
				- this.background.h() / 2.0f, this.seatManager.getCurrent().baseY
				- this.background.i() / 2.0f);
	}

	@Override
	public final void show() {
		this.playerLayer.setEnabled(true);
	}

	@Override
	public final void hide() {
		this.playerLayer.setEnabled(false);
	}

	public final PlayerSeat getSeatByName(final String s) {
		return this.seatManager.findSlotByName(s);
	}

	public PlayerSeat getMySeat() {
		return this.seatManager.getSelected();
	}

	/**
	 * Null or empty text is ignored.
	 */
	public final void sendChat(final String s) {
		if (s != null && !s.equals("")) {
			this.deck.show(s);
		}
	}
	
	protected void onReset() {

	}

	/**
	 * The seat's own seatIndex picks the sprite, so it is read through getSeat(n) before
	 * removeSlot(n) runs.
	 */
	private void releaseSeat(final int n) {
		this.seatSprites[this.getSeat(n).seatIndex].c(true);
		this.seatManager.removeSlot(n);
	}
}
