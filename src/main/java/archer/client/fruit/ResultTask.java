package archer.client.fruit;

import app.game.table.SoundBank;

import org.network.core.client.GameClient;

import java.util.TimerTask;

public final class ResultTask extends TimerTask {
	final FruitRingGame game;
	public ResultTask(FruitRingGame game) {
		this.game = game;
	}
	@Override
	public final void run() {
		// Once the win display reaches zero or below, the round ends: state goes to 1 (the bet
		// buttons work again), this task stops and the stake shows the balance.
		if (game.winDisplay.value<=0)
		{
			GameResources.gameState = 1;
			cancel();
			game.stakeDisplay.setValue(GameClient.getInstance().getUser().getMoney());
		}
		else {
			SoundBank.moneySound.f();
			// move the winnings to the stake in big steps first, then in single units
			if(game.winDisplay.value>game.panelSize)
			{
				game.winDisplay.decrement(game.cellCount);
				game.stakeDisplay.increment(game.cellCount);
				// The account balance gets the same amount as the stake display, so the two move
				// in step.
				GameClient.getInstance().getUser().addMoney(game.cellCount);
			}else
			{
				game.winDisplay.decrement(game.unitValue);
				game.stakeDisplay.increment(game.unitValue);
				GameClient.getInstance().getUser().addMoney(game.unitValue);
			}
		}
	}

}
