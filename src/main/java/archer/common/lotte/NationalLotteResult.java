package archer.common.lotte;

/**
 * The national draw: one special and first prize, 2 second, 6 third, 4 fourth, 6 fifth, 3 sixth
 * and 4 seventh prizes, and no eighth prize.
 */
public class NationalLotteResult extends LotteResult {

	@Override
	public void setNumbers(String... numbers) {
		setPrizes(numbers, 1, 1, 2, 6, 4, 6, 3, 4);
	}
}
