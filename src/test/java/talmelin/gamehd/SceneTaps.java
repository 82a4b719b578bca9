package talmelin.gamehd;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import gamebai.phom.tienlen.xito.R;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/** A finger on the engine's scene of the screen the app opened. */
final class SceneTaps {

	private SceneTaps() {
	}

	/** Touches the engine's surface at the scene point (down, then up), scaled from the camera to the view. */
	static void touch(Activity activity, float x, float y) {
		drag(activity, x, y, x, y);
	}

	/** A finger down at the first scene point, moved to the second and lifted there. */
	static void drag(Activity activity, float fromX, float fromY, float toX, float toY) {
		View surface = activity.findViewById(R.id.sceneview);
		if (surface == null) {
			surface = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		}
		org.anddev.andengine.c.a.a_2 camera = ((BaseGameActivity) activity).M().getEngineOptions().getCamera();
		float scaleX = 1;
		float scaleY = 1;
		if (surface.getWidth() > 0 && surface.getHeight() > 0) {
			scaleX = surface.getWidth() / camera.getWidth();
			scaleY = surface.getHeight() / camera.getHeight();
		}
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX * scaleX, fromY * scaleY, 0));
		if (fromX != toX || fromY != toY) {
			surface.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, toX * scaleX, toY * scaleY, 0));
		}
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX * scaleX, toY * scaleY, 0));
	}

	/** Taps the middle of the sprite. */
	static void tap(Activity activity, org.anddev.andengine.d.d.a sprite) {
		touch(activity, sprite.getSceneX() + sprite.h() / 2, sprite.getSceneY() + sprite.i() / 2);
	}
}
