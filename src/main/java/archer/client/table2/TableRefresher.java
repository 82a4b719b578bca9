package archer.client.table2;

/**
 * This Runnable only re-sorts the owning table's children and holds no state of its own.
 */
final class TableRefresher implements Runnable {
	final TableScene owner;

	TableRefresher(TableScene argOwner) {
		owner = argOwner;
	}
	@Override
	public void run() {
		owner.T();
	}
}
