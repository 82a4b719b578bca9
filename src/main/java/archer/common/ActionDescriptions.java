/*
 * Maps a numeric action code to a fixed Vietnamese description through one static lookup, with no
 * state kept between calls. Each listed code overwrites the default text, and every other code
 * returns that default unchanged.
 */
package archer.common;

public final class ActionDescriptions {
	// get action description by its id
	public static String describeAction(int command) {
		// Codes with no case, such as 0, 7, 19, 23 or any negative value, reach the empty default
		// branch and return this text as it stands.
		String desc = "không xác định";
		switch (command) {
			case 1:
				desc = "ăn treo tranh";
				break;
			case 2:
				desc = "chíu được nhưng lại ăn thường";
				break;
			case 3:
				desc = "lấy cạ có sẵn để ăn cạ";
				break;
			case 4:
				desc = "ăn cạ chuyển chờ";
				break;
			case 5:
				desc = "lấy quân trong chắn để ăn cạ";
				break;
			case 6:
				desc = "bỏ chắn ăn chắn hoặc cạ";
				break;
			case 8:
				desc = "bỏ cạ ăn cạ";
				break;
			case 9:
				desc = "bỏ chắn đánh chắn";
				break;
			case 10:
				desc = "đã đánh cạ rồi lại ăn cạ";
				break;
			case 11:
				desc = "xé cạ ăn cạ";
				break;
			case 12:
				desc = "đánh rồi ăn lại đúng cây đó";
				break;
			case 13:
				desc = "đánh cả 2 cây trong chắn";
				break;
			case 14:
				desc = "ăn rồi đánh lại đúng cây đó";
				break;
			case 15:
				desc = "ăn cạ rồi ăn chắn cùng hàng";
				break;
			case 16:
				desc = "đã ăn cạ rồi lại đánh cạ";
				break;
			case 17:
				desc = "ăn cạ đánh con cùng hàng";
				break;
			case 18:
				desc = "ăn lại quân mình trả cửa";
				break;
			case 20:
				desc = "không tìm thấy quân đánh";
				break;
			case 21:
				desc = "ăn bài không tạo thành cạ hoặc chắn";
				break;
			case 22:
				desc = "chờ chi rộng";
				break;
			default:
				break;
		}
		return desc;
	}
}
