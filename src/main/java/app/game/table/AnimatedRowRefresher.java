/*
 * Runnable that AnimatedCardRow.onBoardChanged queues on GameTextures.engine; it calls T() on the
 * row's scene.
 */
package app.game.table;

final class AnimatedRowRefresher implements Runnable {
   final AnimatedCardRow row;

   AnimatedRowRefresher(AnimatedCardRow row) {
      this.row = row;
   }

   @Override
   public final void run() {
      this.row.scene.T();
   }
}
