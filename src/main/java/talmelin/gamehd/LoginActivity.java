package talmelin.gamehd;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.DialogType;
import app.dialog.MessageDialog;
import app.dialog.ProgressWaitDialog;
import app.dialog.TextInputDialog;
import archer.client.utils.ClientUtils;
import archer.client.utils.GameConfig;
import archer.client.utils.PrefsStore;
import archer.common.ExecutorHolder;
import archer.common.VersionChecker;
import archer.common.validation.Validator;

import gamebai.phom.tienlen.xito.R;

import org.gameserver.client.account.Credentials;
import org.gameserver.client.account.impl.CredentialsImpl;
import org.network.core.client.GameClient;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Login form: log in, register and forgot password. The server list is loaded first, behind a
 * wait dialog; the session handler's callbacks land here.
 */
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {
	/**
	 * Intent extra with a message to show when the screen opens (for example after a timeout).
	 */
	public static String warningMessageKey = "warningMessage";

	Credentials credentials = new CredentialsImpl();
	TextView hotlineView;
	EditText usernameInput;
	EditText passwordInput;
	private EditText rePasswordInput;
	private CheckBox rememberBox;
	Button registerButton;
	ProgressWaitDialog waitDialog;
	ScheduledFuture<?> timeoutTask;
	MessageDialog token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		this.usernameInput = findViewById(R.id.txtUsername);
		this.passwordInput = findViewById(R.id.txtPassword);
		this.rePasswordInput = findViewById(R.id.txtRePassword);
		this.rememberBox = findViewById(R.id.cbRememberPassword);
		this.hotlineView = findViewById(R.id.tv_hotline);
		this.registerButton = findViewById(R.id.btnRegister);
		this.registerButton.setOnClickListener(this);
		findViewById(R.id.btnLogin).setOnClickListener(this);
		findViewById(R.id.tv_forgetpwd).setOnClickListener(this);

		PrefsStore.loadCredentials(this.credentials, this);
		this.usernameInput.setText(this.credentials.getUsername());
		this.passwordInput.setText(this.credentials.getPassword());
		this.rememberBox.setChecked(true);
		String warning = getIntent().getStringExtra(warningMessageKey);
		if (warning != null) {
			new LoginTokenTask(this, warning).run();
		}

		// The server list is loaded off the UI thread; the wait dialog closes when the form is
		// shown, or after the timeout.
		this.waitDialog = new ProgressWaitDialog(this, false);
		new LoginProgressStarter(this).run();
		this.timeoutTask = ExecutorHolder.getExecutor().schedule(new LoginCancelTask(this),
				GameConfig.timeout, TimeUnit.MILLISECONDS);
		ExecutorHolder.getExecutor().execute(new LoadServerIpTask(this));
	}

	@Override
	public void onClick(View v) {
		String username = this.usernameInput.getText().toString().trim();
		String password = this.passwordInput.getText().toString();
		switch (v.getId()) {
		case R.id.btnLogin:
			if (Validator.isEmpty(username) || Validator.isEmpty(password)) {
				new ShowWrongCredentialsError(this).run();
			} else {
				login(username, password);
			}
			break;
		case R.id.btnRegister:
			// The first tap shows the repeated password; the next one registers.
			if (this.rePasswordInput.getVisibility() != View.VISIBLE) {
				this.rePasswordInput.setVisibility(View.VISIBLE);
			} else if (Validator.isEmpty(username) || Validator.isEmpty(password)
					|| !password.equals(this.rePasswordInput.getText().toString())) {
				new ShowWrongCredentialsError(this).run();
			} else {
				this.credentials.setUsername(username);
				this.credentials.setPassword(password);
				String recommender = getSharedPreferences(PrefsStore.PREFS_NAME, MODE_PRIVATE).getString("recommender", "");
				postTask(new RegisterTask(this, username, password, ClientUtils.getDeviceId(this),
						ClientUtils.getCpId(this), ClientUtils.getSubCp(this), recommender, getPackageName()));
			}
			break;
		case R.id.tv_forgetpwd:
			TextInputDialog dialog = new TextInputDialog(this, R.layout.dlg_text_input, DialogType.Confirm, 1,
					getResources().getString(R.string.require_forgot_password_username));
			dialog.show();
			dialog.setResultListener(new ForgotPasswordListener(this, dialog));
			break;
		}
	}

	@Override
	public void onBackPressed() {
		MessageDialog dialog = new MessageDialog(this, R.layout.dlg_confirm, DialogType.Confirm,
				getResources().getString(R.string.text_goodbye));
		dialog.show();
		dialog.setResultListener(new LogoutConfirmListener(this, dialog));
	}

	/**
	 * Sends the login for the given account; the answer comes to the session handler.
	 */
	final void login(String username, String password) {
		this.credentials.setUsername(username);
		this.credentials.setPassword(password);
		postTask(new LoginTask(this));
	}

	/**
	 * Leaves the game from the login screen.
	 */
	final void exit() {
		GameClient.getInstance().disconnect();
		finish();
	}

	/**
	 * Called when the server list is loaded: shows the form and the hotline.
	 */
	final void showLoginForm() {
		runOnUiThread(new LoginCancelTask(this));
		runOnUiThread(new ShowHotlineText(this));
	}

	final void installUpdate() {
		ClientUtils.openUrl(this, ClientUtils.getMarketUrl(getPackageName()));
	}

	final void openWebsite() {
		ClientUtils.openUrl(this, GameConfig.webUrl);
	}

	/**
	 * Login accepted: keeps the account, then goes on unless the installed version must be
	 * updated first.
	 */
	@Override
	public final void setLoginState(boolean isDailyBonusTime, byte bonusType) {
		if (this.rememberBox.isChecked()) {
			PrefsStore.saveCredentials(this.credentials, this);
		}
		String version = null;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		runOnUiThread(new LoginUpdateTask(this, VersionChecker.compareVersions(version,
				GameConfig.minClientVersion, GameConfig.clientVersion), isDailyBonusTime, bonusType));
	}

	private void openMainScreen(boolean isDailyBonusTime, byte bonusType) {
		super.setLoginState(isDailyBonusTime, bonusType);
	}

	/**
	 * Goes on to the main screen with the login's bonus values.
	 */
	static void loginWithRetry(LoginActivity activity, boolean isDailyBonusTime, byte bonusType) {
		activity.openMainScreen(isDailyBonusTime, bonusType);
	}

	static void retryLogin(LoginActivity activity, boolean isDailyBonusTime, byte bonusType) {
		loginWithRetry(activity, isDailyBonusTime, bonusType);
	}

	/**
	 * The installed version is too old to play: update or leave.
	 */
	static void handleMajorUpdate(LoginActivity activity) {
		MessageDialog dialog = new MessageDialog(activity, R.layout.dlg_confirm, DialogType.Information,
				"Bạn cần cập nhật phiên bản mới để chơi tiếp.");
		dialog.show();
		dialog.setResultListener(new LoginConnectListener(activity));
	}

	/**
	 * A newer version exists: update, or cancel and go on.
	 */
	static void retryMinorUpdate(LoginActivity activity, boolean isDailyBonusTime, byte bonusType) {
		MessageDialog dialog = new MessageDialog(activity, R.layout.dlg_confirm, DialogType.Confirm,
				"Đã có phiên bản mới. Cập nhật ngay?");
		dialog.show();
		dialog.setResultListener(new LoginDialogListener2(activity, isDailyBonusTime, bonusType));
	}

	@Override
	public final void setUsername(String username) {
		this.credentials.setUsername(username);
	}

	/**
	 * Answer to a password reset.
	 */
	@Override
	public final void setPassword(String password) {
		hideLoading2();
		runOnUiThread(new ForgotPasswordSuccess(this, password));
	}

	/**
	 * Login refused: this device is locked.
	 */
	@Override
	public final void onConnecting() {
		hideLoading2();
		runOnUiThread(new ShowClientLockedError(this));
	}

	/**
	 * Login refused: wrong user name or password.
	 */
	@Override
	public final void showForm() {
		hideLoading2();
		runOnUiThread(new ShowWrongCredentialsError(this));
	}

	/**
	 * Register refused: the name is taken.
	 */
	@Override
	public final void logout() {
		showRegisterError();
	}

	/**
	 * The server asked for a login first: the form stays for it.
	 */
	@Override
	public final void showLoading() {
		hideLoading2();
	}

	/**
	 * Register accepted; the login answer follows.
	 */
	@Override
	public final void clearFields() {
	}

	@Override
	public final void reconnect() {
	}
}
