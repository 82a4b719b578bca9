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
			int balance = org.b.a.e.e.c().n().g();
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
					org.b.a.b.c<org.a.a.b.d> request = new org.b.a.b.g();
					org.b.a.c.a_2 m = org.b.a.c.d.a(request, 0x61);
					for (int b:_bets) request.a((byte)b);
					org.b.a.e.e.c().a(m);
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
