package talmelin.gamehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.lang.reflect.Field;

import app.game.table.ClickableSprite;
import archer.client.fruit.FruitBetScreen;
import archer.client.fruit.FruitRingGame;
import archer.client.fruit.GameResources;
import archer.client.fruit.GameScreen;
import gamebai.phom.tienlen.xito.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.network.core.client.GameClient;
import org.network.stub.Xeng;
import org.robolectric.RobolectricTestRunner;

/** The Xeng slot from its tile on the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class XengTest {

	private ServerFixture fixture;
	private final int spinPeriod = FruitRingGame.spinPeriod;

	@Before
	public void logIn() throws Exception {
		fixture = new ServerFixture();
		// The ring turns faster than on a phone, so a spin ends within the test's wait.
		FruitRingGame.spinPeriod = 2;
		fixture.logIn("lan", "matkhau1");
	}

	@After
	public void stop() {
		FruitRingGame.spinPeriod = spinPeriod;
		Xeng.nextStop = -1;
		fixture.stop();
	}

	/** Opens the slot from its tile; its bet panel. */
	private FruitBetScreen open() throws Exception {
		LobbyJobsTest.tapTile(fixture.screens, R.string.game_text_xeng);
		// The tile opens the screen, and the server's answer to the game's code (70) opens it again.
		assertTrue(fixture.screens.waitFor(() -> fixture.screens.opened.stream()
				.filter(XengClientActivity.class::equals).count() == 2
				&& ((XengClientActivity) fixture.screens.current()).M().getScene() instanceof GameScreen));
		Field table = GameScreen.class.getDeclaredField("table");
		table.setAccessible(true);
		return (FruitBetScreen) table.get(((XengClientActivity) fixture.screens.current()).M().getScene());
	}

	private void touch(float x, float y) {
		SceneTaps.touch(fixture.screens.current(), x, y);
	}

	private void tap(ClickableSprite button) {
		SceneTaps.tap(fixture.screens.current(), button);
	}

	/** The chip cell under the bet of the panel's cell. */
	private void tapChip(FruitBetScreen panel, int cell) {
		touch(FruitBetScreen.cellSize * cell + 25, panel.quitButton.P() - 145 + 81 + 24);
	}

	/** Spins and waits until the ring has stopped and the win is counted. */
	private void spin(FruitBetScreen panel) {
		tap(panel.startButton);
		assertEquals(2, GameResources.gameState);
		assertTrue(fixture.screens.waitFor(() -> GameResources.gameState == 1));
	}

	@Test
	public void spinPaysTheStopAndQuitReturnsHome() throws Exception {
		FruitBetScreen panel = open();
		tapChip(panel, 0);
		tap(panel.addAllButton);
		tap(panel.clearButton);
		for (int i = 0; i < 3; i++) {
			tapChip(panel, 0);
		}
		spin(panel);
		int money = GameClient.getInstance().getUser().getMoney();
		assertNotEquals(10000, money);

		tap(panel.quitButton);
		assertTrue(fixture.screens.waitFor(() -> Start.hasHeader(fixture.screens)));
		String shown = ((TextView) fixture.screens.current().findViewById(R.id.player_money)).getText().toString();
		// Logged in again, the money is what the server holds.
		fixture.screens.closeAll();
		GameClient.getInstance().disconnect();
		fixture.screens.launch(SplashActivity.class);
		assertTrue(fixture.screens.waitFor(() -> Start.hasHeader(fixture.screens)));
		assertEquals(shown, ((TextView) fixture.screens.current().findViewById(R.id.player_money)).getText().toString());
		assertEquals(money, GameClient.getInstance().getUser().getMoney());
	}

	@Test
	public void spinRefusedWhenTheMoneyLeftIsBelowTheBets() throws Exception {
		FruitBetScreen panel = open();
		for (int i = 0; i < 60; i++) {
			tap(panel.addAllButton);
		}
		// The ring stops on a cell of the smallest stake (2): 6000 bet, 1200 back.
		Xeng.nextStop = 7;
		spin(panel);
		assertEquals(5200, GameClient.getInstance().getUser().getMoney());

		assertTrue(fixture.screens.waitFor(() -> !panel.startButton.locked));
		tap(panel.startButton);
		assertTrue(fixture.screens.waitForText(fixture.screens.current().getString(R.string.msg_fruit_not_enough_money)));
		assertEquals(1, GameResources.gameState);
		assertEquals(5200, GameClient.getInstance().getUser().getMoney());
	}
}
