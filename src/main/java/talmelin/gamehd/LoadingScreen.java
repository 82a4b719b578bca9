package talmelin.gamehd;

import android.app.Activity;
import android.os.Bundle;

import gamebai.phom.tienlen.xito.R;

/**
 * Timed splash: shows the splash picture for splashDelayMillis, then opens the login screen.
 */
public class LoadingScreen extends Activity {
	long splashDelayMillis = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		new SplashWaitThread(this).start();
	}
}
