package talmelin.gamehd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import archer.client.utils.ClientUtils;
import archer.client.utils.PrefsStore;
import app.game.callback.AccountView;
import gamebai.phom.tienlen.xito.R;
import org.gameserver.client.account.Credentials;
import org.gameserver.client.account.impl.CredentialsImpl;

public class SplashActivity extends BaseLoginActivity implements AccountView {
	Credentials credentials = new CredentialsImpl();

	private boolean retryOnResume = false;

	private boolean firstResume = true;

	@Override
	protected void onResume() {
		// Set when the network was missing, so the login check runs once more on a later resume.
		if (retryOnResume && !firstResume) {
			retryOnResume = false;
			checkLoginState();
		}
		firstResume = false;
		super.onResume();
	}

	/**
	 * Khi bắt đầu mở game. Thực hiện việc kiểm tra xem có tài khoản lưu và
	 * network lost không
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);

		checkLoginState();
	}

	private void checkLoginState() {
		// Without saved credentials the screen goes straight to the login form.
		if (PrefsStore.loadCredentials(credentials, this)) {
			if (!ClientUtils.isNetworkAvailable(this)) {
				// Set before the error is shown, so returning to the screen repeats the check.
				retryOnResume = true;
				hideForm();
			} else {
				SharedPreferences prefs = getSharedPreferences("ArcherPrefsFile", MODE_PRIVATE);
				prefs.getString("localIP", null);
				new Thread(new SplashInitRunnable(this)).start();
			}
		} else {
			// land to login form
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the splash instead of returning to an earlier screen.
		finish();
	}

	@Override
	public final void onConnecting() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	@Override
	public final void showForm() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * The server asked for a login first: the login form takes over.
	 */
	@Override
	public final void showLoading() {
		showForm();
	}

	@Override
	public final void clearFields() {
	}

	@Override
	public final void setUsername(String username) {
	}

	@Override
	public final void setPassword(String password) {
	}

	@Override
	public final void reconnect() {
	}

	@Override
	public final void logout() {
	}
}
