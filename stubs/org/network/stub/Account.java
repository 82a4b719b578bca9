/*
 * Part of the stand-in game server (see GameServerStub): an account kept in memory. Not the real
 * server.
 */
package org.network.stub;

final class Account {
	final String name;
	String password;
	int money;
	final byte level = 1;
	byte unreadMails;
	byte avatar;
	int unreadNotices;
	/** Game, room and table it is in, as far as it went. */
	byte[] position = new byte[0];
	/** Owned items (the shop adds them, the profile and avatar screens list them). */
	final java.util.List<Item> items = new java.util.ArrayList<Item>();

	Account(String name, String password, int money) {
		this.name = name;
		this.password = password;
		this.money = money;
	}

	/** An owned item: its ItemCatalog index and when it runs out (ms since the epoch). */
	static final class Item {
		final byte index;
		long expires;

		Item(byte index, long expires) {
			this.index = index;
			this.expires = expires;
		}
	}
}
