/*
 * Runs the free-gold screen, which has two Facebook rewards: liking the game page and posting on
 * the wall. For a like, the page opens in the native app or in FaceBookLikeWebViewActivity, and
 * likePending makes each later onResume ask the graph API for me/likes/<page id>. For a post,
 * pendingAction is set and showShareDialog opens the native share dialog or the feed dialog. A
 * token update replays a pending post. The RoomHandler's callbacks credit fbLikeBonus in start,
 * credit fbAppBonus in stop and update the completed icons in setFlags2.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;

import gamebai.phom.tienlen.xito.R;

import app.game.callback.LoadingView;
import app.net.handler.BaseHandler;
import app.net.handler.RoomHandler;
import archer.client.utils.GameConfig;
import org.network.core.client.GameClient;

public class FreeGoldActivity extends BaseActivity implements LoadingView {


    private UiLifecycleHelper uiHelper;
    private Session.StatusCallback statusCallback =
            new FreeGoldSessionCallback(this);
    private LoginButton loginButton;
    GraphUser user;
    Button postOnWallButton;
    /**
     * Set when the like button opens the page and cleared through clearLikePending. While it is
     * true, every resume sends the like check again.
     */
    boolean likePending = false;

    ImageView likeButton;
    ImageView postCompleteIcon;
    ImageView likeCompleteIcon;

    /**
     * Kept across recreation under pendingActionKey, so a post interrupted by a login or token
     * update can still be carried out.
     */
    ShareAction pendingAction = ShareAction.NONE;
    private final String pendingActionKey = "talmelin.gamehd.facebook:PendingAction";
    private boolean canShareDialog;

    static void clearLikePending(FreeGoldActivity activity) {
        activity.likePending = false;
    }

    /**
     * Reports a cancelled or refused login, or runs the pending action once the token was updated.
     */
    static void onSessionStateChange(FreeGoldActivity activity, SessionState state, Exception exception) {
        if (activity.pendingAction != ShareAction.NONE && exception instanceof FacebookOperationCanceledException
                || exception instanceof FacebookAuthorizationException) {
            activity.showError(activity.getResources().getString(R.string.msg_cannot_connect_to_facebook));
            activity.pendingAction = ShareAction.NONE;
        } else if (state == SessionState.OPENED_TOKEN_UPDATED) {
            ShareAction previousAction = activity.pendingAction;
            activity.pendingAction = ShareAction.NONE;
            switch (previousAction) {
                case POST_ON_WALL:
                    activity.showShareDialog();
                    break;
                default:
                    break;
            }
        }
    }

    void showShareDialog() {

        // If neither a native dialog nor a user is available, nothing is shown and pendingAction
        // keeps its value.
        if (canShareDialog) {
            // Publish the post using the Share Dialog
            FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
                    .setLink("https://www.facebook.com/ExampleGame")
                    .build();
            // Tracking the call routes the native dialog's result through onActivityResult to
            // FreeGoldNativeDialogCallback.
            uiHelper.trackPendingDialogCall(shareDialog.present());
        } else if (user != null) {
            // Show the feed dialog
            String name = getResources().getString(R.string.msg_facebook_promotion_link_dialog_name);
            String caption = getResources().getString(R.string.msg_facebook_promotion_link_dialog_caption);
            String description = getResources().getString(R.string.msg_facebook_promotion_link_dialog_description);
            String linkUrl = "https://www.facebook.com/ExampleGame";
            String pictureUrl = "http://cdn.example/images/banner/fb_icon.png";

            Bundle params = new Bundle();
            params.putString("link", linkUrl);
            params.putString("name", name);

            params.putString("caption", caption);

            params.putString("description", description);
            params.putString("picture", pictureUrl);
            WebDialog feedDialog = (
                    new WebDialog.Builder(this, Session.getActiveSession(),
                            "feed",
                            params))
                    .setOnCompleteListener(new FreeGoldPostListener(this))
                    .build();
            // The fullscreen flag is applied to the dialog window before it is shown.
            feedDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            feedDialog.show();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_gold);


        uiHelper = new UiLifecycleHelper(this, statusCallback);
        uiHelper.onCreate(savedInstanceState);


        // On recreation the action saved in onSaveInstanceState is restored, and a token update
        // can then still trigger the post.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(pendingActionKey);
            pendingAction = ShareAction.valueOf(name);
        }

        setupHeader(getString(R.string.freegold_facebook), false);

        loginButton = (LoginButton) findViewById(R.id.login_button);
        loginButton.setUserInfoChangedCallback(new FreeGoldUserInfoCallback(this));

        TextView textView = findViewById(R.id.txtFbLike);
        // Fills the like and post labels with their configured bonus amounts.
        textView.setText(String.format(getResources().getString(R.string.free_gold_facebook_like), GameConfig.fbLikeBonus));
        textView = findViewById(R.id.txtFbPostOnWall);
        textView.setText(String.format(getResources().getString(R.string.free_gold_facebook_post_on_wall), GameConfig.fbAppBonus));

        likeButton = findViewById(R.id.btnFbLike);
        postOnWallButton = findViewById(R.id.btnFbPostOnWall);
        likeCompleteIcon = findViewById(R.id.imgFaceBookLikeComplete);
        postCompleteIcon = findViewById(R.id.imgFaceBookPostOnWallComplete);


        //Can we present the share dialog for regular links?
        canShareDialog = FacebookDialog.canPresentShareDialog(this,
                FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
        // Written on every save, so a restored instance always finds the key.
        outState.putString(pendingActionKey, pendingAction.name());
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
        if (likePending) {

            // Returning from the page triggers the check. The graph path names the configured
            // page, and the response goes to FreeGoldGraphCallback.
            String api = "me/likes/" + getResources().getString(R.string.face_book_page_id);
            Request check = Request.newGraphPathRequest(
                    Session.getActiveSession(),
                    api,
                    new FreeGoldGraphCallback(this));
            check.executeAsync();
        }
        uiHelper.onResume();
        AppEventsLogger.activateApp(this);

    }

    @Override
    protected final void onFirstResume() {
        super.onFirstResume();
        // Runs once, on the first resume, not on every return to the screen.
        postTask(new FreeGoldNotifyRunnable(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        uiHelper.onActivityResult(requestCode, resultCode, data, new FreeGoldNativeDialogCallback(this));
    }

    /**
     * Check is logged in boolean.
     *
     * @return the boolean
     */
    private static boolean isLoggedIn() {
        Session session = Session.getActiveSession();
        // Needs only an open session. Unlike the invite and share screens, it does not require a
        // known user id.
        return (session != null && session.isOpened());
    }

    public void btnLikeClick(View v) {

        if (!isLoggedIn()) {
            showError(getResources().getString(R.string.free_gold_facebook_login_promt));
        } else {
            // Set before the page opens, so the check also runs after returning from the web view
            // fallback.
            likePending = true;
            // try open facebook
            try {
                String api = "fb://page/" + getResources().getString(R.string.face_book_page_id);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(api));
                startActivity(intent);
            } catch (Exception e) {
                // Fall back to the in-app web view
                Intent myIntent = new Intent(this, FaceBookLikeWebViewActivity.class);
                startActivity(myIntent);
            }
        }
    }

    public void btnFbPostOnWallClick(View v) {

        if (!isLoggedIn()) {
            showError(getResources().getString(R.string.free_gold_facebook_login_promt));
        } else {
            // Recorded before the dialog opens, so that a token update during login can show it
            // again through onSessionStateChange.
            pendingAction = ShareAction.POST_ON_WALL;
            showShareDialog();
        }
    }


    @Override
    protected final BaseHandler createHandler() {
        return new RoomHandler(this);
    }

    static void runLikeUiUpdate(FreeGoldActivity activity) {
        // Posts FreeGoldShowPanelRunnable through runOnUiThread, so this helper can be called from
        // a non-UI thread.
        activity.runOnUiThread(new FreeGoldShowPanelRunnable(activity));
    }

    @Override
    public final void start() {
        // Credits the like bonus to the client's money, then updates the UI on the UI thread.
        GameClient.getInstance().addMoney(GameConfig.fbLikeBonus);
        runOnUiThread(new FreeGoldBonusRunnable(this));
    }

    @Override
    public final void stop() {
        // Credits the wall-post bonus, as start does for the like bonus.
        GameClient.getInstance().addMoney(GameConfig.fbAppBonus);
        runOnUiThread(new FreeGoldBonusRunnable2(this));
    }

    @Override
    public final void setFlags2(boolean liked, boolean postOnwall) {
        hideLoading2();
        // hideLoading2 runs on the calling thread; the icon and button changes run on the UI
        // thread.
        runOnUiThread(new FreeGoldVisibilityRunnable(this, liked, postOnwall));
    }


    @Override
    public final void pause() {
        // Shows the message that the reward was already received.
        showError(getResources().getString(R.string.freegold_facebook_already_received));
    }
}
