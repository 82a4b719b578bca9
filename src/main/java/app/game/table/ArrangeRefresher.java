/*
 * Runnable that CardRow.onChanged queues on the engine after moving cards; it calls T() on the
 * row's scene.
 */
package app.game.table;

final class ArrangeRefresher implements Runnable {
   final CardRow row;

   ArrangeRefresher(CardRow row) {
      this.row = row;
   }

   @Override
   public final void run() {
      this.row.scene.T();
   }
}
