/*
 * Counts down a bet dialog's time limit once per second, writing whole seconds left into its
 * timeout view, zero-padded below ten (9500 ms shows "09"), then "0".
 */
package app.dialog;

import android.os.CountDownTimer;

final class BetCountdownTimer extends CountDownTimer {

	final BetDialog betDialog;

	BetCountdownTimer(BetDialog betDialog, long totalTime) {
		super(totalTime, 1000);
		this.betDialog = betDialog;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		int sec = (int) (millisUntilFinished / 1000);
		String text = sec < 10 ? ("0" + String.valueOf(sec)) : String.valueOf(sec);
		betDialog.timeoutView.setText(text);
	}

	@Override
	public final void onFinish() {
		betDialog.timeoutView.setText("0");
	}
}
