/*
 * Runnable created by PlayerSeat.hasScene that hands the seat's avatar sprite to two scene methods
 * in turn.
 */
package archer.client.game.table2;

final class RemoveAvatarRunnable implements Runnable {
	final PlayerSeat seat;
	RemoveAvatarRunnable(PlayerSeat seat) {
		this.seat = seat;
	}
	@Override
	public final void run() {
		seat.scene.c(seat.avatarSprite);
		seat.scene.b((org.anddev.andengine.d.c.e) seat.avatarSprite);
	}
}
