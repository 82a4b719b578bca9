package app.game.table;

import android.os.Handler;

/**
 * A row of tiles that fans its cards out with a short animation.
 */
public final class AnimatedCardRow extends TileBoard {

    public static float SCALE = 1.0F;

    protected FanAnimationTask animator;
    protected Handler.Callback onFinished;
    public float cardSpacing;

    @Override
    public final void initTile(Tile t) {
        super.initTile(t);
        // The same offsets as getTargetX and getTargetY.
        t.c(cellWidth / 2, cellHeight * SCALE);
    }

    @Override
    public final void onBoardChanged() {
        // Any running animation is stopped first so its onFinished still fires.
        stopAnimation();
        SoundBank.dealSound.f();

        if (size() == 0) {
            return;
        }

        // Stack the cards in their order
        for (int i = 0; i < size(); i++) {
            get(i).m(count + i);
        }
        if (scene != null) {
            GameTextures.engine.a(new AnimatedRowRefresher(this));
        }
        for (int i = 0; i < size(); i++) {
            get(i).setSelected(false);
        }

        // A callback from the previous animation has already run in stopAnimation.
        // Uses the same lock as stopAnimation, so animator is never swapped while it is cancelled.
        synchronized (this) {
            stopAnimation();
            onFinished = null;
            animator = new FanAnimationTask(this);
            GameTextures.timer.scheduleAtFixedRate(animator, 20L, 20L);
        }
    }

    /** X of the point the cards move to. */
    public final float getTargetX() {
        return x - cellWidth / 2;
    }

    /** Y of the point the cards move to. */
    public final float getTargetY() {
        return y - cellHeight * SCALE;
    }

    /** Stops the fan animation and clears selection state. */
    public final synchronized void stopAnimation() {
        for (Tile t : this) {
            t.cancelSlide();
        }
        for (Tile t : this) {
            if (t.selected) {
                t.selected = false;
                t.a(1.0F, 1.0F, 1.0F);
            }
        }
        // The callback fires only if an animation was running, and it gets a null Message.
        if (animator != null) {
            animator.cancel();
            animator = null;
            if (onFinished != null) {
                onFinished.handleMessage(null);
                onFinished = null;
            }
        }
    }
}
