package archer.client.fruit;

/**
 * Receives the bet bytes, one per bet group, as built by FruitBetScreen.collectBets.
 */
public interface BetListener {
	public void onBetsChanged(byte... bets);
}
