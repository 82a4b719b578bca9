package talmelin.gamehd;

import archer.client.utils.PacketFactory;
import org.apache.mina.core.future.WriteFuture;

final class CheckSessionTask implements Runnable {
	final BaseActivity activity;

	CheckSessionTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final WriteFuture future = PacketFactory.requestEmptyAltTwo();
		// With no future, the logout runs at once; otherwise it runs when the future calls
		// back.
		if (future == null) {
			BaseActivity.finishAndLogout(this.activity);
		} else {
			future.addListener(new SessionReadyCallback(this));
		}
	}
}
