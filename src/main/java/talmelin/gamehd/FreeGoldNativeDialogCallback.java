/*
 * Receives the result of a Facebook native dialog opened from the free gold screen: errors show
 * the cannot-connect message, and a completed dialog whose gesture is present and not "cancel"
 * runs the activity's like UI update.
 */
package talmelin.gamehd;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;
import com.facebook.widget.FacebookDialog.Callback;
import com.facebook.widget.FacebookDialog.PendingCall;

import gamebai.phom.tienlen.xito.R;

/**
 * The NativeDialogCallback
 *
 */
final class FreeGoldNativeDialogCallback implements Callback {
  final FreeGoldActivity activity;

  /**
   * The NativeDialogCallback
   * 
   * @param act The get gold activity
   */
  FreeGoldNativeDialogCallback(final FreeGoldActivity act) {
    this.activity = act;
  }

  @Override
  public void onError(final PendingCall pendingCall, final Exception error, final Bundle data) {
    // Showing the error message
    this.activity.showError(this.activity.getResources().getString(R.string.msg_cannot_connect_to_facebook));
  }

  @Override
  public void onComplete(final PendingCall pendingCall, final Bundle data) {
    if (FacebookDialog.getNativeDialogDidComplete(data)) {
      // A missing gesture or "cancel" leaves the screen unchanged; only other gestures count as
      // done.
      if (FacebookDialog.getNativeDialogCompletionGesture(data) != null && !"cancel".equals(FacebookDialog.getNativeDialogCompletionGesture(data))) {
        FreeGoldActivity.runLikeUiUpdate(this.activity);
      }
    }
  }
}
