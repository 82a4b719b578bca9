/*
 * Lazily built single registry of every draw city. Each entry is a North, Middle or South region
 * with its id, name and Calendar weekdays (1 is Sunday, 7 is Saturday). Callers get the whole
 * list, the cities drawing on a given date, or one city by id. All lookups scan the list in the
 * order the constructor adds the cities.
 */
package archer.common.lotte;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RegionManager {
	/**
	 * Id of the one northern entry below, which draws every day; it is also the highest city id
	 * that buildKey's 256-wide slot can hold.
	 */
	public static final int CAPITAL_ID = 255;
	private static RegionManager instance;
	private List<IRegion> supportedCities = new ArrayList<IRegion>();

	private RegionManager() {
		supportedCities.add(new SouthRegion(49, "An Giang", 5));
		supportedCities.add(new SouthRegion(29, "Bạc Liêu", 3));
		supportedCities.add(new SouthRegion(31, "Bến Tre", 3));
		supportedCities.add(new MiddleRegion(30, "Bình Định", 5));
		supportedCities.add(new SouthRegion(14, "Bình Dương", 6));
		supportedCities.add(new SouthRegion(51, "Bình Phước", 7));
		supportedCities.add(new SouthRegion(22, "Bình Thuận", 5));
		supportedCities.add(new SouthRegion(26, "Cà Mau", 2));
		supportedCities.add(new SouthRegion(39, "Cần Thơ", 4));
		supportedCities.add(new MiddleRegion(40, "Đắc Nông", 7));
		supportedCities.add(new MiddleRegion(28, "Daklak", 3));
		supportedCities.add(new MiddleRegion(11, "Đà Nẵng", 4, 7));
		supportedCities.add(new SouthRegion(33, "Đồng Nai", 4));
		supportedCities.add(new SouthRegion(27, "Đồng Tháp", 2));
		supportedCities.add(new MiddleRegion(41, "Gia Lai", 6));
		supportedCities.add(new NorthRegion(255, "Hà Nội", 2, 3, 4, 5, 6, 7, 1));
		supportedCities.add(new SouthRegion(52, "Hậu Giang", 7));
		supportedCities.add(new SouthRegion(17, "Hồ Chí Minh", 2, 7));
		supportedCities.add(new MiddleRegion(23, "Khánh Hòa", 1, 4));
		supportedCities.add(new SouthRegion(53, "Kiên Giang", 1));
		supportedCities.add(new MiddleRegion(42, "Kon Tum", 1));
		supportedCities.add(new SouthRegion(61, "Long An", 7));
		supportedCities.add(new MiddleRegion(43, "Ninh Thuận", 6));
		supportedCities.add(new MiddleRegion(44, "Phú Yên", 2));
		supportedCities.add(new MiddleRegion(45, "Quảng Bình", 5));
		supportedCities.add(new MiddleRegion(12, "Quảng Nam", 3));
		// No weekdays are passed for this city.
		supportedCities.add(new MiddleRegion(46, "Quảng Ngãi"));
		supportedCities.add(new MiddleRegion(47, "Quảng Trị", 5));
		supportedCities.add(new SouthRegion(38, "Sóc Trăng", 4));
		supportedCities.add(new SouthRegion(55, "Tây Ninh", 5));
		supportedCities.add(new MiddleRegion(48, "Thừa Thiên Huế", 2));
		supportedCities.add(new SouthRegion(59, "Tiền Giang", 1));
		supportedCities.add(new SouthRegion(56, "Trà Vinh", 6));
		supportedCities.add(new SouthRegion(57, "Vĩnh Long", 6));
		supportedCities.add(new SouthRegion(50, "Vũng Tàu", 3));
	}

	public List<IRegion> getSupportedCities() {
		// Returns the registry's own list, so a change a caller makes to it changes what every
		// later lookup sees.
		return supportedCities;
	}

	public List<IRegion> getSupportedCities(Date date) {
		List<IRegion> result = new ArrayList<IRegion>();
		for (IRegion city : supportedCities) {
			// Keeps the cities whose isSupported accepts the date, in registration order; the
			// returned list is new on each call.
			if (city.isSupported(date)) {
				result.add(city);
			}
		}
		return result;
	}

	public static RegionManager getInstance() {
		// The first call builds the registry, and every later call returns that same instance.
		if (instance == null) {
			instance = new RegionManager();
		}
		return instance;
	}

	public IRegion getRegion(int id) {
		IRegion result = null;
		for (IRegion region : supportedCities) {
			// First city whose id matches, or null when none does.
			if (region.getId() == id) {
				result = region;
				break;
			}
		}
		return result;
	}
}
