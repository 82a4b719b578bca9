package talmelin.gamehd;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import archer.client.utils.TimedDialog;
import com.google.android.gcm.GCMRegistrar;
import app.dialog.ProgressWaitDialog;
import app.game.callback.TaskPoster;

/**
 * Code overview Dùng thay cho activity để thực hiện việc posttask mỗi lần
 * Runnable thực hiện
 * 
 */
public abstract class SupportedNetworkHandlerActivity extends FragmentActivity implements TaskPoster {
	/**
	 * Created in onCreate. Calling postTask, hideLoading2 or finishView before that throws
	 * NullPointerException.
	 */
	private TimedDialog networkHandler;

	/**
	 * Xử lý 1 tiến trình
	 */
	@Override
	public void postTask(Runnable runnable) {
		networkHandler.showWithTimeout(runnable);
	}

	/**
	 * Hủy bỏ 1 tiến trình
	 */
	public void hideLoading2() {
		networkHandler.dismiss();
	}

	/**
	 * Kết thúc 1 tiến trình
	 */
	public final void finishView() {
		networkHandler.confirm();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// shouldShowLoading is called during onCreate, so an override must not rely on subclass
		// fields set later.
		networkHandler = new TimedDialog(new ProgressWaitDialog(this, this.shouldShowLoading()));
	}

	/**
	 * Defaults to no loading view. Subclasses override this to show one.
	 */
	protected boolean shouldShowLoading() {
		return false;
	}

	/**
	 * Đăng kí cho mục đích analytics
	 */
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
		// Dismissed on both pause and stop, so a pending wait dialog never stays over a hidden
		// activity.
		networkHandler.dismiss();
		super.onPause();
	}

	private AsyncTask<Void, Void, Void> gcmTask;

	/**
	 * Hủy bỏ đăng kí gcm cũ
	 */
	protected final void cancelGcmRegistration() {
		if (gcmTask != null) {
			gcmTask.cancel(true);
		}
		// Any exception from unregistering is swallowed, so this method never throws.
		try {
			GCMRegistrar.a(this);
		} catch (Exception e) {
		}
	}

	public static String gcmProjectId;
}
