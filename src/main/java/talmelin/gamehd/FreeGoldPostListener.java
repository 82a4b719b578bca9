package talmelin.gamehd;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog.OnCompleteListener;

import archer.common.validation.Validator;
import gamebai.phom.tienlen.xito.R;

import java.util.Set;

/**
 * The listener of the post on wall dialog callback
 *
 */
final class FreeGoldPostListener implements OnCompleteListener {
  final FreeGoldActivity activity;

  /**
   * The listener of the post on wall dialog callback
   * 
   * @param act The get money activity
   */
  FreeGoldPostListener(final FreeGoldActivity act) {
    this.activity = act;
  }

  @Override
  public void onComplete(final Bundle values, final FacebookException error) {
    // A cancel is silent. Other errors show the message and skip the reward step.
    if (error != null && !(error instanceof FacebookOperationCanceledException)) {
      // Showing the error message
      this.activity.showError(this.activity.getResources().getString(R.string.msg_cannot_connect_to_facebook));
    } else if (values != null && values.containsKey("post_id")) {
      // Checking the post id from post on wall result
      Set<String> keys = values.keySet();
      
      // The first key containing "post_id" with a non-empty value triggers runLikeUiUpdate. The return
      // keeps one result from triggering it twice.
      if (keys != null) {
        for (String key : keys) {
          if (key.contains("post_id")) {
            if (!Validator.isEmpty(values.getString(key))) {
              FreeGoldActivity.runLikeUiUpdate(this.activity);
              
              return;
            }
          }
        }
      }
    }
  }
}
