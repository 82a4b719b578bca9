package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.game.table.ClickableSprite;
import app.game.table.Draggable;
import app.game.table.TextButton;
import archer.client.game2.GamePlayController;
import archer.client.game2.GameState;
import archer.common.Card;
import archer.common.TileHand;
import gamebai.phom.tienlen.xito.R;
import org.game.net.data.GameRequestImpl;
import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;
import org.network.stub.Held;
import org.network.stub.PhomHand;

/** A hand of Phom from the lobby to the result board against the stand-in server, on a landscape screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PhomHandTest {

	private ServerFixture fixture;
	private ScreenHost screens;
	private PhomTableActivity table;
	private GamePlayController game;
	private int takes;
	private TlmnHandTest.Watch watch;

	@Before
	public void setUp() throws Exception {
		fixture = new ServerFixture();
		screens = fixture.screens;
		PhomHand.shuffle = new Random(7);
	}

	@After
	public void tearDown() {
		PhomHand.shuffle = new Random();
		fixture.stop();
	}

	/** Logs in and goes from the game's tile through the Bình dân rooms to a table, where the user is the owner. */
	static <T extends GameTableActivity> T open(ServerFixture fixture, int tile, Class<T> screen) {
		ScreenHost screens = fixture.screens;
		fixture.logIn("lan", "matkhau1");
		LobbyJobsTest.toTables(screens, tile);
		LobbyJobsTest.tapCell(screens, R.id.gridViewlistTable, LobbyJobsTest.table(1));
		assertTrue(screens.waitForScreen(screen));
		T table = screen.cast(screens.current());
		assertTrue(screens.waitFor(() -> table.game != null && table.game.seatManager.countOccupied() == 2
				&& action(table.game.playerLayer.mainButton) instanceof StartGameClickListener));
		return table;
	}

	/** The listener of the button when the button is on screen, else null. */
	static Object action(ClickableSprite button) {
		return button.P() < 480 ? field(button, ClickableSprite.class, "listener") : null;
	}

	/** The value of the object's field that the class declares (one the project keeps to itself). */
	static Object field(Object object, Class<?> declaring, String name) {
		try {
			Field field = declaring.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Touches the sprite's left part on the table's scene view (in the view's pixels), as a finger would. */
	static void tap(ScreenHost screens, Activity activity, org.anddev.andengine.d.c_2 sprite) {
		if (sprite instanceof ClickableSprite) {
			assertTrue(screens.waitFor(() -> !((ClickableSprite) sprite).locked));
		}
		View view = activity.findViewById(R.id.sceneview);
		org.anddev.andengine.c.a.a_2 camera = ((GameTableActivity) activity).M().getEngineOptions().getCamera();
		float scaleX = view.getWidth() > 0 ? view.getWidth() / camera.getWidth() : 1;
		float scaleY = view.getHeight() > 0 ? view.getHeight() / camera.getHeight() : 1;
		float x = (sprite.getSceneX() + 6) * scaleX;
		float y = (sprite.getSceneY() + ((org.anddev.andengine.d.d.a) sprite).i() / 2) * scaleY;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		screens.settle();
	}

	private GameState state() {
		return (GameState) game.seatManager;
	}

	/** The button on screen whose listener is of the class, or null (also for no class). */
	static TextButton button(GameTableActivity table, Class<?> listener) {
		for (TextButton button : table.game.playerLayer.buttons) {
			if (listener != null && listener.isInstance(action(button))) {
				return button;
			}
		}
		return null;
	}

	/** The test's pick: a card the project's rule lets go (GameState.canDiscard), loose ones and high ranks first. */
	private Draggable pick() {
		TileHand hand = (TileHand) game.getMySeat3().players;
		Card pick = null;
		for (Card card : hand.toArray(new Card[0])) {
			if (state().canDiscard(card.rank, card.suit)
					&& (pick == null || card.state == 0 && (pick.state != 0 || card.rank >= pick.rank))) {
				pick = card;
			}
		}
		return game.getMySeat3().cardGroup.findAt(pick.rank, pick.suit);
	}

	/** The listener class of the button the user taps next, when it is the user's turn. */
	private Class<?> next() {
		int phase = state().getState();
		if (!game.isAllReady()) {
			return null;
		}
		return phase == 2 ? game.canTakeCard() ? PhomRequestClickListener.class : PhomCardsClickListener.class
				: phase == 3 ? PhomEndClickListener.class : phase == 5 ? PhomShowPhomClickListener.class : null;
	}

	/**
	 * Makes the user's next move with the buttons, then waits until its answers are all handled and it is the user's
	 * turn again, or the hand is over (the client's own checks change the hand, so the test reads it only then); true
	 * while the hand goes on.
	 */
	private boolean step() {
		if (state().getState() == 100) {
			return false;
		}
		int was = state().getState();
		Class<?> next = next();
		takes += next == PhomRequestClickListener.class ? 1 : 0;
		if (next == PhomEndClickListener.class) {
			Draggable card = pick();
			for (int i = 0; i < 3 && !card.selected; i++) {
				tap(screens, table, card);
			}
			assertTrue(card.selected);
		}
		watch.move(screens, () -> tap(screens, table, button(table, next)), () -> state().getState() == 100
				|| state().getState() != was && button(table, next()) != null);
		return true;
	}

	private void start() throws Exception {
		table = open(fixture, R.string.game_text_phom, PhomTableActivity.class);
		game = (GamePlayController) table.game;
		watch = new TlmnHandTest.Watch();
		watch.move(screens, () -> tap(screens, table, game.playerLayer.mainButton),
				() -> state().getState() == 3 && game.getMySeat3().players.size() == 10 && button(table, next()) != null);
	}

	@Test
	public void playsAHandFromTheLobbyToTheResult() throws Exception {
		start();
		while (step()) {
			// draw or take, lay down, discard until the last discard
		}
		assertTrue(takes > 0);
		assertTrue(game.getMySeat3().bottomRow.size() > 0);
		assertTrue(screens.waitFor(() -> action(game.playerLayer.buttons[0]) instanceof GameTableLeaveListener));
		int money = GameClient.getInstance().getUser().getMoney();
		assertNotEquals(10000, money);
		assertEquals(Held.money(fixture.server, "lan"), money);
	}

	@Test
	public void leavingDuringTheHandCostsWhatTheConfirmSays() throws Exception {
		start();
		table.onBackPressed();
		View confirm = table.popup.getContentView();
		// 5 bets of 200 to the one other seat.
		assertEquals("Thoát bàn sẽ mất 1,000. Thoát?", ((TextView) confirm.findViewById(R.id.dlg_input_title)).getText().toString());
		confirm.findViewById(R.id.btnOK).performClick();
		assertTrue(screens.waitForScreen(TableListActivity.class));
		assertEquals(9000, GameClient.getInstance().getUser().getMoney());
		assertEquals(9000, Held.money(fixture.server, "lan"));
	}

	@Test
	public void aDiscardBeforeDrawingAndATakeWithoutAMeldAreRefused() throws Exception {
		start();
		while (!(state().getState() == 2 && game.isAllReady() && !game.canTakeCard())) {
			assertTrue(step());
		}
		TileHand hand = (TileHand) game.getMySeat3().players;
		Card card = hand.get(0);
		GameClient.getInstance().send(MessageSender.build(new GameRequestImpl(), 32));
		GameRequestImpl discard = new GameRequestImpl();
		discard.write(card.encode());
		GameClient.getInstance().send(MessageSender.build(discard, 28));
		int size = hand.size();
		assertTrue(step()); // the draw: the server took neither request
		assertEquals(size + 1, hand.size());
		assertTrue(hand.contains(card));
		assertNotNull(state().pendingCard);
	}
}
