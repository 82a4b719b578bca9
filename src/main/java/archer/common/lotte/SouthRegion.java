package archer.common.lotte;

/**
 * A province of the south whose draw has 18 numbers, special prize first and eighth prize last.
 */
public class SouthRegion extends BaseRegion {

	public SouthRegion(int id, String name, Integer... supportedDates) {
		super(id, name, supportedDates);
	}

	@Override
	protected String[] getNumbers(String input) {
		return lastNumbers(input, 18);
	}
}
