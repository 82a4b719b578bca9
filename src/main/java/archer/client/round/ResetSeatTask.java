package archer.client.round;

/**
 * Created by PlayerSeat.show and handed to GameTextures.engine. It keeps the seat so run() can
 * reach its scene.
 */
final class ResetSeatTask implements Runnable {
  final PlayerSeat seat;
  
  ResetSeatTask(final PlayerSeat seat0) {
    seat = seat0;
  }
  
  @Override
  public final void run() {
    seat.scene.T();
  }
}
