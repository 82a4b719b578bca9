package talmelin.gamehd;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog.OnCompleteListener;

import archer.client.utils.PacketFactory;
import archer.common.validation.Validator;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The listener of the dialog for invite friends to the game
 *
 */
final class InviteCompleteListener implements OnCompleteListener {
  final FaceBookInviteActivity activity;
  
  /**
   * The listener of the dialog for invite friends to the game
   * 
   * @param act The invite activity
   */
  InviteCompleteListener(final FaceBookInviteActivity act) {
    this.activity = act;
  }

  @Override
  public void onComplete(final Bundle values, final FacebookException error) {
    // A cancelled dialog is not an error: only other Facebook failures show the message. A cancel
    // falls through so inviteSent is still cleared below.
    if (error != null && !(error instanceof FacebookOperationCanceledException)) {
      // Showing the error message
      activity.showError(this.activity.getResources().getString(R.string.msg_cannot_connect_to_facebook));
    } else if (values != null && values.containsKey("request") && this.activity.inviteSent) {
      // dataList holds each invited id once. When friendIdList exists, only ids found in it are
      // added; a null friendIdList accepts every id.
      final List<String> dataList = new ArrayList<String>();
      // The keys of the dialog result
      Set<String> keys = values.keySet();

      if (keys != null) {
        for (String key : keys) {
          // Recipient ids arrive under keys such as "to[0]" and "to[1]". "request" and any other
          // keys are skipped.
          if (key.contains("to[")) {
            String id = values.getString(key);
            
            if (Validator.isEmpty(id)) {
              continue;
            }
            
            if (!dataList.contains(id)) {
              // Checking if the one be invited is one of our friends
              if (activity.friendIdList == null || activity.friendIdList.contains(id)) {
                dataList.add(id);
              }
            }
            
            // Save the id of the one just be invited
            if (this.activity.inviteList == null) {
              this.activity.inviteList = new ArrayList<String>();
            }
            
            // inviteList records every non-empty id, even one outside friendIdList. An id leaves
            // friendIdList only the first time it is recorded.
            if (!this.activity.inviteList.contains(id)) {
              this.activity.inviteList.add(id);
              
              if (activity.friendIdList != null && activity.friendIdList.contains(id)) {
                // Remove the one just be invited from the friend list
                activity.friendIdList.remove(id);
              }
            }
          }
        }
        
        // The report is sent only when a user id is known, even if dataList is empty.
        if (this.activity.user != null  && !Validator.isEmpty(this.activity.user.getId())) {
          // Report the invited ids
          PacketFactory.requestTextList(this.activity.user.getId(), dataList, GameClient.getInstance().getType());
        }
      }
    }
    
    // Cleared on every outcome, so a later callback without a new invite reports nothing.
    this.activity.inviteSent = false;
  }
}
