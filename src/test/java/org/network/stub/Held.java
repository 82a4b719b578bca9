package org.network.stub;

/** What the stand-in server holds, for the tests' checks and set-ups. */
public final class Held {
	private Held() {
	}

	/** The money of the account. */
	public static int money(GameServerStub server, String name) {
		synchronized (server) {
			return server.accounts.get(name).money;
		}
	}

	/** Sets the account's money, as when it was lost elsewhere. */
	public static void setMoney(GameServerStub server, String name, int money) {
		synchronized (server) {
			server.accounts.get(name).money = money;
		}
	}
}
