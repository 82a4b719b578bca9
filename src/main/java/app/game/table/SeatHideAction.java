/*
 * A Runnable that calls T() on the seat's scene; showNextName posts it to the engine for each new
 * floating text.
 */
package app.game.table;

final class SeatHideAction implements Runnable
{
    final PlayerSeat seat;
    
    SeatHideAction(final PlayerSeat seat) {
        this.seat = seat;
    }
    
    @Override
    public final void run() {
        this.seat.scene.T();
    }
}
