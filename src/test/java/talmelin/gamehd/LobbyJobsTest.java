/*
 * Walks the lobby from the main screen's game tiles through room types, rooms and the table grid
 * to a table screen, then checks what GameClient records after the join. Grid cells are picked by
 * predicates over adapter items cast to TaskSlot, whose start hour serves as the table id. Each
 * cell is tapped with performItemClick once the adapter shows it. A nested Peer logs a second
 * account in over MINA with the game codec, so tests can watch the tables change, and can send or
 * receive an invitation.
 */
package talmelin.gamehd;

import static talmelin.gamehd.ScreenHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.game.table.WideArcherSlot;
import archer.common.PlayerInfo;
import archer.client.model.TaskSlot;
import gamebai.phom.tienlen.xito.R;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lobby jobs from the main screen to a table, against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class LobbyJobsTest {

	private ServerFixture fixture;
	private ScreenHost screens;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		screens = fixture.screens;
		fixture.logIn("lan", "matkhau1");
	}

	@After
	public void stop() {
		fixture.stop();
	}

	/** Taps the main screen's tile with the label. */
	static void tapTile(ScreenHost screens, int label) {
		// The search runs only inside mainItemsContainer. When no view there shows the label,
		// getParent is called on null and throws NullPointerException.
		View name = labelled(screens.find(R.id.mainItemsContainer), text(label));
		((ViewGroup) name.getParent()).getChildAt(0).performClick();
	}

	/** The view that shows the text. */
	private static View labelled(View view, String label) {
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = labelled(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits until the grid shows a cell the test picks; its position. */
	static int cell(ScreenHost screens, int grid, Predicate<Object> which) {
		// A one-element array lets the lambda store the position it finds, since a captured local
		// must be effectively final.
		int[] at = { -1 };
		assertTrue(screens.waitFor(() -> {
			// The grid is looked up again on every poll because the screen may not be up yet;
			// until it is an AdapterView, the poll finds nothing.
			Adapter cells = screens.find(grid) instanceof AdapterView ? ((AdapterView<?>) screens.find(grid)).getAdapter() : null;
			for (int i = 0; cells != null && i < cells.getCount() && at[0] < 0; i++) {
				// The at[0] < 0 condition ends the loop at the first match, and each miss writes
				// -1 again, so the result is the lowest matching position.
				at[0] = which.test(cells.getItem(i)) ? i : -1;
			}
			return at[0] >= 0;
		}));
		return at[0];
	}

	/** Taps the grid's cell that the test picks, as the user does. */
	static void tapCell(ScreenHost screens, int grid, Predicate<Object> which) {
		int i = cell(screens, grid, which);
		AdapterView<?> view = (AdapterView<?>) screens.find(grid);
		// The cell view is made fresh from the adapter instead of taken from the grid, which may
		// have no laid-out children, and the position doubles as the id.
		view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
	}

	static Predicate<Object> table(int id) {
		return slot -> ((TaskSlot) slot).getStartHour() == id;
	}

	/** The game's tile, the Bình dân rooms, the first room: its tables. */
	static void toTables(ScreenHost screens, int game) {
		toTables(screens, game, R.id.btn_roombinhdan);
	}

	/** The game's tile, the tier's rooms, the first room: its tables. */
	static void toTables(ScreenHost screens, int game, int tier) {
		tapTile(screens, game);
		assertTrue(screens.waitForScreen(RoomTypesActivity.class));
		screens.tap(tier);
		assertTrue(screens.waitForScreen(RoomListActivity.class));
		tapCell(screens, R.id.gv_RoomList, room -> true);
		assertTrue(screens.waitForScreen(TableListActivity.class));
	}

	@Test
	public void chooseGameRoomTypeRoomAndJoinATable() {
		toTables(screens, R.string.game_text_phom);
		screens.current().onBackPressed();
		assertTrue(screens.waitForScreen(RoomListActivity.class));
		tapCell(screens, R.id.gv_RoomList, room -> true);
		assertTrue(screens.waitForScreen(TableListActivity.class));
		tapCell(screens, R.id.gridViewlistTable, table(2));
		assertTrue(screens.waitForScreen(PhomTableActivity.class));
		assertEquals(2, GameClient.getInstance().getTableId());
	}

	@Test
	public void chanTileOpensItsRoomTypesAndXengTileTheSlotGame() {
		tapTile(screens, R.string.game_text_chan);
		assertTrue(screens.waitForScreen(RoomTypesActivity.class));
		assertTrue(screens.seenText().contains(text(R.string.game_text_chan)));
		screens.tap(R.id.btn_goHome);
		assertTrue(screens.waitFor(() -> Start.hasHeader(screens)));

		tapTile(screens, R.string.game_text_xeng);
		assertTrue(screens.waitForScreen(XengClientActivity.class));
		assertEquals(7, GameClient.getInstance().getGameId());
	}

	@Test
	public void randomRoomShowsItsTablesAndBackReturnsHome() {
		tapTile(screens, R.string.game_text_phom);
		assertTrue(screens.waitForScreen(RoomTypesActivity.class));
		screens.tap(R.id.btn_randomroom);
		// The random-room button opens a popup of prices rather than a screen, and Robolectric
		// records it as the latest popup window.
		PopupWindow prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		labelled(prices.getContentView(), "500").performClick();
		assertTrue(screens.waitForScreen(TableListActivity.class));
		// The table list is for the price picked in the popup, checked on a cell whose end hour is
		// 500.
		cell(screens, R.id.gridViewlistTable, slot -> ((TaskSlot) slot).getEndHour() == 500);

		screens.current().onBackPressed();
		assertTrue(screens.waitForScreen(RoomTypesActivity.class));
		screens.current().onBackPressed();
		assertTrue(screens.waitFor(() -> Start.hasHeader(screens)));
	}

	@Test
	public void lockedFullAndTooDearTablesRefuseWithTheirReason() {
		toTables(screens, R.string.game_text_phom);
		tapCell(screens, R.id.gridViewlistTable, table(4));
		// Table 4 refuses as full. Table 6 refuses for lack of money, with 40000 in the
		// suggestion; Cancel closes that dialog before the next tap.
		assertTrue(screens.waitForText(text(R.string.msg_table_is_full)));
		tapCell(screens, R.id.gridViewlistTable, table(6));
		assertTrue(screens.waitForText(String.format(text(R.string.suggest_add_money_to_join_table), 40000)));
		screens.tap(R.id.btnCancel);

		tapCell(screens, R.id.gridViewlistTable, table(3));
		// Table 3 has a password: a wrong one shows the error and leaves lan on the list, while
		// 1234 joins it.
		screens.type(R.id.dlg_input_value, "sai");
		screens.tap(R.id.btnOK);
		assertTrue(screens.waitForText(text(R.string.msg_table_password_is_not_correct)));
		tapCell(screens, R.id.gridViewlistTable, table(3));
		screens.type(R.id.dlg_input_value, "1234");
		screens.tap(R.id.btnOK);
		assertTrue(screens.waitForScreen(PhomTableActivity.class));
		assertEquals(3, GameClient.getInstance().getTableId());
	}

	@Test
	public void quickPlaySeatsThePlayerOrFindsNoTable() {
		tapTile(screens, R.string.game_text_phom);
		assertTrue(screens.waitForScreen(RoomTypesActivity.class));
		screens.tap(R.id.btn_roomvip);
		assertTrue(screens.waitForScreen(RoomListActivity.class));
		screens.tap(R.id.btn_quickplay);
		assertTrue(screens.waitForText(text(R.string.not_found_any_table)));

		screens.current().onBackPressed();
		assertTrue(screens.waitForScreen(RoomTypesActivity.class));
		screens.tap(R.id.btn_quickplay);
		assertTrue(screens.waitForScreen(PhomTableActivity.class));
	}

	/** A second player, speaking the codec directly; it keeps what the server sends it. */
	private static final class Peer extends IoHandlerAdapter {
		final NioSocketConnector connector = new NioSocketConnector();
		/**
		 * The MINA IO thread adds the messages and await takes them from the test thread; the
		 * blocking queue hands them from one thread to the other.
		 */
		final BlockingQueue<GameMessage> received = new LinkedBlockingQueue<>();
		final IoSession session;

		Peer(int port) {
			// The codec filter is added before connect, so every message on the session is encoded
			// and decoded as a GameMessage from the first packet on.
			connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new GameMessage.Codec()));
			connector.setHandler(this);
			// awaitUninterruptibly blocks until the connect attempt ends, and getSession throws if
			// it failed.
			session = connector.connect(new InetSocketAddress("127.0.0.1", port)).awaitUninterruptibly().getSession();
		}

		@Override
		public void messageReceived(IoSession s, Object message) {
			received.add((GameMessage) message);
		}

		void send(int code, Object... fields) {
			GameRequestImpl request = new GameRequestImpl();
			for (Object field : fields) {
				// Only String and Byte fields are accepted; any other type fails the cast, so
				// numbers must be passed as (byte) values.
				if (field instanceof String) {
					request.write((String) field);
				} else {
					request.write((Byte) field);
				}
			}
			session.write(MessageSender.build(request, code));
		}

		/** Sends the request, then waits for the answer with the code. */
		GameRequestImpl ask(int code, int answer, Object... fields) throws InterruptedException {
			send(code, fields);
			return await(answer);
		}

		/** Waits for a message with the code; its content. */
		GameRequestImpl await(int answer) throws InterruptedException {
			// Messages with other codes are dropped while looking, so an earlier unrelated message
			// cannot answer a later await. Each poll waits up to 5 seconds, so the loop gives up 5
			// seconds after the last message it saw.
			for (GameMessage m; (m = received.poll(5, TimeUnit.SECONDS)) != null;) {
				if (m.getCode() == answer) {
					return (GameRequestImpl) m.getContent();
				}
			}
			throw new AssertionError("no answer " + answer);
		}
	}

	@Test
	public void anotherPlayerComesAndGoesThenInvitesAndTheInvitationSeatsThePlayer() throws Exception {
		toTables(screens, R.string.game_text_phom);
		cell(screens, R.id.gridViewlistTable, slot -> true); // the list is in, so the screen's wait resends no request
		fixture.server.addAccount("minh", "matkhau2");
		Peer minh = new Peer(fixture.server.getPort());
		try {
			minh.ask(GameClient.LOGIN, GameClient.LOGIN_OK, "minh", "matkhau2", "may-khac");
			// After these exchanges the grid shows table 7 with a capacity of 1. After the 8/21
			// exchange it shows 0, and lan's screen picks up both changes without lan asking
			// again.
			minh.ask(69, 70, (byte) 0);
			minh.ask(42, 62, (byte) 1);
			minh.ask(7, 9, (byte) 7);
			cell(screens, R.id.gridViewlistTable, slot -> ((TaskSlot) slot).getStartHour() == 7
					&& ((TaskSlot) slot).getCapacity() == 1);
			minh.ask(8, 21);
			cell(screens, R.id.gridViewlistTable, slot -> ((TaskSlot) slot).getStartHour() == 7
					&& ((TaskSlot) slot).getCapacity() == 0);
			// minh sits at a Tien len table and invites lan, who looks at Phom's tables
			minh.ask(71, 72);
			minh.ask(69, 70, (byte) 4);
			minh.ask(42, 62, (byte) 1);
			minh.ask(7, 9, (byte) 7);
			// Code 66 names the invited user. lan then sees the invitation with minh's name, the
			// Tien len game and 200.
			minh.send(66, "lan");
			assertTrue(screens.waitForText(String.format(text(R.string.msg_get_invitation), "minh",
					text(R.string.game_text_tlmn), "200")));
			// Accepting seats lan at table 7 of Tien len, which is not the game whose tables were
			// on screen.
			screens.tap(R.id.btnOK);
			assertTrue(screens.waitForScreen(TLMNTableActivity.class));
			assertEquals(7, GameClient.getInstance().getTableId());
		} finally {
			minh.connector.dispose();
		}
	}

	/** Touches the table scene at the point, as a finger does. */
	private static void touch(GameTableActivity table, float x, float y) {
		table.M().onSceneTouch(new org.anddev.andengine.e.a.a_2(0, x, y));
		table.M().onSceneTouch(new org.anddev.andengine.e.a.a_2(1, x, y));
	}

	@Test
	public void invitingFromAnEmptySeatReachesAPlayerInTheLobby() throws Exception {
		toTables(screens, R.string.game_text_lieng);
		tapCell(screens, R.id.gridViewlistTable, table(7));
		assertTrue(screens.waitFor(() -> screens.current() instanceof LiengTableActivity
				&& ((GameTableActivity) screens.current()).game != null
				&& ((GameTableActivity) screens.current()).game.seatManager.countOccupied() == 2
				&& ((GameTableActivity) screens.current()).game.getCurrentTurn() == 0)); // the owner
		GameTableActivity table = (GameTableActivity) screens.current();
		fixture.server.addAccount("minh", "matkhau2");
		Peer minh = new Peer(fixture.server.getPort());
		try {
			minh.ask(GameClient.LOGIN, GameClient.LOGIN_OK, "minh", "matkhau2", "may-khac");
			// The 6 sent here is the value that the invitation's second byte carries below.
			minh.ask(69, 70, (byte) 6);

			// an empty seat: the user sits at 0, the stand-in's player at 1 (a tap there would ask for its profile)
			touch(table, WideArcherSlot.getPosX(2), WideArcherSlot.getPosY(2));
			// The tap on the empty seat opens a popup, and its invite button shows the list of
			// players in the lobby.
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.btn_invite_watingroom).performClick();
			int row = cell(screens, R.id.lv_playerlist, player -> "minh".equals(((PlayerInfo) player).getName()));
			ListView players = (ListView) screens.find(R.id.lv_playerlist);
			players.performItemClick(players.getAdapter().getView(row, null, players), row, row);

			// minh sends nothing before this await, because the server pushes the invitation with
			// code 67.
			GameRequestImpl invitation = minh.await(67);
			assertEquals(7, invitation.readByte());
			assertEquals(6, invitation.readByte());
			invitation.readInt();
			assertEquals("lan", invitation.readString());
			// Code 68 with 7 and 6 answers the invitation. In the 9 reply the first byte reads 6
			// and the third reads 7, and the second is skipped.
			GameRequestImpl seated = minh.ask(68, 9, (byte) 7, (byte) 6);
			assertEquals(6, seated.readByte());
			seated.readByte();
			assertEquals(7, seated.readByte());
		} finally {
			minh.connector.dispose();
		}
	}
}
