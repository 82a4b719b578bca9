/*
 * Runnable that BaseGameTable.showWinner queues on the engine; it calls T() on the table itself.
 */
package app.game.table;

final class TableRefresher implements Runnable {
   final BaseGameTable table;

   TableRefresher(BaseGameTable table) {
      this.table = table;
   }

   @Override
   public final void run() {
      this.table.T();
   }
}
