package talmelin.gamehd;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton.UserInfoChangedCallback;

/**
 * The LoginButton UserInfoChangedCallback
 *
 */
final class FreeGoldUserInfoCallback implements UserInfoChangedCallback {
  final FreeGoldActivity activity;
  
  /**
   * The LoginButton UserInfoChangedCallback
   * 
   * @param act The get money activity
   */
  FreeGoldUserInfoCallback(final FreeGoldActivity act) {
    this.activity = act;
  }

  /**
   * Each fetch replaces the activity's user, null included.
   */
  @Override
  public void onUserInfoFetched(final GraphUser user) {
    this.activity.user = user;
  }
}
