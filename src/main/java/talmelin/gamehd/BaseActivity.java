/*
 * Shared base for screens that use a network handler and a header bar. It installs a fresh handler
 * from createHandler on every resume and calls onFirstResume once. setupHeader builds the header
 * with a back button, a menu toggle and a quick-option drawer. Server callbacks become navigation,
 * messages and dialogs. Back presses go through hideLoading, which opens getBackTarget or falls
 * back to the default back action. showLoading clears the session and disconnects before opening
 * login. The four dialog fields are tracked so hasOpenDialog can report them and dismissDialogs
 * can close them.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.ui.adapter.IconListAdapter;
import app.dialog.DialogType;
import app.dialog.MessageDialog;
import app.net.handler.BaseHandler;
import app.game.callback.BaseView;
import archer.client.utils.ClientUtils;
import archer.client.utils.GameConfig;
import archer.client.utils.MessageUtils;

import gamebai.phom.tienlen.xito.R;

import org.network.core.client.GameClient;

public abstract class BaseActivity extends SupportedNetworkHandlerActivity implements BaseView, View.OnClickListener {
    /**
     * Set after the first onResume, so onFirstResume runs only once per instance.
     */
    private boolean initialized = false;
    private Button backButton;
    private ToggleButton menuToggle;
    private TextView headingView;
    /**
     * Set in setupHeader when the toggle is visible, and looked up again on every toggle.
     */
    SlidingDrawer drawer;
    private MessageDialog goodbyeDialog = null;
    private MessageDialog noticeDialog = null;
    /**
     * These two are package-visible, so code elsewhere in the package can set them and still have
     * them closed by dismissDialogs and counted by hasOpenDialog.
     */
    MessageDialog errorDialog = null;
    MessageDialog confirmDialog = null;

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final void refreshView() {
        hideLoading2();
        // Picks the table screen class from the client's current game, room and table ids, then
        // opens it with the screens above it cleared.
        Class<?> activity = ClientUtils.resolveTableActivity(GameClient.getInstance().getGameId(), GameClient.getInstance().getRoomId(), GameClient.getInstance().getTableId());
        navigateTo(activity);
    }

  @Override
  public void onBackPressed() {
        // Back goes through hideLoading, so a subclass changes where back leads by overriding
        // getBackTarget.
        hideLoading();
    }

    @Override
    protected void onResume() {
    super.onResume();

    // The handler is replaced on every resume, so the screen in front is the one that receives
    // server events.
    GameClient.getInstance().setHandler(createHandler());
        if (!initialized) {
            onFirstResume();
            initialized = true;
        }
    }

    protected void onFirstResume() {
        // Empty for subclasses
    }

  /**
   * Call once, after setContentView: after its first inflate the ViewStub is gone from the layout,
   * so a second lookup finds nothing.
   */
  public final void setupHeader(String title, boolean hasRightIcon) {
        ViewStub stub = (ViewStub) findViewById(R.id.vsHeader);
        View header = stub.inflate();

        this.headingView = header.findViewById(R.id.txtHeading);
        this.headingView.setText(title);
        this.backButton = header.findViewById(R.id.btnBack);
        this.menuToggle = (ToggleButton) header.findViewById(R.id.btnMenu);

        LinearLayout leftIconPanel = findViewById(R.id.panelIconLeft);
        LinearLayout rightIconPanel = findViewById(R.id.panelIconRight);
        // INVISIBLE keeps the hidden toggle and panel taking up space, so the title does not move.
        if(!hasRightIcon) {
            this.menuToggle.setVisibility(View.INVISIBLE);
            rightIconPanel.setVisibility(View.INVISIBLE);
        }
        this.backButton.setOnClickListener(this);
        this.menuToggle.setOnClickListener(this);
        leftIconPanel.setOnClickListener(this);
        rightIconPanel.setOnClickListener(this);
        
        // The drawer list is filled only when hasRightIcon left the toggle visible.
        if(menuToggle.getVisibility() == View.VISIBLE) {
            // Set here too, as the drawer may be opened by its own handle, not the toggle.
            this.drawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
            ListView list = findViewById(R.id.lv);
            list.setBackgroundResource(R.drawable.listview_border);
            String[] quickOptionMenu = getResources().getStringArray(R.array.quick_option_menu);
            TypedArray quickOptionMenuImgs = getResources().obtainTypedArray(R.array.quick_option_menu_imgs);
            list.setAdapter(new IconListAdapter(this, quickOptionMenu, quickOptionMenuImgs));
            list.setOnItemClickListener(new DrawerItemClickListener(this));
        }
  }
  
  public final TextView getHeadingView() {
    return this.headingView;
  }

  @Override
  public void onClick(View v) {
        switch (v.getId()) {
            case R.id.panelIconLeft:
            // The left panel and the back button both call onBackPressed, so a subclass override
            // changes both.
            this.onBackPressed();
                break;

            case R.id.btnBack:
            this.onBackPressed();
                break;

            case R.id.panelIconRight:
            // The right panel flips the toggle first, because toggleDrawer sets the arrow from the
            // toggle's checked state; a tap on btnMenu has already flipped it.
            menuToggle.setChecked(!menuToggle.isChecked());
            toggleDrawer(menuToggle);
                break;

            case R.id.btnMenu:
            toggleDrawer(v);
                break;
        }
    }

    private void toggleDrawer(View v) {
        // Looked up again each time, so the drawer is found even when setupHeader did not set it.
        this.drawer = (SlidingDrawer) super.findViewById(R.id.SlidingDrawer);
		drawer.animateToggle();
		if (((ToggleButton) v).isChecked()) {
			((ToggleButton) v).setBackgroundResource(R.drawable.spin_up);
		} else {
			((ToggleButton) v).setBackgroundResource(R.drawable.spin_down);
		}
    }

    @Override
    public final void showMessage(String message) {
        MessageUtils.showMessageIfBackground(this, message);
    }

    @Override
    public final void setStatus(int status) {
        MessageUtils.showMessage(this, status);
    }

    protected BaseHandler createHandler() {
        return new BaseHandler(this);
    }

  public void showGameError(int resid) {
        MessageUtils.showGameError(this, resid);
    }

    @Override
    public final void hideLoading() {
        // With no back target, this is the default back action, which finishes the screen. With a
        // target, that screen is brought forward and the screens above it are cleared.
        if (getBackTarget() == null) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent(this, getBackTarget());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final void showLoading() {
        // The empty session array clears the stored session before the disconnect, so the login
        // screen starts without one.
        GameClient.getInstance().setSession(new byte[0]);
        GameClient.getInstance().disconnect();
        navigateTo(LoginActivity.class);
    }
    
  public final void openProfile() {
    Intent intent = new Intent(this, ProfileActivity.class);
    startActivity(intent);
  }

  private void navigateTo(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Drawer item "options": the settings section of the main screen.
     */
    void showOptions() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the stack instead of making a
        // new one, and the extra asks it to show its options.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(MainActivity.showOptionsKey, true);
        startActivity(intent);
    }

    protected Class<?> getBackTarget() {
        return null;
    }

    static void runQuickMenuTask(BaseActivity activity) {
        activity.postTask(new CheckSessionTask(activity));
    }

    static void finishAndLogout(BaseActivity activity) {
        // Finishes this screen first, then clears the session and opens login through showLoading.
        activity.finish();
        activity.showLoading();
    }

  /**
   * Skipping super also skips the framework's saving of view state, so nothing is restored when
   * the activity is recreated.
   */
  @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Deliberately keeps no instance state.
    }

    protected boolean hasOpenDialog() {
        // True if any of the four tracked dialogs exists and is showing.
        return (goodbyeDialog != null && goodbyeDialog.isShowing()) || (noticeDialog != null && noticeDialog.isShowing()) || (errorDialog != null && errorDialog.isShowing()) || (confirmDialog != null && confirmDialog.isShowing());
    }

    public final void showExitDialog() {
        // The goodbye confirm opens only when ClientUtils did not show its new-game bonus dialog
        // in its place.
        if (!ClientUtils.showNewGameBonusDialog(this, new RefreshTask(this))) {
            String message = getResources().getString(R.string.text_goodbye);
            goodbyeDialog = new MessageDialog(BaseActivity.this, R.layout.dlg_confirm, DialogType.Confirm, message);
            goodbyeDialog.show();
            goodbyeDialog.setResultListener(new RetryCallback(this));
        }
    }

    protected void showNotice(String notification) {
        // Notices are dropped while the client has them turned off.
        if(GameClient.getInstance().noticeEnabled) {
            noticeDialog = new MessageDialog(BaseActivity.this, R.layout.dlg_confirm, DialogType.Confirm, notification);
            noticeDialog.show();
            noticeDialog.setResultListener(new AddMoneyCallback(this));
        }
    }

    @Override
    public final void showError(final String error) {
        // Both dialogs are built on the UI thread, so showError and showWarning can be called from
        // other threads.
        runOnUiThread(new ShowMessageTask(this, error));
    }

  @Override
    public final void showWarning(final String error) {
        runOnUiThread(new ConfirmDialogTask(this, error));
    }

    static boolean isDropwordActivity(BaseActivity activity) {
        return activity instanceof DropwordActivity;
    }

    @Override
  public final boolean isActive() {
        // Reports whether the network is available, not whether this screen is in front.
        return ClientUtils.isNetworkAvailable(this);
    }

  @Override
  protected void onStop() {
    dismissDialogs();
    super.onStop();
  }

  /**
   * Only existing, showing dialogs are closed, so this can run from both onStop and onDestroy.
   */
  private void dismissDialogs() {
    if (this.errorDialog != null && this.errorDialog.isShowing()) {
      this.errorDialog.dismiss();
    }
    if (this.noticeDialog != null && this.noticeDialog.isShowing()) {
      this.noticeDialog.dismiss();
    }
    if (this.goodbyeDialog != null && this.goodbyeDialog.isShowing()) {
      this.goodbyeDialog.dismiss();
    }
    if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
      this.confirmDialog.dismiss();
    }
  }

  @Override
  protected void onDestroy() {
    this.dismissDialogs();
    super.onDestroy();
  }

    // Opens the dialer with the hotline number.
    static void callHotline(BaseActivity activity) {
        try {
            // Any failure to open the dialer, such as no app handling the tel: URI, is shown as a
            // message instead of crashing.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("tel:" + GameConfig.supportPhone));
            activity.startActivity(intent);
        } catch (Exception e) {
            MessageUtils.showMessageIfBackground(activity.getApplicationContext(), e.getMessage());
        }
    }
  
}
