/*
 * Handles the start button: while gameState is 1, it checks the bets against the user's money and,
 * if at least one bet is placed, sends them through GameClient and sets gameState to 2, so later
 * bet, clear and start clicks are ignored.
 */
package archer.client.fruit;

import app.game.callback.ActionListener;
import app.game.table.ClickableSprite;
import app.game.table.SoundBank;

import archer.client.utils.MessageUtils;

import gamebai.phom.tienlen.xito.R;

final class StartClickListener implements ActionListener {
	final FruitBetScreen screen;

	StartClickListener(FruitBetScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(ClickableSprite caller) {
		if (GameResources.gameState == 1) {
			SoundBank.clickSound.f();
			byte[] bets = screen.collectBets();
			int balance = org.network.core.client.GameClient.getInstance().getUser().getMoney();
			// A chip click needs 10 spare, but this only needs the stake covered: 50 money with 5
			// units bet gives 0 and passes, while 6 units give -10 and clear the bets.
			for (int i=0;i<10;i++) balance -= (bets[i]*10);
			if (balance >= 0) {
				boolean ok = false;
				byte[] betList = screen.collectBets();
				for (int i=0;i<10;i++) {
					if (betList[i] > 0) {
						ok = true;
						break;
					}
				}
				if (ok) {
					screen.listener.onBetsChanged(screen.collectBets());
					byte[] _bets = screen.collectBets();
					// Message 0x61 carries the ten bet bytes in group order, as built by
					// collectBets.
					org.network.core.data.GameRequest<org.apache.mina.core.buffer.IoBuffer> request = new org.game.net.data.GameRequestImpl();
					org.game.net.message.GameMessage m = org.network.core.message.MessageSender.build(request, 0x61);
					for (int b:_bets) request.write((byte)b);
					org.network.core.client.GameClient.getInstance().send(m);
					GameResources.gameState = 2;
				}
				else MessageUtils.showMessage(GameResources.context,R.string.msg_fruit_must_bet);
			}
			else {
				screen.resetBets();
				MessageUtils.showMessage(GameResources.context,R.string.msg_fruit_not_enough_money);
			}
		}
	}
}
