/*
 * Builds a fixed, in-memory catalogue of shop entries, each held as a Seat. The Seat's table field
 * carries its ItemType category (Avatar, Asset or Wand), its avatar-url field carries a Vietnamese
 * label, and for some entries its display-name field carries a description. The single instance is
 * created on the first getInstance call, and its constructor registers every entry in order.
 * Registration gives each entry a byte index equal to its list position and a lowercase name key.
 * Lookups go by name or by index, and the category getters filter the list anew on each call.
 */
package archer.common;

import archer.common.types.ItemType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ItemCatalog {

	// - - - STATIC INTERFACE - - -
	private static ItemCatalog instance = null;

	/**
	 * Registration order fixes each entry's index, so inserting or reordering entries here changes
	 * what getByIndex returns for existing indexes; 36 entries are registered, indexes 0 to 35.
	 */
	private ItemCatalog() {
		// register items

		// avatars
		Seat topMoney = new Seat("TopAddedMoney", Integer.MAX_VALUE, 7);
		topMoney.setTable(ItemType.Avatar);
		// markReady is called only here and for topWin; getByCategory skips entries whose isReady
		// is true, so these two stay out of getAvatars.
		topMoney.markReady();
		topMoney.setAvatarUrl("Công tử Bạc Liêu");
		topMoney.setDisplayName("Phần thưởng dành cho người nạp nhiều tiền nhất");
		register(topMoney);

		Seat topWin = new Seat("TopWinningMoney", Integer.MAX_VALUE, 7);
		topWin.setTable(ItemType.Avatar);
		topWin.markReady();
		topWin.setAvatarUrl("Thần bài");
		topWin.setDisplayName("Phần thưởng dành cho người thắng nhiều tiền nhất");
		register(topWin);

		// This entry's name equals defaultAvatar, so getByName(defaultAvatar) resolves to it.
		Seat ad1 = new Seat("avatar_default1", 0, Integer.MAX_VALUE);
		ad1.setTable(ItemType.Avatar);
		ad1.setAvatarUrl("avatar_default1");
		register(ad1);

		Seat ad2 = new Seat("avatar_default2", 0, Integer.MAX_VALUE);
		ad2.setTable(ItemType.Avatar);
		ad2.setAvatarUrl("avatar_default2");
		register(ad2);
		
		Seat ad3 = new Seat("avatar_default3", 0, Integer.MAX_VALUE);
		ad3.setTable(ItemType.Avatar);
		ad3.setAvatarUrl("avatar_default3");
		register(ad3);
		
		Seat ad4 = new Seat("avatar_default4", 0, Integer.MAX_VALUE);
		ad4.setTable(ItemType.Avatar);
		ad4.setAvatarUrl("avatar_default4");
		register(ad4);

		Seat alien = new Seat("alien", 5000, 10);
		alien.setTable(ItemType.Avatar);
		alien.setAvatarUrl("Người ngoài hành tinh");
		register(alien);

		Seat caoboi = new Seat("caoboi", 10000, 10);
		caoboi.setTable(ItemType.Avatar);
		caoboi.setAvatarUrl("Cao bồi miền Tây");
		register(caoboi);

		Seat chimcanhcut = new Seat("chimcanhcut", 5000, 10);
		chimcanhcut.setTable(ItemType.Avatar);
		chimcanhcut.setAvatarUrl("Chim cánh cụt");
		register(chimcanhcut);

		Seat hiepsy = new Seat("hiepsy", 50000, 10);
		hiepsy.setTable(ItemType.Avatar);
		hiepsy.setAvatarUrl("Hiệp sỹ bóng đêm");
		register(hiepsy);

		Seat kingkong = new Seat("kingkong", 10000, 10);
		kingkong.setTable(ItemType.Avatar);
		kingkong.setAvatarUrl("King Kong");
		register(kingkong);

		Seat mangxa = new Seat("mangxa", 5000, 10);
		mangxa.setTable(ItemType.Avatar);
		mangxa.setAvatarUrl("Khủng long chúa");
		register(mangxa);

		Seat meoden = new Seat("meoden", 5000, 10);
		meoden.setTable(ItemType.Avatar);
		meoden.setAvatarUrl("Mèo đen");
		register(meoden);

		Seat nguoituyet = new Seat("nguoituyet", 5000, 10);
		nguoituyet.setTable(ItemType.Avatar);
		nguoituyet.setAvatarUrl("Người tuyết");
		register(nguoituyet);

		Seat phapsu = new Seat("phapsu", 50000, 10);
		phapsu.setTable(ItemType.Avatar);
		phapsu.setAvatarUrl("Pháp sư");
		register(phapsu);

		Seat sieunhan = new Seat("sieunhan", 5000, 10);
		sieunhan.setTable(ItemType.Avatar);
		sieunhan.setAvatarUrl("Siêu nhân");
		register(sieunhan);

		Seat thieunu = new Seat("thieunu", 100000, 10);
		thieunu.setTable(ItemType.Avatar);
		thieunu.setAvatarUrl("Bồ nhí");
		register(thieunu);
		
		// assets
		Seat oto = new Seat("oto", 1000, 10);
		oto.setTable(ItemType.Asset);
		oto.setAvatarUrl("Xe hơi");
		register(oto);
		
		Seat xemay = new Seat("xemay", 200, 10);
		xemay.setTable(ItemType.Asset);
		xemay.setAvatarUrl("Xe máy");
		register(xemay);

		Seat maybay = new Seat("maybay", 1500, 10);
		maybay.setTable(ItemType.Asset);
		maybay.setAvatarUrl("Trực thăng");
		register(maybay);

		Seat hondao = new Seat("hondao", 10000, 10);
		hondao.setTable(ItemType.Asset);
		hondao.setAvatarUrl("Đảo thiên đường");
		register(hondao);

		Seat laudai = new Seat("laudai", 5000, 10);
		laudai.setTable(ItemType.Asset);
		laudai.setAvatarUrl("Lâu đài cổ");
		register(laudai);

		Seat tauthuy = new Seat("tauthuy", 1200, 10);
		tauthuy.setTable(ItemType.Asset);
		tauthuy.setAvatarUrl("Tàu viễn dương");
		register(tauthuy);

		Seat duthuyen = new Seat("duthuyen", 2500, 10);
		duthuyen.setTable(ItemType.Asset);
		duthuyen.setAvatarUrl("Du thuyền siêu sang");
		register(duthuyen);
		
		// wands
		Seat vipcard = new Seat("vipcard", 100000, 10);
		// Apart from the two reward avatars, wand entries are the only ones that also set a
		// display-name description.
		vipcard.setTable(ItemType.Wand);
		vipcard.setAvatarUrl("Thẻ VIP");
		vipcard.setDisplayName("Được vào phòng VIP");
		register(vipcard);
		
		Seat unkickable = new Seat("unkickable", 20000, 7);
		unkickable.setTable(ItemType.Wand);
		unkickable.setAvatarUrl("Không bị đuổi");
		unkickable.setDisplayName("Giúp bạn không bị người khác đuổi khỏi bàn");
		register(unkickable);
		
		Seat allowkick = new Seat("allowkick", 50000, 5);
		allowkick.setTable(ItemType.Wand);
		allowkick.setAvatarUrl("Cho phép đuổi");
		allowkick.setDisplayName("Giúp bạn có thể đuổi người khác ra khỏi bàn cho dù bạn không phải là chủ bàn");
		register(allowkick);
		
		Seat gd1 = new Seat("exp_x2", 10000, 10);
		gd1.setTable(ItemType.Wand);
		gd1.setAvatarUrl("Nhân đôi kinh nghiệm");
		gd1.setDisplayName("Bạn sẽ được nhân đôi điểm kinh nghiệm so với bình thường");
		register(gd1);
		
		Seat gd2 = new Seat("exp_x5", 20000, 10);
		gd2.setTable(ItemType.Wand);
		gd2.setAvatarUrl("Nhân năm kinh nghiệm");
		gd2.setDisplayName("Bạn sẽ được nhân năm điểm kinh nghiệm so với bình thường");
		register(gd2);
		
		Seat gd3 = new Seat("exp_x10", 50000, 10);
		gd3.setTable(ItemType.Wand);
		gd3.setAvatarUrl("Nhân mười kinh nghiệm");
		gd3.setDisplayName("Bạn sẽ được nhân mười điểm kinh nghiệm so với bình thường");
		register(gd3);
		
		Seat gtq1 = new Seat("level_plus2", 10000, 10);
		gtq1.setTable(ItemType.Wand);
		gtq1.setAvatarUrl("Tăng 2 level");
		gtq1.setDisplayName("Level của bạn sẽ được tăng lên 2 bậc");
		register(gtq1);
		
		Seat gtq2 = new Seat("level_plus5", 15000, 10);
		gtq2.setTable(ItemType.Wand);
		gtq2.setAvatarUrl("Tăng 5 level");
		gtq2.setDisplayName("Level của bạn sẽ được tăng lên 5 bậc");
		register(gtq2);
		
		Seat gtq3 = new Seat("level_plus10", 30000, 10);
		gtq3.setTable(ItemType.Wand);
		gtq3.setAvatarUrl("Tăng 10 level");
		gtq3.setDisplayName("Level của bạn sẽ được tăng lên 10 bậc");
		register(gtq3);
		
		Seat mb1 = new Seat("bet_x2", 10000, 5);
		mb1.setTable(ItemType.Wand);
		mb1.setAvatarUrl("Đặt cược gấp 2 lần giới hạn của bàn");
		mb1.setDisplayName("Bạn được đặt cược gấp 2 lần số tiền giới hạn của bàn chơi khi là chủ bàn");
		register(mb1);
		
		Seat mb2 = new Seat("bet_x5", 15000, 5);
		mb2.setTable(ItemType.Wand);
		mb2.setAvatarUrl("Đặt cược gấp 5 lần giới hạn của bàn");
		mb2.setDisplayName("Bạn được đặt cược gấp 5 lần số tiền giới hạn của bàn chơi khi là chủ bàn");
		register(mb2);
		
		Seat mb3 = new Seat("bet_x10", 30000, 5);
		mb3.setTable(ItemType.Wand);
		mb3.setAvatarUrl("Đặt cược gấp 10 lần giới hạn của bàn");
		mb3.setDisplayName("Bạn được đặt cược gấp 10 lần số tiền giới hạn của bàn chơi khi là chủ bàn");
		register(mb3);
		
	}

	/**
	 * Creates the catalogue on the first call and returns that same instance afterwards, so the
	 * constructor's registration runs once per instance held here.
	 */
	public static ItemCatalog getInstance() {
		if (instance == null)
			instance = new ItemCatalog();
		return instance;
	}

	/**
	 * Public and non-final, so any assignment changes the default seen by every reader; its value
	 * is a registered item name.
	 */
	public static String defaultAvatar = "avatar_default1";

	/**
	 * Field initializers run before the constructor body even though these fields are declared
	 * after it, so register can already use items and itemsByName.
	 */
	private List<Seat> items = new ArrayList<>();

	private void register(Seat item) {
		// The index is the list size before adding, cast to byte; it stays non-negative only while
		// fewer than 128 entries exist, since a size of 128 would cast to -128.
		item.setSeatIndex((byte) items.size());
		items.add(item);
		// Keys are lowercased so getByName matches case-insensitively; a repeated name would
		// replace the earlier map entry while both entries stay in the list.
		itemsByName.put(item.getPlayerName().toLowerCase(), item);
	}

	private HashMap<String, Seat> itemsByName = new HashMap<>();

	/**
	 * Returns null for an unregistered name; a null argument throws NullPointerException from
	 * toLowerCase.
	 */
	public final Seat getByName(String name) {
		return itemsByName.get(name.toLowerCase());
	}

	/**
	 * The byte widens to an int list index, so a negative or too-large index throws
	 * IndexOutOfBoundsException.
	 */
	public final Seat getByIndex(byte index) {
		return items.get(index);
	}

	public final List<Seat> getAvatars() {
		return getByCategory(ItemType.Avatar);
	}

	public final List<Seat> getAssets() {
		return getByCategory(ItemType.Asset);
	}

	public final List<Seat> getWands() {
		return getByCategory(ItemType.Wand);
	}

	/**
	 * Builds a new list on every call, in registration order, so callers can modify it without
	 * changing the catalogue.
	 */
	private List<Seat> getByCategory(ItemType category) {
		List<Seat> byCategory = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			Seat item = items.get(i);
			// Chỗ này chú ý, hình chỉ tiêu chưa giải hạn thì không liệt kê mà để dành liệt kê ở hàm danh hiệu
			if (item.getTable() == category && !item.isReady() && !item.isBankrupt()) {
				byCategory.add(item);
			}
		}
		return byCategory;
	}
	
	/**
	 * Returns, in registration order, the avatar entries whose isBankrupt is true, which are
	 * exactly the avatars getByCategory drops on that flag; isReady is not checked here.
	 */
	public final List<Seat>  getSpecialAvatars() {
		List<Seat> byCategory = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			Seat item = items.get(i);
			
			if ( item.getTable() == ItemType.Avatar && item.isBankrupt() ) {
				byCategory.add(item);
			}
		}
		return byCategory;
	}
	
}
