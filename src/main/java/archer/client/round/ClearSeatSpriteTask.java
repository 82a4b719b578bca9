package archer.client.round;

/**
 * Created by PlayerSeat.hasScene when marker.M() holds. run() passes this seat's marker to
 * scene.c.
 */
final class ClearSeatSpriteTask implements Runnable {
  final PlayerSeat seat;
  
  ClearSeatSpriteTask(final PlayerSeat seat0) {
    seat = seat0;
  }
  
  @Override
  public final void run() {
    seat.scene.c(seat.marker);
  }
}
