package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.game.table.CardRow;
import app.game.table.Draggable;
import archer.client.table3.GameTable;
import archer.client.table3.Seat;
import archer.common.Card;
import archer.common.ThreeHandSet;
import gamebai.phom.tienlen.xito.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A hand of Mau binh from the main screen's tile, against the stand-in server and its own player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MaubinhHandTest {

	private ServerFixture fixture;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		fixture.logIn("lan", "matkhau1");
	}

	@After
	public void stop() {
		fixture.stop();
	}

	/** Sits, starts and waits for the thirteen cards; the user's row of cards. */
	private CardRow dealt(GameTableActivity table) throws Exception {
		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 2
				&& table.game.playerLayer.buttons[0].P() == 435));
		Field row = Seat.class.getDeclaredField("handSprites");
		row.setAccessible(true);
		return (CardRow) row.get(((GameTable) table.game).currentSeat());
	}

	/** Waits until the cards have stopped moving. */
	private void settle(CardRow row) {
		assertTrue(fixture.screens.waitFor(() -> {
			float before = 0;
			for (Draggable card : row) {
				before += card.O() + card.P();
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return false;
			}
			float after = 0;
			for (Draggable card : row) {
				after += card.O() + card.P();
			}
			return before == after;
		}));
	}

	private static int indexOf(CardRow row, Card card) {
		for (int i = 0; i < row.size(); i++) {
			if (row.get(i).rank == card.rank && row.get(i).suit == card.suit) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Drags cards onto others (each drop swaps the two) until the row holds an arrangement that the
	 * project's rule calls fouled (a front hand above the middle or a middle above the back), or not.
	 */
	private void arrange(GameTableActivity table, CardRow row, boolean fouled) {
		List<Card> cards = new ArrayList<>();
		for (Draggable card : row) {
			cards.add(new Card(card.rank, card.suit));
		}
		Random random = new Random(1);
		List<Card> target = null;
		int moves = 14;
		for (int tries = 0; tries < 5000 && moves > 2; tries++) {
			List<Card> order = new ArrayList<>(cards);
			Collections.shuffle(order, random);
			ThreeHandSet set = new ThreeHandSet();
			set.addAll(order);
			int differ = 0;
			for (int i = 0; i < 13; i++) {
				differ += order.get(i) == cards.get(i) ? 0 : 1;
			}
			if (set.isWinning() == fouled && differ < moves) {
				target = order;
				moves = differ;
			}
		}
		for (int i = 0; i < 13; i++) {
			int at = indexOf(row, target.get(i));
			if (at != i) {
				settle(row);
				Draggable from = row.get(at);
				Draggable to = row.get(i);
				SceneTaps.drag(table, from.O() + 10, from.P() + 10, to.O() + 10, to.P() + 10);
				assertEquals(i, indexOf(row, target.get(i)));
			}
		}
		settle(row);
		assertEquals(fouled, ((GameTable) table.game).isHandValid());
	}

	/** Taps "arranged" and waits for the result of the three sub-hands; the money moved. */
	private void finish(GameTableActivity table) {
		// All hands show (36), then one sub-hand at a time, 800 ms a step.
		assertTrue(fixture.screens.waitFor(() -> ((GameTable) table.game).currentSeat().revealed));
		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 100));
		int money = GameClient.getInstance().getUser().getMoney();
		assertNotEquals(10000, money);
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "lan", "matkhau1"));
	}

	@Test
	public void arrangedHandToTheResult() throws Exception {
		GameTableActivity table = BacayHandTest.sit(fixture.screens, R.string.game_text_maubinh);
		CardRow row = dealt(table);
		arrange(table, row, false);
		BacayHandTest.tapWhenShown(fixture.screens, table, table.game.playerLayer.buttons[0]);
		finish(table);
	}

	@Test
	public void foulArrangementAsksFirst() throws Exception {
		GameTableActivity table = BacayHandTest.sit(fixture.screens, R.string.game_text_maubinh);
		CardRow row = dealt(table);
		arrange(table, row, true);
		BacayHandTest.tapWhenShown(fixture.screens, table, table.game.playerLayer.buttons[0]);
		assertTrue(fixture.screens.waitFor(() -> table.popup != null && table.popup.isShowing()));
		assertEquals(table.getString(R.string.msg_confirm_maubinh_xong),
				((TextView) table.popup.getContentView().findViewById(R.id.dlg_input_title)).getText().toString());
		table.popup.getContentView().findViewById(R.id.btnOK).performClick();
		finish(table);
	}
}
