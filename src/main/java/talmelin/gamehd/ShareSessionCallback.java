package talmelin.gamehd;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;

/**
 * The Session StatusCallback
 *
 */
final class ShareSessionCallback implements StatusCallback {
  final FaceBookSharePromotionLinkActivity activity;
  
  /**
   * The Session StatusCallback
   * 
   * @param act The share screen activity
   */
  ShareSessionCallback(final FaceBookSharePromotionLinkActivity act) {
    this.activity = act;
  }

  /**
   * Only the exception is forwarded. The activity decides from it alone, without the session or
   * its state.
   */
  @Override
  public void call(final Session session, final SessionState state, final Exception exception) {
    // Passing the session result to the activity
    FaceBookSharePromotionLinkActivity.handleSessionError(this.activity, exception);
  }
}
