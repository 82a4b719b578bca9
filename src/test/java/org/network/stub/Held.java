package org.network.stub;

/** What the stand-in server holds, for the tests' checks. */
public final class Held {
	private Held() {
	}

	/** The money of the account. */
	public static int money(GameServerStub server, String name) {
		synchronized (server) {
			return server.accounts.get(name).money;
		}
	}
}
