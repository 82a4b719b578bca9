package archer.client.game2;

/**
 * Re-sorts the table's children when posted to the engine update thread.
 */
final class TableRefreshTask implements Runnable {
	 final GamePlayController table;

    TableRefreshTask(GamePlayController ctrl) {
        this.table = ctrl;
    }

    @Override
    public final void run() {
         table.T();
    }
}
