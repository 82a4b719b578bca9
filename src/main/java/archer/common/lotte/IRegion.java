package archer.common.lotte;

import java.util.Date;

/**
 * A city whose lottery is drawn on some days of the week.
 */
public interface IRegion {

	boolean isSupported(Date date);

	int getId();

	String getName();

	ILotteResult parseLotte(String input);
}
