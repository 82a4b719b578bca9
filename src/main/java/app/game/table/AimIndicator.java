/*
 * Shows a delayed hint made of two sprites on a scene. Each show method picks a target pair and
 * calls scheduleShow, which cancels any pending show and queues an IndicatorShowTask on the shared
 * GameTextures timer for 8 seconds. When that task fires, animateShow positions the top sprite,
 * posts an IndicatorRefreshTask to the engine and starts an IndicatorAnimTask every 20 ms. The
 * visible flag is shared with IndicatorAnimTask, which detaches itself once the flag is false.
 * attachTo must run before any show fires, because IndicatorRefreshTask reads scene.
 */
package app.game.table;

import java.util.TimerTask;

import org.anddev.andengine.d.c_2;

public final class AimIndicator
{
	/**
	 * Half the screen width. It is passed as the first argument of animateShow, where it becomes
	 * the first value given to topSprite.a_, paired with 190.
	 */
	public final int baseY;
	/**
	 * Derived once from GameTextures.screenWidth in the static block. With width 800: rightX 750,
	 * midX, quarterX and centerX 400, farX 500.
	 */
	public static final int rightX;
	public static final int midX;
	public static final int quarterX;
	public static final int farX;
	public static final int centerX;
	/**
	 * Static gate checked by animateShow. The static block sets it false, so no hint animates
	 * until other code sets it true.
	 */
	public static boolean enabled;
	public final int height;
	protected org.anddev.andengine.d.e.b topSprite;
	protected org.anddev.andengine.d.e.b bottomSprite;
	protected org.anddev.andengine.d.c.b scene;
	/**
	 * Pending delayed show, or null when none is queued. clearSelection cancels and clears it.
	 */
	protected TimerTask showTask;
	/**
	 * Running animation task. IndicatorAnimTask.detach cancels it and sets it back to null.
	 */
	protected IndicatorAnimTask animTask;
	/**
	 * True while a hint is animating. IndicatorAnimTask polls it on every tick and stops once it
	 * is false.
	 */
	protected boolean visible;
	
	public AimIndicator() {
                super();
                this.baseY = GameTextures.screenWidth / 2;
                this.height = 190;
                this.topSprite = new org.anddev.andengine.d.e.b(0.0f, 0.0f, GameTextures.getHandClickRegion());
                this.bottomSprite = new org.anddev.andengine.d.e.b(0.0f, 0.0f, GameTextures.getCircleRegion());
                this.topSprite.f(40.0f, 40.0f);
                this.topSprite.m(400);
                this.bottomSprite.m(400);
                this.topSprite.c(false);
                this.bottomSprite.c(false);
        }
	
	/**
	 * Stores the scene for IndicatorRefreshTask and adds bottomSprite before topSprite.
	 */
	public final void attachTo(final org.anddev.andengine.d.c.b scene) {
                this.scene = scene;
                scene.b((c_2) this.bottomSprite);
                scene.b((c_2) this.topSprite);
        }
	
	/**
	 * quarterX, midX and centerX are all half the screen width, so showQuarter, showMid and
	 * showCenter differ only in the second value they pass.
	 */
	public final void showQuarter() {
                this.scheduleShow(AimIndicator.quarterX, 170);
        }
	
	public final void showMid() {
                this.scheduleShow(AimIndicator.midX, 70);
        }
	
	/**
	 * The literal 50 is the same inset that rightX keeps from the screen width.
	 */
	public final void showLeftEdge() {
                this.scheduleShow(50, 455);
        }
	
	public final void showRightEdge() {
                this.scheduleShow(AimIndicator.rightX, 455);
        }
	
	public final void showCenter() {
                this.scheduleShow(AimIndicator.centerX, 370);
        }
	
	public final void showFar() {
                this.scheduleShow(AimIndicator.farX, 370);
        }
	
	// shows the hint after a delay unless cancelled first
	private synchronized void scheduleShow(final int n, final int n2) {
                // Cancelling first keeps at most one pending show, so a second call within 8
                // seconds replaces the earlier target.
                this.clearSelection();
                this.showTask = new IndicatorShowTask(this, n, n2);
                GameTextures.timer.schedule(this.showTask, 8000L);
        }
	
	/**
	 * Cancels a pending show and clears visible. A running IndicatorAnimTask sees the false flag
	 * on its next tick and detaches.
	 */
	public final synchronized void clearSelection() {
                if (this.showTask != null) {
                        this.showTask.cancel();
                        this.showTask = null;
                }
                this.visible = false;
        }
	
	protected final void animateShow(final int n, final int n2, final int n3) {
                if (AimIndicator.enabled) {
                        // visible is set before the animation task starts, so its first tick does
                        // not detach immediately.
                        this.visible = true;
                        this.topSprite.a_((float)n, 190.0f);
                        this.topSprite.c(true);
                        // The refresh runnable calls T() on the scene attached in attachTo.
                        GameTextures.engine.a(new IndicatorRefreshTask(this));
                        // animTask is written under the same lock that scheduleShow and
                        // clearSelection use. The task runs immediately and then every 20 ms.
                        synchronized (this) {
                                this.animTask = new IndicatorAnimTask(this, (float)n2, (float)n3);
                                GameTextures.timer.scheduleAtFixedRate(this.animTask, 0L, 20L);
                        }
                }
        }
	
	static {
                AimIndicator.enabled = false;
                rightX = GameTextures.screenWidth - 50;
                midX = GameTextures.screenWidth / 2;
                quarterX = GameTextures.screenWidth / 2;
                farX = GameTextures.screenWidth / 2 + 100;
                centerX = GameTextures.screenWidth / 2;
        }
}
