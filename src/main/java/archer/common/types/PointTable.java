/*
 * Gives a fixed point count for levels 1 through 11, rising from 30 to 800.
 */
package archer.common.types;

public final class PointTable {

	public static int pointsForLevel(byte level) {
		int points;
		switch (level) {
		case 1:
			points = 30;
			break;
		case 2:
			points = 50;
			break;
		case 3:
			points = 100;
			break;
		case 4:
			points = 150;
			break;
		case 5:
			points = 200;
			break;
		case 6:
			points = 300;
			break;
		case 7:
			points = 400;
			break;
		case 8:
			points = 500;
			break;
		case 9:
			points = 600;
			break;
		case 10:
			points = 700;
			break;
		case 11:
			points = 800;
			break;
		// Any level outside 1 to 11, including 0 and negative bytes, yields 0 points.
		default:
			points = 0;
			break;
		}
		return points;
	}
}
