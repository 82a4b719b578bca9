package talmelin.gamehd;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog.OnCompleteListener;

import gamebai.phom.tienlen.xito.R;

/**
 * The listener of the post on wall dialog callback
 *
 */
final class ShareDialogListener implements OnCompleteListener {
  final FaceBookSharePromotionLinkActivity activity;

  /**
   * The listener of the post on wall dialog callback
   * 
   * @param act The share screen activity
   */
  ShareDialogListener(final FaceBookSharePromotionLinkActivity act) {
    this.activity = act;
  }

  /**
   * Only non-cancel errors produce a message. A cancelled dialog and a finished post both end
   * silently, and the result bundle is never read.
   */
  @Override
  public void onComplete(final Bundle values, final FacebookException error) {
    if (error != null) {
      if (!(error instanceof FacebookOperationCanceledException)) {
        // Showing the error message
        this.activity.showError(this.activity.getResources().getString(R.string.msg_cannot_connect_to_facebook));
      }
    }
  }
}
