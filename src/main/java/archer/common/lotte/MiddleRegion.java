package archer.common.lotte;

/**
 * A province of the middle whose draw has 18 numbers, special prize first and eighth prize last.
 */
public class MiddleRegion extends BaseRegion {

	public MiddleRegion(int id, String name, Integer... supportedDates) {
		super(id, name, supportedDates);
	}

	@Override
	protected String[] getNumbers(String input) {
		return lastNumbers(input, 18);
	}
}
