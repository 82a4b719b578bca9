package org.network.stub;

import archer.common.ItemCatalog;

/** For tests: an item the account owns, as the shop's purchase (127) leaves it. */
public final class Owned {

	private Owned() {
	}

	/** The account owns the catalog's item for the days from now. */
	public static void give(GameServerStub server, String account, String item, int days) {
		byte index = ItemCatalog.getInstance().getByName(item).getSeatIndex();
		server.accounts.get(account).items.add(new Account.Item(index, System.currentTimeMillis() + days * 86400000L));
	}
}
