/*
 * Callback through which the bet panel reports the amount chosen when its confirm handler fires.
 */
package app.game.table;

public interface BetListener {
	public void onBetConfirmed(int amount);
}
