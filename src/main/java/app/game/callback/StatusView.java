/*
 * Base view with a prepare step and a payout display by winner seat and multiplier.
 */
package app.game.callback;

public interface StatusView extends BaseView {
	void prepare();

	void showPayout(byte winnerSeat, byte payoutMultiplier, int bet);
}
