/*
 * Base for layout-based AndEngine game activities that gives them the same postTask, dismiss and
 * confirm calls as the other network-handler bases. Here the TimedDialog wraps a NoopDialog, not a
 * ProgressWaitDialog. Subclasses use hideLoading3 to dismiss it, and the lifecycle dismisses it on
 * pause and stop.
 */
package talmelin.gamehd;

import android.content.Context;
import android.os.Bundle;

import archer.client.utils.TimedDialog;
import app.game.callback.TaskPoster;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Code tương tự SupportedNetworkHandlerActivity nhưng dùng cho game engine
 * 
 */
public abstract class SupportedNetworkHandlerLayoutGameActivity extends LayoutGameActivity implements TaskPoster {
	/**
	 * Built in onCreate; any postTask, hideLoading3 or finishView call before that would find it
	 * null.
	 */
	private TimedDialog networkHandler;

	@Override
	public final void postTask(Runnable runnable) {
		networkHandler.showWithTimeout(runnable);
	}

	public final void hideLoading3() {
		networkHandler.dismiss();
	}

	public final void finishView() {
		networkHandler.confirm();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Wraps a NoopDialog, where the other two base classes wrap a ProgressWaitDialog.
		networkHandler = new TimedDialog(new NoopDialog(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.p.a((Context) this).a(this);
	}

	@Override
	protected void onStop() {
		// Dismissed before super.onStop, so nothing is left showing once the activity stops.
		networkHandler.dismiss();
		super.onStop();
		com.google.analytics.tracking.android.p.a((Context) this).a();
	}

	@Override
	protected void onPause() {
		networkHandler.dismiss();
		super.onPause();
	}
}
