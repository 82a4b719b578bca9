/*
 * Defers a call to the invite activity's loadFriends until the runnable is run.
 */
package talmelin.gamehd;

final class FacebookRefreshRunnable implements Runnable {
	final FaceBookInviteActivity activity;

	FacebookRefreshRunnable(FaceBookInviteActivity faceBookInviteActivity) {
		activity = faceBookInviteActivity;
	}

	@Override
	public final void run() {
		activity.loadFriends();
	}
}
