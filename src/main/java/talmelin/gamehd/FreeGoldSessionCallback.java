package talmelin.gamehd;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;

/**
 * The Session StatusCallback
 *
 */
final class FreeGoldSessionCallback implements StatusCallback {
  final FreeGoldActivity activity;
  
  /**
   * The Session StatusCallback
   * 
   * @param act The get money activity
   */
  FreeGoldSessionCallback(final FreeGoldActivity act) {
    this.activity = act;
  }

  /**
   * Both the session state and the exception reach the activity; the session object itself does
   * not.
   */
  @Override
  public void call(final Session session, final SessionState state, final Exception exception) {
    // Passing the session state to the activity
    FreeGoldActivity.onSessionStateChange(this.activity, state, exception);
  }
}
