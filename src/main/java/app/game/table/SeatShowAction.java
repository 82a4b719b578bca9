/*
 * A Runnable that calls T() on the seat's scene; addAvatar posts it to the engine after adding the
 * avatar.
 */
package app.game.table;

final class SeatShowAction implements Runnable
{
    final PlayerSeat seat;
    
    SeatShowAction(final PlayerSeat seat) {
        this.seat = seat;
    }
    
    @Override
    public final void run() {
        this.seat.scene.T();
    }
}
