/*
 * Copies the dialog's avoid-invite choice into the global GameClient.invitationsDisabled flag each
 * time that choice changes.
 */
package talmelin.gamehd;

import app.dialog.AvoidInviteListener;
import org.network.core.client.GameClient;

final class ConfirmShowCallback implements AvoidInviteListener {
	final ConfirmDialogRunnable dialogRunnable;

	ConfirmShowCallback(ConfirmDialogRunnable confirmDialogRunnable) {
		dialogRunnable = confirmDialogRunnable;
	}

	@Override
	public final void onAvoidInviteChanged(boolean avoid) {
		GameClient.invitationsDisabled = avoid;
	}
}
