package archer.client.utils;

/**
 * Values the client learns while it runs.
 */
public final class ClientConfig {
	/**
	 * Bet of the table last joined from the table list (50, the lowest table bet, until then).
	 * The kick and join messages quote 20 times it as the money a table needs.
	 */
	public static int minBet = 50;
}
