/*
 * Listener on the WriteFuture from CheckSessionTask that calls BaseActivity.finishAndLogout for
 * the owner's activity once the write completes; the future's success is not checked.
 */
package talmelin.gamehd;

import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.future.IoFutureListener;

final class SessionReadyCallback implements IoFutureListener<WriteFuture> {
	final CheckSessionTask owner;

	SessionReadyCallback(CheckSessionTask owner) {
		this.owner = owner;
	}

	@Override
	public final void operationComplete(WriteFuture future) {
		BaseActivity.finishAndLogout(this.owner.activity);
	}
}
