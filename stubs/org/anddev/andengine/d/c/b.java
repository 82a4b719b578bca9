/* Stand-in for the AndEngine game engine (not rebuilt): Scene, under its obfuscated name. */
package org.anddev.andengine.d.c;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The root entity that an Engine updates. It holds the touch areas, the update handlers and the
 * runnables posted to it. Touches go to the topmost touch area under them;
 * the area that took a down keeps the moves and the up.
 */
public class b extends org.anddev.andengine.d.c_2 {
	private final List<e> touchAreas = new CopyOnWriteArrayList<e>();
	private final List<org.anddev.andengine.c.b.a_2> updateHandlers =
			new CopyOnWriteArrayList<org.anddev.andengine.c.b.a_2>();
	private final Queue<Runnable> runnables = new ConcurrentLinkedQueue<Runnable>();
	private volatile org.anddev.andengine.c.a_2 engine;
	private volatile e boundArea;

	public b() {
	}

	/** registerTouchArea. */
	public void a(e area) {
		touchAreas.add(area);
	}

	/** unregisterTouchArea. */
	public void b(e area) {
		touchAreas.remove(area);
		if (boundArea == area) {
			boundArea = null;
		}
	}

	/** registerUpdateHandler. */
	public void a(org.anddev.andengine.c.b.a_2 handler) {
		updateHandlers.add(handler);
	}

	/** setBackground; nothing is drawn. */
	public void a(org.anddev.andengine.d.c.a.b background) {
	}

	/** A setting of the scene that the stand-in has no use for. */
	public void X() {
	}

	/** A setting of the scene that the stand-in has no use for. */
	public void Y() {
	}

	/** A setting of the scene that the stand-in has no use for. */
	public void Z() {
	}

	/**
	 * postRunnable: run on the engine's update thread when the engine is running this scene and
	 * the caller is on another thread, else at once, so that it is never left unrun.
	 */
	public void a(Runnable runnable) {
		org.anddev.andengine.c.a_2 running = engine;
		if (running == null || !running.isRunning() || running.isUpdateThread()) {
			runnable.run();
			return;
		}
		runnables.add(runnable);
		running.wake();
		if (engine != running || !running.isRunning()) {
			runPending();
		}
	}

	/** Called by the Engine when it starts or stops running this scene. */
	public void bindEngine(org.anddev.andengine.c.a_2 engine) {
		this.engine = engine;
	}

	/** Runs the runnables posted so far. */
	public void runPending() {
		Runnable runnable;
		while ((runnable = runnables.poll()) != null) {
			runnable.run();
		}
	}

	/** One update: the posted runnables, then the update handlers. */
	public void onEngineUpdate(float secondsElapsed) {
		runPending();
		for (org.anddev.andengine.c.b.a_2 handler : updateHandlers) {
			handler.a(secondsElapsed);
		}
	}

	/** Hands a touch to the touch areas, topmost (last registered) first; true when taken. */
	public boolean dispatchSceneTouch(org.anddev.andengine.e.a.a_2 event) {
		int action = event.e();
		e bound = boundArea;
		if (action == 0) {
			boundArea = null;
		} else if (bound != null) {
			if (action == 1 || action == 3) {
				boundArea = null;
			}
			if (touchAreas.contains(bound)) {
				return deliver(bound, event);
			}
		}
		Object[] areas = touchAreas.toArray();
		for (int i = areas.length - 1; i >= 0; i--) {
			e area = (e) areas[i];
			if (area instanceof org.anddev.andengine.d.d.a
					&& ((org.anddev.andengine.d.d.a) area).contains(event.b(), event.c())
					&& deliver(area, event)) {
				if (action == 0) {
					boundArea = area;
				}
				return true;
			}
		}
		return false;
	}

	private static boolean deliver(e area, org.anddev.andengine.e.a.a_2 event) {
		float localX = event.b();
		float localY = event.c();
		if (area instanceof org.anddev.andengine.d.c_2) {
			localX -= ((org.anddev.andengine.d.c_2) area).getSceneX();
			localY -= ((org.anddev.andengine.d.c_2) area).getSceneY();
		}
		return area.a(event, localX, localY);
	}
}
