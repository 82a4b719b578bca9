package talmelin.gamehd;

import static talmelin.gamehd.ScreenHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dialog.ChatBubblePopup;
import app.dialog.SmileyDialog;
import app.game.table.GameTextures;
import archer.client.utils.GameConfig;
import archer.common.Tier;
import archer.common.TierUtils;
import gamebai.phom.tienlen.xito.R;
import org.anddev.andengine.d.e.b;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;
import org.network.stub.Held;
import org.network.stub.Owned;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The actions common to every game's table, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TableJobsTest {

	/**
	 * Rebuilt for each test in logIn and stopped in stop, which resets the shared client and the
	 * server.
	 */
	private ServerFixture fixture;
	private ScreenHost screens;
	/**
	 * Set only by otherAtTable. It stays null in tests without a second player, which is what the
	 * after step checks for.
	 */
	private NioSocketConnector other;
	/**
	 * The second player's connection, used later to send its leave, kick and friend-list requests.
	 */
	private IoSession session;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		screens = fixture.screens;
		fixture.logIn("lan", "matkhau");
	}

	@After
	public void stop() {
		if (other != null) {
			other.dispose();
		}
		fixture.stop();
	}

	/** The main screen's tile of each game by its code. */
	private static final int[][] TILES = { { 0, R.string.game_text_phom }, { 1, R.string.game_text_3cay },
			{ 2, R.string.game_text_xito }, { 3, R.string.game_text_poker }, { 4, R.string.game_text_tlmn },
			{ 5, R.string.game_text_xam }, { 6, R.string.game_text_lieng }, { 14, R.string.game_text_xidzach },
			{ 15, R.string.game_text_maubinh }, { 17, R.string.game_text_chan } };

	/** From the main screen: the game's tile, the Bình dân rooms, the first room, its first table, until the seats show. */
	private GameTableActivity openTable(int game, int seats) {
		return openTable(game, R.id.btn_roombinhdan, seats);
	}

	/** As {@link #openTable(int, int)} in the tier's rooms. */
	private GameTableActivity openTable(int game, int tier, int seats) {
		// Every row is checked, with no break. The codes are distinct, so at most one lobby walk
		// happens, and a code not in the table leaves the screen where it was.
		for (int[] tile : TILES) {
			if (tile[0] == game) {
				LobbyJobsTest.toTables(screens, tile[1], tier);
			}
		}
		LobbyJobsTest.tapCell(screens, R.id.gridViewlistTable, LobbyJobsTest.table(0));
		// the gold box's wait (-101) comes last of the table's snapshot
		assertTrue(screens.waitFor(() -> screens.current() instanceof GameTableActivity
				&& ((GameTableActivity) screens.current()).game != null
				&& ((GameTableActivity) screens.current()).game.seatManager.countOccupied() == seats
				&& ((GameTableActivity) screens.current()).game.timeLeft == 0));
		return (GameTableActivity) screens.current();
	}

	/** Taps the sprite of the table scene, as a finger does. */
	private static void touch(GameTableActivity table, b sprite) {
		// The tap point is the sprite's scene position, moved by half of h() and half of i().
		float x = sprite.getSceneX() + sprite.h() / 2;
		float y = sprite.getSceneY() + sprite.i() / 2;
		// The same point is sent twice, first with 0 and then with 1, straight into the scene
		// rather than through the surface view.
		table.M().onSceneTouch(new org.anddev.andengine.e.a.a_2(0, x, y));
		table.M().onSceneTouch(new org.anddev.andengine.e.a.a_2(1, x, y));
	}

	/** A second person's client: logs in as the name and sits at the game's first table. */
	private List<GameMessage> otherAtTable(String name, int game) {
		fixture.server.addAccount(name, "mk");
		// A CopyOnWriteArrayList, because MINA's I/O thread adds messages while the test thread
		// streams over the list.
		List<GameMessage> received = new CopyOnWriteArrayList<>();
		other = new NioSocketConnector();
		// The codec filter turns the socket's bytes into GameMessage objects before the handler
		// receives them.
		other.getFilterChain().addLast("codec", new ProtocolCodecFilter(new GameMessage.Codec()));
		other.setHandler(new IoHandlerAdapter() {
			@Override
			public void messageReceived(IoSession session, Object message) {
				received.add((GameMessage) message);
			}
		});
		// Blocks until the connection is made. The session is kept for the caller's later writes.
		session = other.connect(new InetSocketAddress("127.0.0.1", fixture.server.getPort()))
				.awaitUninterruptibly().getSession();
		// The login payload is the name, the password "mk" given to the account above, and a third
		// string.
		GameRequestImpl login = new GameRequestImpl();
		login.write(name);
		login.write("mk");
		login.write("may-khac");
		session.write(MessageSender.build(login, GameClient.LOGIN));
		// Four requests follow in order, each carrying one byte: the game code for 69, 1 for 42,
		// and 0 for 7 and 59. With game 6 the bytes sent are 6, 1, 0, 0.
		for (int code : new int[] { 69, 42, 7, 59 }) {
			GameRequestImpl r = new GameRequestImpl();
			r.write((byte) (code == 69 ? game : code == 42 ? 1 : 0));
			session.write(MessageSender.build(r, code));
		}
		// Polling through the host keeps the user's screens running while the second client waits
		// for code 27.
		assertTrue(screens.waitFor(() -> received.stream().anyMatch(m -> m.getCode() == 27)));
		return received;
	}

	/** Taps the scene where the point is, as a finger does. */
	private static void touchAt(GameTableActivity table, float x, float y) {
		table.M().onSceneTouch(new org.anddev.andengine.e.a.a_2(0, x, y));
		table.M().onSceneTouch(new org.anddev.andengine.e.a.a_2(1, x, y));
	}

	/** The view with the id on the popup window in front. */
	private static View popup(int id) {
		// Returns null when no popup window is showing, so the waits below can test for it without
		// throwing.
		PopupWindow window = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return window != null && window.isShowing() ? window.getContentView().findViewById(id) : null;
	}

	@Test
	public void sitSeeBothSeatsTakeTheGoldBoxAndStart() {
		// Sitting before the news page's informs are stored: the table's inform (-71) finds none.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ArcherPrefsFile", 0);
		// Waiting for the store first keeps the removal from landing before it.
		assertTrue(screens.waitFor(() -> prefs.contains("inform")));
		prefs.edit().remove("inform").commit();
		GameTableActivity table = openTable(6, 2);
		assertEquals("lan", table.game.getMySeat().getName());
		assertEquals(0, table.game.getCurrentTurn()); // the owner
		touch(table, table.game.timerButton);
		int bet = table.game.getTableMoney();
		assertTrue(screens.waitForText("Bạn đã nhận được " + bet + "$"));
		// the seat takes the reward just after its text shows, on the network's thread
		assertTrue(screens.waitFor(() -> GameClient.getInstance().getUser().getMoney() == 10000 + bet));
		touch(table, table.game.playerLayer.mainButton);
		assertTrue(screens.waitFor(() -> table.gameStarted));

		// A Lieng hand: the user calls to the end, then continues to the next.
		assertTrue(BettingPlay.myTurn(screens, table));
		BettingPlay.tap(table, BettingPlay.CALL);
		assertTrue(screens.waitFor(() -> table.game.getPlayerCount() == 100));
		touch(table, table.game.playerLayer.buttons[0]);
		assertTrue(screens.waitFor(() -> table.game.getPlayerCount() == 1 && table.game.getCurrentTurn() == 0));
	}

	@Test
	public void continueWithTooLittleMoneyReturnsToTheListQuotingTheTableBet() {
		GameTableActivity table = openTable(6, 2);
		int bet = table.game.getTableMoney();
		touch(table, table.game.playerLayer.mainButton);
		assertTrue(BettingPlay.myTurn(screens, table));
		BettingPlay.tap(table, BettingPlay.CALL);
		assertTrue(screens.waitFor(() -> table.game.getPlayerCount() == 100));
		// The server's balance drops to zero between hands, so continuing asks for more money than
		// lan has.
		Held.setMoney(fixture.server, "lan", 0);
		touch(table, table.game.playerLayer.buttons[0]);
		// The message quotes twenty times the table bet: a bet of 100 is shown as 2000.
		assertTrue(screens.waitForText(String.format(text(R.string.msg_player_low_cash), bet * 20)));
	}

	@Test
	public void aPlayerWhoComesLaterIsSeatedCannotBeKickedWithTheWandAndGoesWhenLeaving() {
		GameTableActivity table = openTable(6, 2);
		otherAtTable("khoa", 6);
		assertTrue(screens.waitFor(() -> table.game.getSeatByName("khoa") != null));
		// One unkickable item held by khoa on the server is what makes the kick below fail.
		Owned.give(fixture.server, "khoa", "unkickable", 1);
		app.game.table.PlayerSeat seat = table.game.getSeatByName("khoa");
		// baseX and baseY are the seat's point in the scene. Tapping there brings up the popup
		// whose kick button is awaited.
		touchAt(table, seat.baseX, seat.baseY);
		assertTrue(screens.waitFor(() -> popup(R.id.btn_kick) != null && popup(R.id.btn_kick).getVisibility() == View.VISIBLE));
		popup(R.id.btn_kick).performClick();
		assertTrue(screens.waitForText(text(R.string.protected_from_unkickabe_wand)));
		assertTrue(table.game.getSeatByName("khoa") != null);
		GameRequestImpl leave = new GameRequestImpl();
		leave.write((byte) 0);
		// khoa's own leave request, one zero byte under code 8, frees the seat, and occupancy
		// drops back to the two seats openTable waited for.
		session.write(MessageSender.build(leave, 8));
		assertTrue(screens.waitFor(() -> table.game.getSeatByName("khoa") == null
				&& table.game.seatManager.countOccupied() == 2));
	}

	@Test
	public void readyAtTienLenThenKickedByTheOwner() {
		// khoa sits before the user opens the table, which is why three taken seats are awaited.
		List<GameMessage> khoa = otherAtTable("khoa", 4);
		GameTableActivity table = openTable(4, 3);
		assertTrue(khoa.stream().anyMatch(m -> m.getCode() == -58));
		assertTrue(screens.waitFor(() -> table.game.getCurrentTurn() == 2)); // not ready
		touch(table, table.game.playerLayer.mainButton);
		assertTrue(screens.waitFor(() -> table.game.getCurrentTurn() == 1));

		GameRequestImpl kick = new GameRequestImpl();
		// The kick names the seat index that lan holds, read from the user's seat manager.
		kick.write((byte) table.game.seatManager.getSelectedIndex());
		session.write(MessageSender.build(kick, 54));
		assertTrue(screens.waitForScreen(TableListActivity.class));
		assertTrue(screens.waitForText(text(R.string.msg_owner_kick)));
		// Both sides are checked: lan is back on the table list with the owner's kick message, and
		// khoa has received code 39.
		assertTrue(khoa.stream().anyMatch(m -> m.getCode() == 39));
	}

	@Test
	public void settingsAndARefusedBet() {
		GameTableActivity table = openTable(6, 2);
		touch(table, table.game.playerLayer.buttons[3]);
		screens.type(R.id.txtBetMoney, "200");
		screens.type(R.id.txtPassword, "bimat");
		screens.tap(R.id.btnOK);
		assertTrue(screens.waitFor(() -> table.game.getTableMoney() == 200));
		assertEquals("bimat", table.tableManager.getLabel());

		touch(table, table.game.playerLayer.buttons[2]);
		screens.type(R.id.dlg_input_value, "10");
		screens.tap(R.id.btnOK);
		// A bet of 10 is below the Bình dân minimum. The message quotes that minimum, and the
		// table keeps 200.
		assertTrue(screens.waitForText(String.format(text(R.string.setup_under_minimum_money), TierUtils.minimumBet(Tier.BINH_DAN))));
		assertEquals(200, table.game.getTableMoney());
	}

	@Test
	public void ownProfileThenAnotherSeatsProfileAndKickBeforeTheFirstHand() {
		GameTableActivity table = openTable(0, 2);
		app.game.table.PlayerSeat mine = table.game.getMySeat();
		touchAt(table, mine.baseX, mine.baseY);
		assertTrue(screens.waitFor(() -> popup(R.id.tv_money) != null
				&& ((TextView) popup(R.id.tv_money)).getText().toString().equals("10,000$")));
		// The popup on one's own seat hides adding a friend and kicking.
		assertEquals(View.GONE, popup(R.id.btn_addfriend).getVisibility());
		assertEquals(View.GONE, popup(R.id.btn_kick).getVisibility());
		table.onBackPressed();

		// With two seats, the other index is 1 minus the user's: 0 gives 1, and 1 gives 0.
		int other = 1 - table.game.seatManager.getSelectedIndex();
		String name = table.game.getSeat(other).getName();
		touchAt(table, table.game.getSeat(other).baseX, table.game.getSeat(other).baseY);
		assertTrue(screens.waitFor(() -> popup(R.id.tv_money) != null
				&& ((TextView) popup(R.id.tv_money)).getText().toString().equals("50,000$")));
		assertEquals(name, ((TextView) popup(R.id.tv_username)).getText().toString());
		popup(R.id.btn_kick).performClick();
		// The kick empties that seat before any hand is played, leaving only the user's seat
		// taken.
		assertTrue(screens.waitFor(() -> table.game.seatManager.countOccupied() == 1));
	}

	@Test
	public void addFriendFromTheTable() {
		List<GameMessage> khoa = otherAtTable("khoa", 6);
		GameTableActivity table = openTable(6, 3);
		app.game.table.PlayerSeat seat = table.game.getSeatByName("khoa");
		touchAt(table, seat.baseX, seat.baseY);
		assertTrue(screens.waitFor(() -> popup(R.id.btn_addfriend) != null
				&& popup(R.id.btn_addfriend).getVisibility() == View.VISIBLE));
		popup(R.id.btn_addfriend).performClick();
		assertTrue(screens.waitForText(table.getString(R.string.add_friend_success)));
		// khoa's friend list (89 -> 90) holds the request: online, asked, money, name, ...
		assertTrue(screens.waitFor(() -> {
			// Each poll resends code 89, since the friend request may reach the server after an
			// earlier answer.
			session.write(MessageSender.build(new GameRequestImpl(), 89));
			return khoa.stream().anyMatch(m -> {
				if (m.getCode() != 90 || !((GameRequestImpl) m.getContent()).hasMore()) {
					return false;
				}
				// Reads a fresh copy of the bytes, since this lambda runs again over the same
				// messages on every poll.
				GameRequestImpl row = new GameRequestImpl(((GameRequestImpl) m.getContent()).toByteArray());
				row.readByte();
				// The first byte is skipped. The row must then hold 1, a non-negative int and the
				// name lan.
				return row.readByte() == 1 && row.readInt() >= 0 && row.readString().equals("lan");
			});
		}));
	}

	@Test
	public void chatLineAndSmiley() {
		GameTableActivity table = openTable(6, 2);
		float w = GameTextures.getChatRegion().getTileWidth();
		// The chat button's point. With a screen width of 800 and a tile width of 40, the tap
		// lands at x = 800 - 80 - 15 + 20 = 725, y = 20.
		touchAt(table, GameTextures.screenWidth - 2 * w - 15 + w / 2, 20);
		((TextView) popup(R.id.edit_chatcontent)).setText("chào cả bàn");
		popup(R.id.btnSend).performClick();
		assertTrue(screens.waitFor(() -> table.popups.get(table.game.seatManager.getSelectedIndex()) instanceof ChatBubblePopup));

		long tapped = System.currentTimeMillis(); // the chat button takes a tap a second after the last
		// Waiting 1100 ms leaves 100 ms over the button's one-second pause.
		screens.waitFor(() -> System.currentTimeMillis() > tapped + 1100);
		touchAt(table, GameTextures.screenWidth - 2 * w - 15 + w / 2, 20);
		assertEquals("lan;chào cả bàn", ((ListView) popup(R.id.lv_chathistory)).getAdapter().getItem(0));
		popup(R.id.img1).performClick();
		ViewGroup smileys = (ViewGroup) ((ViewGroup) popup(R.id.wg_smiley)).getChildAt(0);
		smileys.getChildAt(0).performClick();
		assertTrue(screens.waitFor(() -> table.popups.get(table.game.seatManager.getSelectedIndex()) instanceof SmileyDialog));

		long smiled = System.currentTimeMillis();
		screens.waitFor(() -> System.currentTimeMillis() > smiled + 1100);
		touchAt(table, GameTextures.screenWidth - 2 * w - 15 + w / 2, 20);
		((TextView) popup(R.id.edit_chatcontent)).setText("buzz");
		popup(R.id.btnSend).performClick();
		Vibrator vibrator = (Vibrator) table.getSystemService(Context.VIBRATOR_SERVICE);
		// The buzz text makes the device vibrate for 2000 ms, read from the vibrator's shadow.
		assertTrue(screens.waitFor(() -> org.robolectric.Shadows.shadowOf(vibrator).getMilliseconds() == 2000));
	}

	@Test
	public void heartbeatKeepsTheTableThenLeaveBeforeARound() {
		// Both values are saved here and restored in finally, so the shortened intervals do not
		// reach later tests.
		int ping = GameConfig.pingInterval, timeout = GameConfig.timeout;
		// A ping a second (after the table's handler is in), each answered within 1.5 s.
		GameConfig.pingInterval = 1000;
		GameConfig.timeout = 1500;
		try {
			GameTableActivity table = openTable(6, 2);
			IoSession connection = GameClient.getInstance().getSession();
			long opened = System.currentTimeMillis();
			// At one ping a second, 4.5 s spans about four answered pings.
			screens.waitFor(() -> System.currentTimeMillis() > opened + 4500);
			// The client's session object is unchanged, so no new connection replaced it.
			assertSame(connection, GameClient.getInstance().getSession());
			assertSame(table, screens.current());
			table.onBackPressed();
		} finally {
			GameConfig.pingInterval = ping;
			GameConfig.timeout = timeout;
		}
		assertTrue(screens.waitForScreen(TableListActivity.class));
	}

	@Test
	public void leaveDuringARoundWithTheConfirm() {
		GameTableActivity table = openTable(6, 2);
		touch(table, table.game.playerLayer.mainButton);
		assertTrue(BettingPlay.myTurn(screens, table));
		// Leaving while a hand runs first asks for confirmation in a popup instead of leaving at
		// once.
		table.onBackPressed();
		assertEquals(text(R.string.msg_confirm_exitgame), ((TextView) popup(R.id.dlg_input_title)).getText().toString());
		popup(R.id.btnOK).performClick();
		assertTrue(screens.waitForScreen(TableListActivity.class));
	}

	@Test
	public void everyGameSoloTableShowsBothSeatsOpposite() {
		// Every code in TILES is played in turn, each on a two-seat solo table, with a return to
		// the main screen between games.
		for (int game : new int[] { 0, 4, 5, 2, 3, 6, 1, 14, 15, 17 }) {
			GameTableActivity table = openTable(game, R.id.btn_roomsolo, 2);
			// The opposite seat is half the capacity: 4 seats give 2, and 2 seats give 1.
			int opposite = table.game.seatManager.getCapacity() / 2; // the user sits at 0
			assertEquals("game " + game, opposite, table.game.getSeat(opposite).seatIndex);
			table.onBackPressed();
			// the list's load comes first: a tap while the screen waits for an answer is dropped
			LobbyJobsTest.cell(screens, R.id.gridViewlistTable, slot -> true);
			screens.tap(R.id.btn_goHome);
			assertTrue(screens.waitFor(() -> Start.hasHeader(screens)));
		}
	}
}
