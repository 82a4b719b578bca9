package talmelin.gamehd;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton.UserInfoChangedCallback;

/**
 * The LoginButton UserInfoChangedCallback
 *
 */
final class ShareUserInfoCallback implements UserInfoChangedCallback {
  final FaceBookSharePromotionLinkActivity activity;
  
  /**
   * The LoginButton UserInfoChangedCallback
   * 
   * @param act The share screen activity
   */
  ShareUserInfoCallback(final FaceBookSharePromotionLinkActivity act) {
    this.activity = act;
  }

  /**
   * Each fetch replaces the activity's user, null included, which later share requests rely on.
   */
  @Override
  public void onUserInfoFetched(final GraphUser user) {
    this.activity.user = user;
  }
}
