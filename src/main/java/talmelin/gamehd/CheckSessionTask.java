package talmelin.gamehd;

import archer.client.utils.PacketFactory;
import org.a.a.c.l;

final class CheckSessionTask implements Runnable {
	final BaseActivity activity;

	CheckSessionTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final l future = PacketFactory.requestEmptyAltTwo();
		// With no future, onSessionChecked runs at once; otherwise it runs when the future calls
		// back.
		if (future == null) {
			this.activity.onSessionChecked();
		} else {
			future.a(new SessionReadyCallback(this));
		}
	}
}
