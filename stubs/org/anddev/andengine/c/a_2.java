/* Stand-in for the AndEngine game engine (not rebuilt): Engine, under its obfuscated name. */
package org.anddev.andengine.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the updates of the current scene about 30 times a second while started. Nothing is
 * rendered; the updates run on the main looper's thread, which is the update thread here.
 */
public class a_2 {
	private static final long FRAME_MILLIS = 33L;

	private final org.anddev.andengine.c.c.a_2 options;
	private final List<org.anddev.andengine.c.b.a_2> updateHandlers =
			new CopyOnWriteArrayList<org.anddev.andengine.c.b.a_2>();
	private final Queue<Runnable> runnables = new ConcurrentLinkedQueue<Runnable>();
	private final org.anddev.andengine.a.b.c soundManager = new org.anddev.andengine.a.b.c();
	private final org.anddev.andengine.a.a.c musicManager = new org.anddev.andengine.a.a.c();
	private final org.anddev.andengine.opengl.c.e_2 textureManager =
			new org.anddev.andengine.opengl.c.e_2();
	private final org.anddev.andengine.opengl.b.c fontManager = new org.anddev.andengine.opengl.b.c();
	private final Runnable frame = this::onFrame;
	private final Runnable drain = this::runPending;
	private volatile org.anddev.andengine.d.c.b scene;
	private volatile boolean running;
	private volatile Handler handler;
	private long lastFrame;

	public a_2(org.anddev.andengine.c.c.a_2 options) {
		this.options = options;
	}

	public org.anddev.andengine.c.c.a_2 getEngineOptions() {
		return options;
	}

	/** registerUpdateHandler. */
	public void a(org.anddev.andengine.c.b.a_2 handler) {
		updateHandlers.add(handler);
	}

	/**
	 * runOnUpdateThread: queued for the update thread while running, else run at once, so it is
	 * never left unrun.
	 */
	public void a(Runnable runnable) {
		if (!running) {
			runnable.run();
			return;
		}
		runnables.add(runnable);
		wake();
		if (!running) {
			runPending();
		}
	}

	/** getSoundManager. */
	public org.anddev.andengine.a.b.c d() {
		return soundManager;
	}

	/** getMusicManager. */
	public org.anddev.andengine.a.a.c e() {
		return musicManager;
	}

	/** getTextureManager. */
	public org.anddev.andengine.opengl.c.e_2 f() {
		return textureManager;
	}

	/** getFontManager. */
	public org.anddev.andengine.opengl.b.c g() {
		return fontManager;
	}

	/** The scene to update and to hand touches to; runnables left on the previous one are run. */
	public void setScene(org.anddev.andengine.d.c.b scene) {
		org.anddev.andengine.d.c.b previous = this.scene;
		this.scene = scene;
		if (scene != null) {
			scene.bindEngine(this);
		}
		if (previous != null && previous != scene) {
			previous.bindEngine(null);
			previous.runPending();
		}
	}

	public org.anddev.andengine.d.c.b getScene() {
		return scene;
	}

	/** Starts the updates on the main looper. */
	public void start() {
		if (running) {
			return;
		}
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		lastFrame = SystemClock.uptimeMillis();
		running = true;
		handler.post(frame);
	}

	/** Stops the updates; what was posted is run now. */
	public void stop() {
		running = false;
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
		runPending();
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isUpdateThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	/** One update: the posted runnables, the engine's update handlers, then the scene's. */
	public void tick(float secondsElapsed) {
		runPending();
		for (org.anddev.andengine.c.b.a_2 updateHandler : updateHandlers) {
			updateHandler.a(secondsElapsed);
		}
		org.anddev.andengine.d.c.b current = scene;
		if (current != null) {
			current.onEngineUpdate(secondsElapsed);
		}
	}

	/** Hands a touch in scene coordinates to the current scene; true when it was taken. */
	public boolean onSceneTouch(org.anddev.andengine.e.a.a_2 event) {
		org.anddev.andengine.d.c.b current = scene;
		return current != null && current.dispatchSceneTouch(event);
	}

	/** Runs what was posted to the engine and to the current scene. */
	public void runPending() {
		Runnable runnable;
		while ((runnable = runnables.poll()) != null) {
			runnable.run();
		}
		org.anddev.andengine.d.c.b current = scene;
		if (current != null) {
			current.runPending();
		}
	}

	/** Has the update thread run what was posted, without waiting for the next frame. */
	public void wake() {
		Handler h = handler;
		if (h != null) {
			h.post(drain);
		}
	}

	private void onFrame() {
		if (!running) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		float seconds = (now - lastFrame) / 1000f;
		lastFrame = now;
		tick(seconds);
		if (running) {
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}
}
