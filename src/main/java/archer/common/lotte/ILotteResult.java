package archer.common.lotte;

import java.util.Date;

/**
 * One day's lottery result of a city: the special and first prizes and the lists of the lower ones.
 */
public interface ILotteResult {

	Date getDate();

	void setDate(Date date);

	int getCityId();

	void setCity(int id);

	String getSpecialPrize();

	void setSpecialPrize(String specialPrize);

	String getFirstPrize();

	void setFirstPrize(String firstPrize);

	String[] getSecondPrizes();

	void setSecondPrizes(String... secondPrizes);

	String[] getThirdPrizes();

	void setThirdPrizes(String... thirdPrizes);

	String[] getFourthPrizes();

	void setFourthPrizes(String... fourthPrizes);

	String[] getFifthPrizes();

	void setFifthPrizes(String... fifthPrizes);

	String[] getSixthPrizes();

	void setSixthPrizes(String... sixthPrizes);

	String[] getSeventhPrizes();

	void setSeventhPrizes(String... seventhPrizes);

	String[] getEighthPrizes();

	void setEighthPrizes(String... eighthPrizes);

	String toStringObject();

	boolean isCompleted();
}
