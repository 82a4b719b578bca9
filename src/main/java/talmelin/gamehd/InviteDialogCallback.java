/*
 * Handles the result of a Facebook native dialog from the invite screen: only errors matter,
 * showing the cannot-connect message, while completion is ignored.
 */
package talmelin.gamehd;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog.Callback;
import com.facebook.widget.FacebookDialog.PendingCall;

import gamebai.phom.tienlen.xito.R;

/**
 * The NativeDialogCallback
 *
 */
final class InviteDialogCallback implements Callback {
  final FaceBookInviteActivity activity;
  
  /**
   * The NativeDialogCallback
   * 
   * @param act The invite activity
   */
  InviteDialogCallback(final FaceBookInviteActivity act) {
    this.activity = act;
  }

  @Override
  public void onError(final PendingCall pendingCall, final Exception error, final Bundle data) {
    // Showing the error message
    this.activity.showError(this.activity.getResources().getString(R.string.msg_cannot_connect_to_facebook));
  }

  /**
   * A completed dialog leaves the invite state untouched; invited ids are not read here.
   */
  @Override
  public void onComplete(final PendingCall pendingCall, final Bundle data) {
    
  }
}
