package archer.common.lotte;

/**
 * A province draw: one special, first and second prize, 2 third, 7 fourth, 1 fifth, 3 sixth,
 * 1 seventh and 1 eighth prize.
 */
public class LocalLotteResult extends LotteResult {

	@Override
	public void setNumbers(String... numbers) {
		setPrizes(numbers, 1, 1, 1, 2, 7, 1, 3, 1, 1);
	}
}
