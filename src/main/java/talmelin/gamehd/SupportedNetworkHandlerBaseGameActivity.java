/*
 * Base for AndEngine game activities that route network work through a TimedDialog wrapping a
 * ProgressWaitDialog. postTask hands each runnable to showWithTimeout, hideLoading4 dismisses the
 * dialog, and finishView confirms it. The dialog is dismissed on pause and again on stop.
 */
package talmelin.gamehd;

import android.content.Context;
import android.os.Bundle;

import archer.client.utils.TimedDialog;
import app.dialog.ProgressWaitDialog;
import app.game.callback.TaskPoster;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class SupportedNetworkHandlerBaseGameActivity extends BaseGameActivity implements TaskPoster {

	/**
	 * Created in onCreate, so postTask, hideLoading4 and finishView need onCreate to have run
	 * first.
	 */
	private TimedDialog networkHandler;

	@Override
	public final void postTask(Runnable runnable) {
		networkHandler.showWithTimeout(runnable);
	}

	public final void hideLoading4() {
		networkHandler.dismiss();
	}

	public final void finishView() {
		networkHandler.confirm();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loading flag is fixed at false here; unlike SupportedNetworkHandlerActivity, it
		// cannot be changed by a subclass.
		networkHandler = new TimedDialog(new ProgressWaitDialog(this, false));
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.p.a((Context) this).a(this);
	}

	@Override
	protected void onStop() {
		networkHandler.dismiss();
		super.onStop();
		com.google.analytics.tracking.android.p.a((Context) this).a();
	}

	@Override
	protected void onPause() {
		// Dismissing on pause means no wait dialog stays up while the activity is covered.
		networkHandler.dismiss();
		super.onPause();
	}
}
