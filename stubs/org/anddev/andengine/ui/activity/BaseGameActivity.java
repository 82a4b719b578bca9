/* Stand-in for the AndEngine game engine (not rebuilt): BaseGameActivity. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * An activity that runs an Engine. In the engine's order it calls onLoadEngine (B) in onCreate,
 * then on the first resume onLoadResources (C), onLoadScene (E) and onLoadComplete (e_), and
 * runs the engine while resumed. Touches on the surface view go to the engine's scene.
 */
public abstract class BaseGameActivity extends Activity {
	protected org.anddev.andengine.c.a_2 n;
	private boolean gameLoaded;

	/** getEngine. */
	public org.anddev.andengine.c.a_2 M() {
		return n;
	}

	/** onLoadEngine. */
	public abstract org.anddev.andengine.c.a_2 B();

	/** onLoadResources. */
	public abstract void C();

	/** onLoadScene. */
	public abstract org.anddev.andengine.d.c.b E();

	/** onLoadComplete. */
	public abstract void e_();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		n = B();
		onSetContentView();
	}

	/** Sets a plain surface view as the content. */
	protected void onSetContentView() {
		View surface = new View(this);
		setContentView(surface);
		bindSurface(surface);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!gameLoaded) {
			C();
			n.setScene(E());
			e_();
			gameLoaded = true;
		}
		n.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		n.stop();
	}

	@Override
	protected void onDestroy() {
		n.stop();
		super.onDestroy();
	}

	final void bindSurface(View surface) {
		surface.setOnTouchListener((view, event) -> onSurfaceTouch(view, event));
	}

	private boolean onSurfaceTouch(View view, MotionEvent event) {
		org.anddev.andengine.c.a.a_2 camera = n.getEngineOptions().getCamera();
		float scaleX = 1f;
		float scaleY = 1f;
		if (camera != null && view.getWidth() > 0 && view.getHeight() > 0) {
			scaleX = camera.getWidth() / view.getWidth();
			scaleY = camera.getHeight() / view.getHeight();
		}
		return n.onSceneTouch(new org.anddev.andengine.e.a.a_2(event.getActionMasked(),
				event.getX() * scaleX, event.getY() * scaleY));
	}
}
