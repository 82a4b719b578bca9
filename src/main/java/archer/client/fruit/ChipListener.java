/*
 * Callback for a chip press; FruitBetScreen implements it and ChipSprite calls it on each press.
 */
package archer.client.fruit;

public interface ChipListener {
	public void onChipClicked(ChipSprite chip);
}
