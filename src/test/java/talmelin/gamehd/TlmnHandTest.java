package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.game.table.ClickableSprite;
import app.game.table.Draggable;
import app.game.table.GameTable;
import archer.client.model.TaskSlot;
import archer.client.round.TableScene;
import gamebai.phom.tienlen.xito.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.apache.mina.core.session.IoSession;
import org.game.net.message.GameMessage;
import org.gamebase.net.event.handler.MessageHandler;
import org.network.core.client.GameClient;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A hand of Tien len mien Nam from the lobby against the stand-in server and its own player. */
@RunWith(RobolectricTestRunner.class)
public class TlmnHandTest {

	private ServerFixture fixture;
	private ScreenHost screens;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		screens = fixture.screens;
		fixture.logIn("quang", "matkhau1");
	}

	@After
	public void stop() {
		fixture.stop();
	}

	/**
	 * From the main screen: the game's tile, the Bình dân rooms, the first room, an empty table
	 * (the stand-in seats its player), until the owner's start button shows.
	 */
	static GameTableActivity openTable(ScreenHost screens, int game, Class<? extends GameTableActivity> screen) {
		String label = RuntimeEnvironment.getApplication().getString(game);
		View name = labelled(screens.find(R.id.mainItemsContainer), label);
		((ViewGroup) name.getParent()).getChildAt(0).performClick();
		assertTrue(screens.waitForScreen(RoomTypesActivity.class));
		screens.tap(R.id.btn_roombinhdan);
		assertTrue(screens.waitForScreen(RoomListActivity.class));
		tapCell(screens, R.id.gv_RoomList, 0);
		assertTrue(screens.waitForScreen(TableListActivity.class));
		tapCell(screens, R.id.gridViewlistTable, 4);
		assertTrue(screens.waitForScreen(screen));
		GameTableActivity table = (GameTableActivity) screens.current();
		assertTrue(screens.waitFor(() -> table.game != null && table.game.seatManager.countOccupied() == 2
				&& visible(table.game.playerLayer.mainButton)));
		return table;
	}

	private static View labelled(View view, String label) {
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = labelled(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the grid's cell; a table cell by its table code. */
	private static void tapCell(ScreenHost screens, int grid, int table) {
		assertTrue(screens.waitFor(() -> screens.find(grid) instanceof AdapterView
				&& ((AdapterView<?>) screens.find(grid)).getAdapter() != null
				&& ((AdapterView<?>) screens.find(grid)).getAdapter().getCount() > table));
		AdapterView<?> view = (AdapterView<?>) screens.find(grid);
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			Object item = view.getAdapter().getItem(i);
			if (!(item instanceof TaskSlot) || ((TaskSlot) item).getStartHour() == table) {
				view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
				return;
			}
		}
	}

	static boolean visible(org.anddev.andengine.d.d.a sprite) {
		return sprite.getSceneY() < 480;
	}

	/**
	 * The user's finger on the sprite of the table's scene: down, then up. A button takes no
	 * second tap within a second of the last, so the finger waits for it.
	 */
	static void touch(ScreenHost screens, GameTableActivity table, org.anddev.andengine.d.d.a sprite) {
		assertTrue(visible(sprite));
		assertTrue(screens.waitFor(() -> !(sprite instanceof ClickableSprite) || !((ClickableSprite) sprite).locked));
		// Near the left edge: the cards of a hand overlap from the right.
		float x = sprite.getSceneX() + Math.min(sprite.h() / 2, 8);
		float y = sprite.getSceneY() + sprite.i() / 2;
		table.M().onSceneTouch(new org.anddev.andengine.e.a.a_2(0, x, y));
		table.M().onSceneTouch(new org.anddev.andengine.e.a.a_2(1, x, y));
	}

	/**
	 * Stands between the client and the table's handler and counts the messages it has handled:
	 * they are handled on the network's thread, card moves taking their time, so the test waits,
	 * as the user does, until the answers to a move are all on the table.
	 */
	static final class Watch extends MessageHandler {
		private final MessageHandler app;
		private volatile int done;
		private volatile boolean busy;
		private volatile long at;

		Watch() throws Exception {
			super(null);
			java.lang.reflect.Field handler = GameClient.class.getDeclaredField("handler");
			handler.setAccessible(true);
			app = (MessageHandler) handler.get(GameClient.getInstance());
			GameClient.getInstance().setHandler(this);
		}

		@Override
		public void handlePacket(GameMessage message) {
		}

		@Override
		public void messageReceived(IoSession session, Object message) {
			busy = true;
			try {
				app.messageReceived(session, message);
			} finally {
				at = System.currentTimeMillis();
				busy = false;
				done++;
			}
		}

		/** Does the user's move, then waits until its answers came and the table is quiet. */
		void move(ScreenHost screens, Runnable move) {
			int before = done;
			move.run();
			assertTrue(screens.waitFor(() -> done > before && !busy && System.currentTimeMillis() - at > 150));
		}
	}

	/** What the stand-in holds as the account's money. */
	static int serverMoney(ServerFixture fixture, String name) throws Exception {
		java.lang.reflect.Field accounts = fixture.server.getClass().getDeclaredField("accounts");
		accounts.setAccessible(true);
		Object account = ((java.util.Map<?, ?>) accounts.get(fixture.server)).get(name);
		java.lang.reflect.Field money = account.getClass().getDeclaredField("money");
		money.setAccessible(true);
		return money.getInt(account);
	}

	@Test
	public void playAHandToItsResult() throws Exception {
		GameTableActivity table = openTable(screens, R.string.game_text_tlmn, TLMNTableActivity.class);
		TableScene scene = (TableScene) table.game;
		Watch watch = new Watch();
		watch.move(screens, () -> touch(screens, table, scene.playerLayer.mainButton));
		assertEquals(13, scene.getMySeat().cardGroup.size());
		playToResult(screens, table, watch, scene::isRoundOver);
		int money = serverMoney(fixture, "quang");
		assertNotEquals(10000, money);
		assertEquals(money, GameClient.getInstance().getUser().getMoney());
	}

	@Test
	public void cardsThatMakeNoPlayAreRefusedBeforeSending() throws Exception {
		GameTableActivity table = openTable(screens, R.string.game_text_tlmn, TLMNTableActivity.class);
		TableScene scene = (TableScene) table.game;
		new Watch().move(screens, () -> touch(screens, table, scene.playerLayer.mainButton));
		Draggable low = scene.getMySeat().cardGroup.get(0);
		touch(screens, table, low);
		touch(screens, table, scene.getMySeat().cardGroup.get(scene.getMySeat().cardGroup.size() - 1));
		touch(screens, table, scene.playerLayer.buttons[scene.isRoundOver() ? 0 : 1]);
		assertTrue(screens.waitForText(table.getString(R.string.msg_invalid_choose_card)));
		assertEquals(13, scene.getMySeat().cardGroup.size());
		assertTrue(low.selected);
	}

	/**
	 * Plays the user's turns until the result, with the buttons of both shedding games: in a new
	 * round the lowest card and discard (button 0); else, the first time, leave turn (3) and its
	 * confirm; later auto-choose (0), then discard (1) or, with nothing to beat it, leave turn.
	 */
	static void playToResult(ScreenHost screens, GameTableActivity table, Watch watch, BooleanSupplier open) {
		GameTable game = table.game;
		boolean passed = false;
		while (game.getPlayerCount() != 100) {
			System.out.println("DBG money " + GameClient.getInstance().getUser().getMoney() + " cur " + game.seatManager.currentIndex + " cards " + game.getMySeat().cardGroup.size());
			assertTrue(game.isAllReady());
			int before = game.getMySeat().cardGroup.size();
			if (open.getAsBoolean()) {
				touch(screens, table, game.getMySeat().cardGroup.get(0));
				watch.move(screens, () -> touch(screens, table, game.playerLayer.buttons[0]));
				assertTrue(game.getMySeat().cardGroup.size() < before || game.getPlayerCount() == 100);
			} else if (passed) {
				touch(screens, table, game.playerLayer.buttons[0]);
				if (selected(game.getMySeat().cardGroup) > 0) {
					watch.move(screens, () -> touch(screens, table, game.playerLayer.buttons[1]));
					assertTrue(game.getMySeat().cardGroup.size() < before || game.getPlayerCount() == 100);
				} else {
					leaveTurn(screens, table, watch);
				}
			} else {
				leaveTurn(screens, table, watch);
				passed = true;
			}
		}
		System.out.println("DBG money end " + GameClient.getInstance().getUser().getMoney() + " cur " + game.seatManager.currentIndex + " cards " + game.getMySeat().cardGroup.size());
		assertTrue(passed);
	}

	private static void leaveTurn(ScreenHost screens, GameTableActivity table, Watch watch) {
		touch(screens, table, table.game.playerLayer.buttons[3]);
		watch.move(screens, () -> table.popup.getContentView().findViewById(R.id.btnOK).performClick());
	}

	private static int selected(java.util.List<Draggable> cards) {
		int n = 0;
		for (Draggable card : cards) {
			n += card.selected ? 1 : 0;
		}
		return n;
	}
}

