package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.game.table.AnimatedCardRow;
import app.game.table.TextButton;
import app.game.table.Tile;
import archer.client.table2.PlayerSeat;
import archer.client.table2.SeatManager;
import archer.client.table2.TableScene;
import archer.common.Domino;
import gamebai.phom.tienlen.xito.R;
import org.game.net.data.GameRequestImpl;
import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;
import org.network.stub.ChanHand;
import org.network.stub.Held;

/** A hand of Chan from the lobby to the result board against the stand-in server, on a landscape screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ChanHandTest {

	private ServerFixture fixture;
	private ScreenHost screens;
	private ChanTableActivity table;
	private TableScene game;
	private final List<Class<?>> tapped = new ArrayList<Class<?>>();

	@Before
	public void setUp() throws Exception {
		fixture = new ServerFixture();
		screens = fixture.screens;
		ChanHand.shuffle = new Random(28);
	}

	@After
	public void tearDown() {
		ChanHand.shuffle = new Random();
		fixture.stop();
	}

	private SeatManager state() {
		return (SeatManager) game.seatManager;
	}

	private PlayerSeat me() {
		return (PlayerSeat) game.getMySeat();
	}

	/** The card the user plays: the first whose rank the hand holds an odd number of times. */
	private Domino single() {
		for (Domino card : me().pendingCards) {
			int same = 0;
			for (Domino other : me().pendingCards) {
				same += other.left == card.left ? 1 : 0;
			}
			if (same % 2 != 0) {
				return card;
			}
		}
		return me().pendingCards.get(0);
	}

	/** The hand's first card of the last card's rank, or null. */
	private Domino sameRank() {
		for (Domino card : me().pendingCards) {
			if (state().lastMove != null && card.left == state().lastMove.left) {
				return card;
			}
		}
		return null;
	}

	/**
	 * Touches the cards of the hand's fan near their tops, where the fan shows them, so that only the
	 * card is chosen; first the fan stands still (its end deselects every card).
	 */
	private void choose(Domino card) {
		assertTrue(screens.waitFor(() -> PhomHandTest.field(me().handPile, AnimatedCardRow.class, "animator") == null));
		Tile chosen = null;
		for (Tile tile : me().handPile) {
			boolean wanted = chosen == null && tile.type == card.left && tile.rank == card.right;
			chosen = wanted ? tile : chosen;
			if (tile.selected != wanted) {
				// The fan turns each card about the middle of its foot (AnimatedCardRow.initTile).
				double angle = Math.toRadians(tile.Q());
				float up = tile.i() - 10;
				SceneTaps.touch(table, tile.getSceneX() + tile.h() / 2 + (float) (up * Math.sin(angle)),
						tile.getSceneY() + tile.i() - (float) (up * Math.cos(angle)));
			}
		}
		assertTrue(chosen != null && chosen == me().handPile.findSelected());
	}

	/** Whether the table asks the user: U or not, chiu or not, the card to give back after a chiu. */
	private boolean asked() {
		return shown() == ChanLeaveClickListener.class || shown() == ChanOptionOneClickListener.class
				|| shown() == ChanSitOutClickListener.class;
	}

	private Class<?> shown() {
		Object action = PhomHandTest.action(game.playerLayer.buttons[0]);
		return action != null ? action.getClass() : null;
	}

	/** The user's next move, once the messages of the last one have come; false when the hand is over. */
	private boolean step() {
		assertTrue(screens.waitFor(() -> state().getState() == 100 || table.dialog2 != null && table.dialog2.isShowing()
				|| asked() || game.isAllReady() && PhomHandTest.button(table, mine()) != null));
		String was;
		do {
			was = look();
			long until = System.currentTimeMillis() + 300;
			screens.waitFor(() -> System.currentTimeMillis() > until);
		} while (!was.equals(look()));
		if (state().getState() == 100) {
			return false;
		}
		if (table.dialog2 != null && table.dialog2.isShowing()) {
			ListView kinds = (ListView) table.dialog2.findViewById(R.id.lv_listcuoc);
			kinds.performItemClick(kinds.getChildAt(0), 0, 0);
			screens.tap(R.id.btn_submitcuoc);
			tapped.add(ChanSelectionCallback.class);
			assertTrue(screens.waitFor(() -> state().getState() == 100));
			return false;
		}
		Class<?> next = asked() ? shown() : mine();
		TextButton button = PhomHandTest.button(table, next);
		assertTrue(screens.waitFor(() -> !button.locked));
		if (next == ChanBtnClickListener.class || next == ChanSitOutClickListener.class) {
			choose(single());
		} else if (next == ChanDelegateClickListener.class) {
			choose(sameRank());
		}
		tapped.add(next);
		PhomHandTest.tap(screens, table, button);
		String before = was;
		assertTrue(next.getSimpleName() + " at " + was, screens.waitFor(() -> !before.equals(look())));
		return true;
	}

	/** What the table shows: the state, the turn, the hand, the cards drawn, the buttons. */
	private String look() {
		return state().getState() + "/" + state().currentIndex + "/" + me().pendingCards.size() + "/" + state().cursor
				+ "/" + shown() + "/" + (table.dialog2 != null);
	}

	/** The button for the user's turn: discard, draw or take, take or let the drawn card go. */
	private Class<?> mine() {
		int phase = state().getState();
		return phase == 4 ? ChanBtnClickListener.class
				: phase == 2 ? sameRank() != null ? ChanDelegateClickListener.class : ChanQuitClickListener.class
				: phase == 3 ? sameRank() != null ? ChanDelegateClickListener.class : ChanLogoutClickListener.class : null;
	}

	private void start() {
		PhomHandTest.tap(screens, table, table.game.playerLayer.mainButton);
		assertTrue(screens.waitFor(() -> state().getState() == 4 && me().pendingCards.size() == 20));
	}

	@Test
	public void setsTheRulesAndPlaysAHandFromTheLobbyToTheCalledWin() {
		table = PhomHandTest.open(fixture, R.string.game_text_chan, ChanTableActivity.class);
		game = (TableScene) table.game;
		boolean basic = !state().canDraw;
		PhomHandTest.tap(screens, table, PhomHandTest.button(table, GameTableClickListener.class));
		((ViewGroup) screens.find(R.id.chan_utype2)).findViewById(R.id.chb_chan_utype).performClick();
		screens.tap(R.id.btn_chansetting_ok);
		assertTrue(screens.waitFor(() -> state().canDraw == basic));

		start();
		while (step()) {
			// discard, take, draw, let go, U
		}
		assertTrue(tapped.contains(ChanQuitClickListener.class));
		assertTrue(tapped.contains(ChanDelegateClickListener.class));
		assertTrue(tapped.contains(ChanLogoutClickListener.class));
		assertTrue(tapped.contains(ChanLeaveClickListener.class));
		assertTrue(tapped.contains(ChanSelectionCallback.class));
		assertTrue(screens.waitFor(() -> table.dialog2 == null));
		// Xuông (the grid's first cell) is the right call: the stand-in's player (seat 1) pays 2 bets, the user gets 95%.
		int bet = game.getTableMoney();
		assertEquals(10000 + (int) (2 * bet * 0.95f), GameClient.getInstance().getUser().getMoney());
		assertEquals(50000 - 2 * bet, game.getSeat(1).getScore());
		assertEquals(Held.money(fixture.server, "lan"), GameClient.getInstance().getUser().getMoney());
	}

	@Test
	public void chiuTakesTheThreeAndGivesACardBack() {
		ChanHand.shuffle = new Random(6);
		table = PhomHandTest.open(fixture, R.string.game_text_chan, ChanTableActivity.class);
		game = (TableScene) table.game;
		start();
		while (step()) {
			// discard, chiu, give back, take, U
		}
		assertTrue(tapped.contains(ChanOptionOneClickListener.class));
		assertTrue(tapped.contains(ChanSitOutClickListener.class));
		assertEquals(Held.money(fixture.server, "lan"), GameClient.getInstance().getUser().getMoney());
	}

	@Test
	public void aDiscardInTheDrawTurnAndATakeOfAnotherRankAreRefused() {
		table = PhomHandTest.open(fixture, R.string.game_text_chan, ChanTableActivity.class);
		game = (TableScene) table.game;
		start();
		assertTrue(step());
		assertTrue(screens.waitFor(() -> state().getState() == 2 && game.isAllReady()
				&& PhomHandTest.button(table, ChanQuitClickListener.class) != null));
		Domino other = null;
		for (Domino card : me().pendingCards) {
			other = card.left != state().lastMove.left ? card : other;
		}
		GameRequestImpl take = new GameRequestImpl();
		take.write(other.encode());
		GameClient.getInstance().send(MessageSender.build(take, 32));
		GameRequestImpl discard = new GameRequestImpl();
		discard.write(other.encode());
		GameClient.getInstance().send(MessageSender.build(discard, 28));
		int size = me().pendingCards.size();
		PhomHandTest.tap(screens, table, PhomHandTest.button(table, ChanQuitClickListener.class));
		assertTrue(screens.waitFor(() -> state().getState() == 3)); // the draw: the server took neither request
		assertEquals(size, me().pendingCards.size());
		assertTrue(me().pendingCards.contains(other));
	}
}
