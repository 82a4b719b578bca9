package talmelin.gamehd;

import org.a.a.c.l;
import org.a.a.c.m;

final class SessionReadyCallback implements m {
	final CheckSessionTask owner;

	SessionReadyCallback(CheckSessionTask owner) {
		this.owner = owner;
	}

	@Override
	public final void a(l future) {
		// The future is not inspected, so this runs whatever its result.
		this.owner.activity.onSessionChecked();
	}
}
