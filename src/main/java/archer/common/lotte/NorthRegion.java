package archer.common.lotte;

/**
 * The capital's national draw: 27 numbers, special prize first and seventh prizes last.
 */
public class NorthRegion extends BaseRegion {

	public NorthRegion(int id, String name, Integer... supportedDates) {
		super(id, name, supportedDates);
	}

	@Override
	protected String[] getNumbers(String input) {
		return lastNumbers(input, 27);
	}
}
