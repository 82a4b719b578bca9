package archer.common;

import java.util.Calendar;
import java.util.UUID;

/**
 * Thông tin cơ bản về một bản ghi đã phân biệt
 */
public class IdentifiedRecord {

	/**
	 * Mã định danh phát sinh ngẫu nhiên
	 */
	private UUID id = UUID.randomUUID();

	/**
	 * Lấy mã định danh
	 */
	public final UUID getId() {
		return id;
	}

	/**
	 * Đặt mã định danh
	 */
	public final void setId(UUID id) {
		this.id = id;
	}

	/**
	 * Tên hiển thị phân biệt
	 */
	private String name;

	/**
	 * Lấy tên phân biệt
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Khoảng thời gian
	 */
	private long time;

	/**
	 * Ứng với khoảng thời gian nào
	 */
	public final long getTime2() {
		return this.time;
	}

	/**
	 * Đặt thời gian
	 */
	public final void setTime(long time) {
		this.time = time;
	}

	/**
	 * Ghi chú cho bản ghi
	 */
	private String description;

	/**
	 * @param name
	 *            Tên phân biệt
	 * @param description
	 *            Ghi câu để phân biệt
	 */
	public IdentifiedRecord(String name, String description) {
		this.name = name;
		this.description = description;
		// Creation time in milliseconds since the epoch; setTime replaces it. The id already holds
		// a random UUID before this runs, and setId can replace it.
		this.time = Calendar.getInstance().getTime().getTime();
	}

}
