/*
 * Runnable that calls T() on its GameTable, queued by GameTable.onPause.
 */
package archer.client.table;

final class TableTask implements Runnable {
	final GameTable table;
	TableTask(GameTable table) { this.table = table; }
	@Override public final void run() { table.T(); }
}
