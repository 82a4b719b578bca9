/*
 * Runnable that CardRow.highlightTarget queues after raising the dragged card to 9999; it calls
 * T() on the row's scene.
 */
package app.game.table;

final class SelectRefresher implements Runnable {
   final CardRow row;

   SelectRefresher(CardRow row) {
      this.row = row;
   }

   @Override
   public final void run() {
      this.row.scene.T();
   }
}
