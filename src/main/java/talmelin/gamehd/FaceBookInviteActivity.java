/*
 * Runs the screen where a logged-in player invites friends for gold. Login goes through the
 * Facebook SDK's LoginButton and UiLifecycleHelper, and every lifecycle call is passed on to the
 * helper. The invite button works in two stages. While inviteList is null it posts a task. Once
 * showNews stores a list, later clicks call loadFriends, which fetches me/friends asynchronously
 * or reuses friendIdList. setNewsIndex multiplies the bonus it receives, adds it to the client's
 * money and shows a message on the UI thread.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;

import gamebai.phom.tienlen.xito.R;

import app.game.callback.NewsView;
import app.net.handler.BaseHandler;
import app.net.handler.LobbyHandler;
import archer.client.utils.GameConfig;
import archer.common.validation.Validator;
import org.network.core.client.GameClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceBookInviteActivity extends BaseActivity implements NewsView {

    /**
     * The session status callback.
     */
    private Session.StatusCallback statusCallback = new FacebookSessionCallback(this);
    /**
     * The Ui helper.
     */
    private UiLifecycleHelper uiHelper;
    /**
     * The Login button.
     */
    private LoginButton loginButton;

    /**
     * The User.
     */
    GraphUser user;
    /**
     * Stays null until showNews stores a response. Whether it is null is the only thing that
     * decides if the invite button posts the first task or goes on to loadFriends.
     */
    List<String> inviteList = null;
    /**
     * A null or empty list makes loadFriends run the graph query again. An empty friend list is
     * therefore queried again on every click.
     */
    List<String> friendIdList = null;
    boolean inviteSent = false;

    /**
     * Shows an error when the Facebook login was cancelled or not authorized.
     */
    static void handleSessionError(FaceBookInviteActivity activity, Exception exception) {
        // Only cancelled or refused logins show the message. A null exception, or any other kind,
        // is ignored without feedback.
        if (exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException) {
            activity.showError(activity.getResources().getString(R.string.msg_cannot_connect_to_facebook));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_invite);


        // The helper must be created here, before any other lifecycle method runs, because each of
        // them forwards to it. It also needs the saved state to restore the session.
        uiHelper = new UiLifecycleHelper(this, statusCallback);
        uiHelper.onCreate(savedInstanceState);

        setupHeader(getString(R.string.freegold_facebook), false);

        loginButton = (LoginButton) findViewById(R.id.login_button);
        loginButton.setUserInfoChangedCallback(new FacebookUserInfoCallback(this));

        TextView textView = findViewById(R.id.txtFbInviteFriend);
        // The shown amount is 20 times the configured invite bonus. For example, a bonus of 5
        // displays 100.
        textView.setText(String.format(getResources().getString(R.string.msg_facebook_invite_title), GameConfig.fbInviteBonus * 20));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiHelper.onResume();
        AppEventsLogger.activateApp(this);

    }

    public void btnFbInviteClick(View v) {
        Session session = Session.getActiveSession();
        // Needs an open active session and a user with a non-empty id. If either is missing, the
        // player gets the login prompt instead.
        if (!(session != null && session.isOpened() && user
                != null && !Validator.isEmpty(user.getId()))) {
            showError(getResources().getString(R.string.free_gold_facebook_login_promt));
        } else {
            // On the first click inviteList is still null, so a task is posted. After showNews has
            // set the list, the click loads or shows the friends instead.
            if (inviteList == null){
                if (user != null && !Validator.isEmpty(user.getId())) {

                    postTask(new SendFacebookIdRunnable(this));

                }
            }else{
                loadFriends();
            }
        }
    }

    /**
     * Loads the Facebook friend list, or shows it if it was already loaded.
     */
    final void loadFriends() {

        Session session = Session.getActiveSession();
        if (friendIdList == null || friendIdList.size() == 0)
        {
            // This task is posted before the request is sent, so it runs before the asynchronous
            // response arrives.
            postTask(new FacebookNoopRunnable(this));

            // The graph response goes to FacebookRequestCallback, together with the session the
            // request was made with.
            Request newMeRequest = Request.newGraphPathRequest(session, "me/friends", new FacebookRequestCallback(this, session));

            Bundle params = new Bundle();
            // Asks the graph API for the name field only on each friend entry.
            params.putString("fields", "name");
            newMeRequest.setParameters(params);
            // Runs the request off the calling thread. The result arrives later through the
            // callback, not as a return value.
            Request.executeBatchAsync(newMeRequest);
        } else                                  // no need to rerun query
        {
            updateFriendView();
        }
    }

    /**
     * Collects the friend ids from the "data" array of a graph response.
     */
    static ArrayList<String> parseFriendIds(GraphObject graphObject) {
        ArrayList<String> ids = new ArrayList<>();
        // Returns an empty list when the property is missing or holds an empty array. Entries that
        // are not JSON objects are skipped. An object without an id adds an empty string, because
        // optString falls back to "".
        JSONArray data = (JSONArray) graphObject.getProperty("data");
        if (data != null && data.length() > 0) {
            for (int index = 0; index < data.length(); index++) {
                JSONObject friend = data.optJSONObject(index);
                if (friend != null) {
                    ids.add(friend.optString("id"));
                }
            }
        }
        return ids;
    }

    final void updateFriendView() {
        // Routed through runOnUiThread, so this can be called from the network callback's thread
        // as well as from the UI thread.
        runOnUiThread(new FacebookInviteRunnable(this));
    }

    /**
     * Builds a web dialog for the given dialog action and parameters, using the active session.
     * The completion result goes to InviteCompleteListener.
     */
    static void showRequestDialog(FaceBookInviteActivity activity, String action, Bundle params) {
        WebDialog requestDialog = new WebDialog.Builder(activity, Session.getActiveSession(), action, params)
                .setOnCompleteListener(new InviteCompleteListener(activity))
                .build();
        // Sets the fullscreen flag on the dialog's window before showing it.
        requestDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestDialog.show();
    }

    @Override
    protected final BaseHandler createHandler() {

        return new LobbyHandler(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from activities started by the SDK, such as login or native dialogs, back
        // to the helper, with InviteDialogCallback as the dialog callback.
        uiHelper.onActivityResult(requestCode, resultCode, data, new InviteDialogCallback(this));
    }

    @Override
    public final void setNewsIndex(int bonus) {
        // The incoming count is multiplied by the invite bonus. For example, 3 with a bonus of 5
        // adds 15 to the money.
        bonus = bonus * GameConfig.fbInviteBonus;
        GameClient.getInstance().addMoney(bonus);
        runOnUiThread(new BonusMessageRunnable(this, bonus));
    }

    @Override
    public final void showNews(List<String> response) {
        hideLoading2();
        // Storing the response here switches later invite clicks over to loadFriends.
        inviteList = response;
        runOnUiThread(new FacebookRefreshRunnable(this));
    }
}
