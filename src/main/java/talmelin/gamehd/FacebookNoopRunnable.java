/*
 * A runnable that does nothing when run; it only holds the invite activity.
 */
package talmelin.gamehd;

final class FacebookNoopRunnable implements Runnable {
	final FaceBookInviteActivity activity;

	FacebookNoopRunnable(FaceBookInviteActivity faceBookInviteActivity) {
		activity = faceBookInviteActivity;
	}

	@Override
	public final void run() {
	}
}
