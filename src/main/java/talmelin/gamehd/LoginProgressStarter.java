/*
 * Shows the login activity's wait dialog when run; waitDialog must already be set, or this throws.
 */
package talmelin.gamehd;

final class LoginProgressStarter implements Runnable {
	final LoginActivity activity;

	LoginProgressStarter(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.waitDialog.show();
	}
}
