/*
 * Queues short messages and scrolls them one at a time across a strip on the given scene. show
 * adds a message to a queue capped at five and calls showNext. If no message is running, showNext
 * takes the oldest one, sets busy, sets the text, posts a BannerRefreshTask and starts a
 * BannerScrollTask every 20 ms. After its last pass, the scroll task clears busy and calls
 * showNext again. When the queue is empty, showNext moves the background back to (0, -100), where
 * it starts.
 */
package app.game.table;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.d.c_2;

public final class MessageBanner
{
	/**
	 * True while a BannerScrollTask is running. BannerScrollTask clears it before calling
	 * showNext.
	 */
	boolean busy;
	private List<String> pending;
	private org.anddev.andengine.d.e.b background;
	org.anddev.andengine.d.f.a_2 textSprite;
	org.anddev.andengine.d.c.b scene;
	/**
	 * Static and overwritten by every constructor with screenWidth / 350, for example 2 at width
	 * 700.
	 */
	public static float scrollSpeed = 3.0f;
	
	public MessageBanner(final org.anddev.andengine.d.c.b scene) {
                super();
                this.busy = false;
                this.pending = new ArrayList<String>();
                this.scene = scene;
                (this.background = new org.anddev.andengine.d.e.b(0.0f, -100.0f, GameTextures.getPhomRegion())).f((float)GameTextures.screenWidth, 32.0f);
                this.background.a(0.2f, 0.2f, 0.2f, 0.5f);
                this.background.m(500);
                (this.textSprite = new org.anddev.andengine.d.f.a_2(0.0f, 0.0f, GameTextures.regularFont22, "", 200)).a(0.9f, 0.3f, 0.3f, 0.8f);
                this.textSprite.m(501);
                scene.b((c_2) this.background);
                scene.b((c_2) this.textSprite);
                MessageBanner.scrollSpeed = GameTextures.screenWidth / 350.0f;
        }
	
	private synchronized void enqueue(final String e) {
                // Messages arriving while five are already waiting are dropped without notice.
                if (this.pending.size() < 5) {
                        this.pending.add(e);
                }
        }
	
	final synchronized void showNext() {
                if (!this.busy) {
                        if (this.pending.size() == 0) {
                                this.background.a_(0.0f, -100.0f);
                        }
                        else {
                                this.busy = true;
                                // Oldest first: messages scroll in the order they were shown.
                                final String s = this.pending.remove(0);
                                this.background.a_(0.0f, 0.0f);
                                this.textSprite.a(s);
                                GameTextures.engine.a(new BannerRefreshTask(this));
                                final BannerScrollTask task = new BannerScrollTask(this);
                                GameTextures.timer.scheduleAtFixedRate(task, 0L, 20L);
                        }
                }
        }
	
	public final int show(final String s) {
                this.enqueue(s);
                this.showNext();
                // Always returns 0, whether or not the message was queued.
                return 0;
        }
}
