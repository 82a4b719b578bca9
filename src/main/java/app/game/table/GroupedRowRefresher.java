/*
 * Runnable that GroupedCardRow.onChanged queues when a scene is set; it calls T() on the row's
 * scene.
 */
package app.game.table;

final class GroupedRowRefresher implements Runnable {
   final GroupedCardRow row;

   GroupedRowRefresher(GroupedCardRow row) {
      this.row = row;
   }

   @Override
   public final void run() {
      this.row.scene.T();
   }
}
