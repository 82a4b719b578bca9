/*
 * Lets the player spread the game's Play Store link in three ways: copy it, share it on Facebook
 * or send it through any text-sharing app. Facebook sharing requires an open session and a user
 * with a non-empty id. It uses the native share dialog when one can be presented, and otherwise
 * falls back to a fullscreen web feed dialog. Lifecycle calls and activity results are forwarded
 * to UiLifecycleHelper so that login and native dialog results reach their callbacks. The handler
 * is an EmptyHandler.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;

import gamebai.phom.tienlen.xito.R;

import app.game.callback.PanelView;
import app.net.handler.BaseHandler;
import app.net.handler.EmptyHandler;
import archer.client.utils.ClientUtils;
import archer.client.utils.GameConfig;
import archer.common.validation.Validator;

/**
 * Screen for sharing the promotion link.
 */
public class FaceBookSharePromotionLinkActivity extends BaseActivity implements PanelView {

    /**
     * The session status callback.
     */
    private Session.StatusCallback statusCallback = new ShareSessionCallback(this);
    /**
     * The Ui helper.
     */
    private UiLifecycleHelper uiHelper;
    /**
     * The Login button.
     */
    private LoginButton loginButton;
    /**
     * Whether the native share dialog can be presented.
     */
    private boolean shareDialogAvailable;
    /**
     * The User.
     */
    GraphUser user;
    /**
     * The Link field.
     */
    private EditText linkField;

    /**
     * Shows an error when the Facebook login was cancelled or not authorized.
     */
    static void handleSessionError(FaceBookSharePromotionLinkActivity activity, Exception exception) {
        // Only cancelled or refused logins show the message. A null exception, or any other kind,
        // is ignored.
        if (exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException) {
            activity.showError(activity.getResources().getString(R.string.msg_cannot_connect_to_facebook));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_share_promotion_link);

        // Created before the other lifecycle methods, because each of them forwards to this
        // helper.
        uiHelper = new UiLifecycleHelper(this, statusCallback);
        uiHelper.onCreate(savedInstanceState);

        setupHeader(getString(R.string.freegold_facebook), false);

        loginButton = (LoginButton) findViewById(R.id.login_button);
        loginButton.setUserInfoChangedCallback(new ShareUserInfoCallback(this));

        TextView textView = findViewById(R.id.txtfacebook_invite_title);
        // Fills the title with the configured recommend bonus.
        textView.setText(String.format(getResources().getString(R.string.msg_facebook_promotion_invite_title), GameConfig.recommendBonus));


        //Can we present the share dialog for regular links?
        shareDialogAvailable = FacebookDialog.canPresentShareDialog(this,
                FacebookDialog.ShareDialogFeature.SHARE_DIALOG);




        linkField = findViewById(R.id.edit_sharefblink);
        // Pre-filled with the invitation text around the store URL. The player can edit it, and
        // the share button copies whatever the field holds.
        linkField.setText(String.format(getResources().getString(R.string.msg_facebook_invitation), ClientUtils.getPlayStoreUrl()));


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

    public void btnFbCopyShareLinkClick(View v) {
        ClipboardManager clipBoard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // Copies only the bare store URL, without the invitation text used by the other buttons.
        clipBoard.setText(ClientUtils.getPlayStoreUrl());
    }

    public void btnFbSharePromotionLinkClick(View v) {
        Session session = Session.getActiveSession();
        // Sharing requires an open session and a known user id. Otherwise only the login prompt is
        // shown and nothing is copied.
        if (!(session != null && session.isOpened() && user
                != null && !Validator.isEmpty(user.getId()))) {
            showError(getResources().getString(R.string.free_gold_facebook_login_promt));
        } else {

            // The edited field text is copied to the clipboard before either dialog opens, so the
            // player can paste it into the post.
            String appUrlText = linkField.getText().toString();
            ClipboardManager clipBoard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
            clipBoard.setText(appUrlText);

            if (shareDialogAvailable)
            {
                // The native dialog shares the fixed page link, not the text in the link field.
                FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
                        .setLink("https://www.facebook.com/ExampleGame")
                        .build();
                // Tracking the pending call lets onActivityResult hand the native dialog's result
                // to ShareNativeDialogCallback.
                uiHelper.trackPendingDialogCall(shareDialog.present());
            }else{

                String name = getResources().getString(R.string.msg_facebook_promotion_link_dialog_name);
                String caption = getResources().getString(R.string.msg_facebook_promotion_link_dialog_caption);
                String description = getResources().getString(R.string.msg_facebook_promotion_link_dialog_description);
                String linkUrl = "https://www.facebook.com/ExampleGame";
                String pictureUrl = "http://cdn.example/images/banner/fb_icon.png";

                // These parameters of the "feed" dialog set the post's link, title lines and
                // image.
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
                        .setOnCompleteListener(new ShareDialogListener(this))
                        .build();
                // The fullscreen flag must be set on the window before show.
                feedDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                feedDialog.show();
            }
        }
    }

    /**
     * Works without a Facebook login. It sends the same invitation text as the link field's
     * initial value through a chooser of apps that accept plain text.
     */
    public void btnSMSSharePromotionLinkClick(View v) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        String shareBodyText = String.format(getResources().getString(R.string.msg_facebook_invitation), ClientUtils.getPlayStoreUrl());
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.msg_facebook_invite_dialog_title));
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.msg_facebook_invite_dialog_title)));
    }

    @Override
    protected final BaseHandler createHandler() {

        return new EmptyHandler(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the native share dialog and of login activities come back here and reach the
        // helper and ShareNativeDialogCallback.
        uiHelper.onActivityResult(requestCode, resultCode, data, new ShareNativeDialogCallback(this));
    }
}
