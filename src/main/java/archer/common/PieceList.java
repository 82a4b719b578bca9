/*
 * Keeps Domino pieces in an ArrayList and adds static tables indexed by piece id, a label lookup,
 * a search by face values and a sorted insert. insertSorted places each piece with
 * Domino.compareWith, so the list stays in order as long as every addition goes through it.
 */
package archer.common;

import java.util.ArrayList;

// ordered collection
@SuppressWarnings("serial")
public final class PieceList extends ArrayList<Domino> {
	/**
	 * Both tables below hold 20 entries, one for each id from 0 to 19.
	 */
	public static int capacity = 20;
	// list of piece's point
	public static int[] pointTable = new int[] { 2, 3, 3, 4, 5, 4, 7, 8, 6, 3,
			3, 3, 3, 3, 3, 3, 12, 12, 20, 20 };
	// list of piece's rank
	public static int[] rankTable = new int[] { 0, 1, 1, 1, 2, 1, 4, 5, 3, 1, 1,
			1, 1, 1, 1, 1, 9, 9, 17, 17 };

	// get label by its id (0 -> 19)
	public static String getLabel(int id) {
		// Id 0 and any id outside 1..19 fall through the switch and return this default label.
		String s = "Xuông";
		switch (id) {
			case 1:
				s = "Chì";
				break;
			case 2:
				s = "Thông";
				break;
			case 3:
				s = "Tôm";
				break;
			case 4:
				s = "Lèo";
				break;
			case 5:
				s = "Bạch Thủ";
				break;
			case 6:
				s = "Bạch Định";
				break;
			case 7:
				s = "Tám Đỏ";
				break;
			case 8:
				s = "Bạch Thủ Chi";
				break;
			case 9:
				s = "Có chíu";
				break;
			case 10:
				s = "Thiên Khai";
				break;
			case 11:
				s = "Ăn Bòn";
				break;
			case 12:
				s = "Thiên Ù";
				break;
			case 13:
				s = "Địa Ù";
				break;
			case 14:
				s = "Chíu Ù";
				break;
			case 15:
				s = "Ù Bòn";
				break;
			case 16:
				s = "Thập Thành";
				break;
			case 17:
				s = "Kính Tứ Chi";
				break;
			case 18:
				s = "Hoa Rơi Cửa Phật";
				break;
			case 19:
				s = "Cá Lội Sân Đình";
				break;
		}
		return s;
	}

	public final Domino findPiece(byte left, byte right) {
		Domino p = null;
		// Scans from index 0 and returns the first piece that matches, or null when none matches
		// or the list is empty.
		for (int i = 0; i < size(); i++)
			if (get(i).matches(left, right)) {
				p = get(i);
				break;
			}
		return p;
	}

	// add piece before the first piece that compares greater or equal
	public final void insertSorted(Domino d) {
		for (int i = 0; i < size(); i++)
			if (get(i).compareWith(d.left, d.right) >= 0) {
				add(i, d);
				return;
			}
		add(d);
	}

}
