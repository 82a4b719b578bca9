package talmelin.gamehd;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog.Callback;
import com.facebook.widget.FacebookDialog.PendingCall;

import gamebai.phom.tienlen.xito.R;

/**
 * The NativeDialogCallback
 *
 */
final class ShareNativeDialogCallback implements Callback {
  final FaceBookSharePromotionLinkActivity activity;

  /**
   * The NativeDialogCallback
   * 
   * @param act The share screen activity
   */
  ShareNativeDialogCallback(final FaceBookSharePromotionLinkActivity act) {
    this.activity = act;
  }

  /**
   * Any error from the native share dialog shows the generic connection message.
   */
  @Override
  public void onError(final PendingCall pendingCall, final Exception error, final Bundle data) {
    // Showing the error message
    this.activity.showError(this.activity.getResources().getString(R.string.msg_cannot_connect_to_facebook));
  }

  /**
   * Completion, including a cancel gesture, is not examined, so nothing follows a native share
   * here.
   */
  @Override
  public void onComplete(final PendingCall pendingCall, final Bundle data) {
    // No checking here
  }
}
