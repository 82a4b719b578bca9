package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import app.game.table.BetPanel;
import app.game.table.ClickableSprite;
import app.game.table.GameTable2;
import archer.client.table.PlayerSeat;
import archer.common.PointHand;
import gamebai.phom.tienlen.xito.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.robolectric.RobolectricTestRunner;

/** A hand of Ba cay from the main screen's tile, against the stand-in server and its own player. */
@RunWith(RobolectricTestRunner.class)
public class BacayHandTest {

	private ServerFixture fixture;
	private Peer other;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		fixture.logIn("lan", "matkhau1");
	}

	@After
	public void stop() {
		if (other != null) {
			other.close();
		}
		fixture.stop();
	}

	/**
	 * Opens the game from its tile and sits at its first table, where the stand-in's player joins
	 * and readies; the user owns the table.
	 */
	static GameTableActivity sit(ScreenHost screens, int tile) {
		GameTableActivity table = join(screens, tile, 2);
		assertEquals(0, table.game.getCurrentTurn());
		tapWhenShown(screens, table, table.game.playerLayer.mainButton);
		return table;
	}

	/**
	 * From the game's tile through the Bình dân rooms to the first room's first table, until its
	 * seats show and are ready.
	 */
	static GameTableActivity join(ScreenHost screens, int tile, int seats) {
		LobbyJobsTest.toTables(screens, tile);
		LobbyJobsTest.tapCell(screens, R.id.gridViewlistTable, LobbyJobsTest.table(0));
		assertTrue(screens.waitFor(() -> screens.current() instanceof GameTableActivity
				&& ((GameTableActivity) screens.current()).game != null
				&& ((GameTableActivity) screens.current()).game.seatManager.countOccupied() == seats));
		GameTableActivity table = (GameTableActivity) screens.current();
		assertTrue(screens.waitFor(() -> table.game.seatManager.getSlot(table.game.seatManager.getSelectedIndex()) != null
				&& seatsReady(table)));
		return table;
	}

	/** Taps the button once the screen has put it in its place and it takes taps. */
	static void tapWhenShown(ScreenHost screens, GameTableActivity table, ClickableSprite button) {
		assertTrue(screens.waitFor(() -> !button.locked && (button == table.game.playerLayer.mainButton
				? button.P() == 150 : button.P() == 435)));
		SceneTaps.tap(table, button);
	}

	/** Another person's device sits at the game's table where the user goes (room 1, table 0); it owns it. */
	static Peer peerAtTable(ServerFixture fixture, String name, int game) {
		Peer peer = new Peer(fixture.server, name);
		peer.send(69, (byte) game);
		peer.send(42, (byte) 1);
		peer.send(7, (byte) 0);
		peer.send(59);
		peer.await(27);
		return peer;
	}

	/** Every seat but the user's owns the table or is ready. */
	private static boolean seatsReady(GameTableActivity table) {
		for (int i = 0; i < 6; i++) {
			if (table.game.getSeat(i) != null && table.game.getSeat(i) != table.game.getMySeat()
					&& table.game.getSeat(i).state == 2) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void handToItsResultMovesTheStake() {
		GameTableActivity table = sit(fixture.screens, R.string.game_text_3cay);
		// Three cards dealt: the user turns them all up.
		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 2
				&& table.game.playerLayer.buttons[0].P() == 435));
		tapWhenShown(fixture.screens, table, table.game.playerLayer.buttons[0]);
		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 100));

		// The user holds the bank: the stand-in's player wins 95% of its stake (the table's bet), or
		// loses it.
		PointHand mine = (PointHand) table.game.getMySeat().players;
		PointHand theirs = null;
		for (int i = 0; i < 6; i++) {
			if (table.game.getSeat(i) != null && table.game.getSeat(i) != table.game.getMySeat()) {
				theirs = (PointHand) table.game.getSeat(i).players;
			}
		}
		int bet = table.game.getTableMoney();
		int money = 10000 + (theirs.beats(mine) ? -bet : (int) (bet * 0.95F));
		assertEquals(money, GameClient.getInstance().getUser().getMoney());
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "lan", "matkhau1"));
	}

	@Test
	public void betAgainstAnotherPersonsBank() throws Exception {
		other = peerAtTable(fixture, "minh", 1);
		GameTableActivity table = join(fixture.screens, R.string.game_text_3cay, 3);
		assertTrue(fixture.screens.waitFor(() -> table.game.getCurrentTurn() == 2));

		// The bet: the panel opens at the table's bet, one step (the bet) up, OK.
		tapWhenShown(fixture.screens, table, table.game.playerLayer.buttons[3]);
		SceneTaps.tap(table, panelButton(table, "increaseButton"));
		SceneTaps.tap(table, panelButton(table, "cancelButton")); // the OK image
		PlayerSeat mine = (PlayerSeat) table.game.getMySeat();
		int stake = 2 * table.game.getTableMoney();
		assertTrue(fixture.screens.waitFor(() -> mine.score == stake));
		tapWhenShown(fixture.screens, table, table.game.playerLayer.mainButton);
		assertTrue(fixture.screens.waitFor(() -> table.game.getCurrentTurn() == 1));

		// The owner starts; both turn their cards up.
		other.send(25);
		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 2
				&& table.game.playerLayer.buttons[0].P() == 435));
		tapWhenShown(fixture.screens, table, table.game.playerLayer.buttons[0]);
		other.send(28);
		assertTrue(fixture.screens.waitFor(() -> table.game.getPlayerCount() == 100));

		PointHand bank = (PointHand) table.game.getSeatByName("minh").players;
		int money = 10000 + (((PointHand) mine.players).beats(bank) ? (int) (stake * 0.95F) : -stake);
		assertEquals(money, GameClient.getInstance().getUser().getMoney());
		assertEquals(money, BettingPlay.moneyOnServer(fixture, "lan", "matkhau1"));
	}

	private static ClickableSprite panelButton(GameTableActivity table, String name) throws Exception {
		Field field = BetPanel.class.getDeclaredField(name);
		field.setAccessible(true);
		return (ClickableSprite) field.get(((GameTable2) table.game).powerController);
	}
}
