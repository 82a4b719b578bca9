package archer.client.game.table;

import app.game.table.GameTextures;
import app.game.table.OnTouchListener;
import app.game.table.StandardArcherSlot;
import archer.client.model.GameContext;
import archer.client.utils.ClientUtils;

import gamebai.phom.tienlen.xito.R;

import org.anddev.andengine.d.c_2;

/**
 * Seat of one player at the card table. Manages the card layout of the hand,
 * the pass marker and the number of cards left.
 */
public final class PlayerSeat extends StandardArcherSlot {
	/**
	 * The pass marker. hideMarker parks it at -100,-100, and showMarker moves it to the seat.
	 */
	org.anddev.andengine.d.e.b marker;
	// Whether the pass marker is shown for this seat
	protected boolean shown;
	// Number of cards left in the hand
	protected int status;

	public PlayerSeat(final GameContext gameContext) {
		super(gameContext);
		// The marker starts at the same -100,-100 spot that hideMarker uses, so a new seat matches
		// its default shown == false.
		this.marker = new org.anddev.andengine.d.e.b(-100.0F, -100.0F,
				GameTextures.getLostTurnRegion());
	}

	@Override
	public final boolean hasScene() {
		// When the base check fails, this returns false and leaves the hand untouched.
		if (!super.hasScene()) {
			return false;
		}
		if (this.scene != null && this.marker != null && this.marker.M()) {
			// The detach runs later as a task, while the hand is emptied right away.
			this.scene.a(new HighlightTask(this));
		}
		this.cardGroup.scheduleRemoveDead();
		return true;
	}

	@Override
	public final void attachBody() {
		super.attachBody();

		this.hideMarker();
		// Indexes are removed from 0 until the group is empty, so it ends at size 0 whatever
		// scheduleRemoveDead leaves behind.
		if (this.cardGroup.size() != 0) {
			this.cardGroup.scheduleRemoveDead();
			while (this.cardGroup.size() > 0)
				this.cardGroup.remove(0);
		}
	}

	public final void showBaoMessage(final boolean value) {
		if (value) {
			this.showMessage(ClientUtils
					.getResourceString(GameTextures.mainActivity,
							R.string.common_bao_xam));
		} else {
			this.showMessage(ClientUtils
					.getResourceString(GameTextures.mainActivity,
							R.string.common_khong_bao_xam));
		}
	}

	/**
	 * Hides the pass marker by moving it off screen.
	 */
	public final void hideMarker() {
		this.shown = false;
		this.marker.a_(-100.0F, -100.0F);
	}

	public final void showMarker() {
		// Set before moving the marker, so isShown reports true at once.
		this.shown = true;
		this.marker.a_(this.baseX - this.marker.h() / 2.0F, this.baseY
				- this.marker.i() / 2.0F);
		this.marker.m(100);
		GameTextures.engine.a(new RefreshTask(this));
	}

	public final boolean isShown() {
		return this.shown;
	}

	public final void setStatus(final int value) {
		this.status = value;
	}

	public final int getStatus() {
		return this.status;
	}

	/**
	 * status counts the cards left. 0 means the hand is empty, which setPlayedCards treats as the
	 * hand finishing.
	 */
	public final boolean isStatusNone() {
		return this.status == 0;
	}

	public final void showOneCardAlert() {
		// The alert fires only at exactly one card left.
		if (this.status == 1) {
			this.showMessage(ClientUtils.getResourceString(
					GameTextures.mainActivity, R.string.alert_1card));
		}
	}

	public final void sendActionTwelve() {
		this.addAvatar(12);
	}

	public final void sendActionThirteen() {
		this.addAvatar(13);
	}

	public final void sendActionTen() {
		this.addAvatar(10);
	}

	/**
	 * Set up this seat as the user's hand: interactive mode with drag/select
	 * support.
	 * 
	 * @param listener the touch callback
	 */
	public final void setupHand(final OnTouchListener listener) {
		// Callers set and arrange the cards first, then call this.
		this.cardGroup.setAutoArrange(true);
		this.cardGroup.setTouchListener(listener);
		this.cardGroup.setToggleable(true);
		this.cardGroup.resetPosition();
		this.cardGroup.setShowAll(true);
		this.cardGroup.lockSelection = true;
	}

	@Override
	public final void attachTo(final org.anddev.andengine.d.c.b target) {
		super.attachTo(target);
		this.cardGroup.setScene(target);
		// The marker goes to the same target as the seat and its cards.
		target.b((c_2) this.marker);
	}

	// Edit these 4 methods to change Hand appearance and position.

	@Override
	protected final void layoutPose0() {
		super.layoutPose0();
		// spacingX is a tenth of (screenWidth - 100), so ten cards fit. With screenWidth 800,
		// spawnX is 450 and spacingX is 70.
		this.cardGroup.spawnX = (GameTextures.screenWidth + 100) / 2;
		this.cardGroup.spawnY = 370.0F;
		this.cardGroup.spacingX = (GameTextures.screenWidth - 100) / 10;
		this.cardGroup.spacingY = 0.0F;
		this.cardGroup.index = 10;
		this.seatX = this.cardGroup.spawnX;
		// In every pose the seat point is 80 away from the card spawn point: Y - 80 here, X - 80
		// in pose 1, Y + 80 in pose 2, X + 80 in pose 3.
		this.seatY = this.cardGroup.spawnY - 80.0F;
	}

	@Override
	protected final void layoutPose1() {
		super.layoutPose1();
		// Other seats spawn their cards at the seat position. Poses 1 and 3 stack them 30 apart
		// vertically, and pose 2 stacks them horizontally.
		this.cardGroup.spawnX = this.baseX;
		this.cardGroup.spawnY = this.baseY;
		this.cardGroup.spacingX = 0.0F;
		this.cardGroup.spacingY = 30.0F;
		this.seatX = this.cardGroup.spawnX - 80.0F;
		this.seatY = this.cardGroup.spawnY;
	}

	@Override
	protected final void layoutPose2() {
		super.layoutPose2();
		this.cardGroup.spawnX = this.baseX;
		this.cardGroup.spawnY = this.baseY;
		this.cardGroup.spacingX = 30.0F;
		this.cardGroup.spacingY = 0.0F;
		this.seatX = this.cardGroup.spawnX;
		this.seatY = this.cardGroup.spawnY + 80.0F;
	}

	@Override
	protected final void layoutPose3() {
		super.layoutPose3();
		this.cardGroup.spawnX = this.baseX;
		this.cardGroup.spawnY = this.baseY;
		this.cardGroup.spacingX = 0.0F;
		this.cardGroup.spacingY = 30.0F;
		this.seatX = this.cardGroup.spawnX + 80.0F;
		this.seatY = this.cardGroup.spawnY;
	}
}
