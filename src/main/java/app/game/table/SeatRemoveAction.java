/*
 * A Runnable that passes the seat's avatar to its scene's c method; attachLabels posts it through
 * the scene's a method.
 */
package app.game.table;

final class SeatRemoveAction implements Runnable
{
    final PlayerSeat seat;
    
    SeatRemoveAction(final PlayerSeat seat) {
        this.seat = seat;
    }
    
    @Override
    public final void run() {
        this.seat.scene.c(this.seat.avatar);
    }
}
