package talmelin.gamehd;

import ab.bc.handler.XitoMessageHandler;
import app.game.callback.HandView;
import app.game.table.GameTextures;
import app.game.table.TextButton;
import archer.client.game.xito.XitoTable;
import archer.client.utils.ClientUtils;
import archer.client.utils.TableSize;
import archer.common.Card;
import archer.common.Combination;
import archer.common.Hand;
import gamebai.phom.tienlen.xito.R;
import org.anddev.andengine.d.c.b;
import org.anddev.andengine.d.g.c;
import org.gamenet.core.client.GameClient;

/**
 * Table screen for Xito. As a HandView it forwards each hand update to the XitoTable scene, so
 * every cast below relies on getBackgroundScene having created that scene first.
 */
public class XitoTableActivity extends GameTableActivity implements HandView
{
	@Override
	protected boolean isRoomTypeFixed()
	{
		// The room type counts as fixed only while the user's money covers one bet. A balance
		// below getBetAmount() returns false.
		return GameClient.getInstance().getUser().getMoney() >= game.getBetAmount() * 1;
	}

	@Override
    public void onTableLeft()
    {
        GameTextures.loadTextures(this, 0, true);
        clearAudioChannels();
    }
	
	@Override
	public void onNetworkLost()
	{
		// The Xito handler is registered before the superclass reacts to the loss, so later
		// messages reach this table.
		GameClient.getInstance().setHandler(new XitoMessageHandler(this));
        super.onNetworkLost();
	}
	
	@Override
	public b getBackgroundScene()
	{
		n.a(new c());
		game = new XitoTable(this);
		return game;
	}
	
	@Override
	protected boolean shouldConfirmExit()
	{
		XitoTable game = (XitoTable) this.game;
		// With no seat, or when not in the current game, leaving needs no confirmation.
		if(game.getMySeat() == null)
			return false;
		if(!game.getMeSeat().isInGame())
			return false;
		return super.shouldConfirmExit();
	}
	
	@Override
	protected TableSize createTableHelper()
	{
		return TableSize.TABLE6;
	}
	
	@Override
	public void showRoundInfo()
	{
		super.showRoundInfo();
		
		final XitoTable game = (XitoTable) this.game;
		
		// Two players hides the buttons and shows cards only if the user holds some. Three with
		// everyone ready shows forfeit and call. Three not ready, or four, hides the buttons. Any
		// other count leaves the layer unchanged.
		switch(game.getPlayerCount())
		{
		case 2:
			game.playerLayer.hideButtons();
			if(game.getMySeat().hasCards())
				game.cardHolder.showCards();
			break;
		case 3:
			if(game.isAllReady())
			{
				TextButton but = game.playerLayer.buttons[3];
				but.setText(ClientUtils.getResourceString(this, R.string.common_forfeit));
				but.setListener(new ForfeitClickListener2(this));
				but = game.playerLayer.buttons[2];
				but.setText(ClientUtils.getResourceString(this, R.string.common_call));
				but.setListener(new ExitTableClickListener(this));
				// The raise and raise-all buttons are set up only when canRaise(). Otherwise only
				// the forfeit and call buttons set above are shown.
				if(game.canRaise())
				{
					but = game.playerLayer.buttons[1];
					but.setText(ClientUtils.getResourceString(this, R.string.common_raise));
					but.setListener(new ActionBClickListener(this));
					but = game.playerLayer.buttons[0];
					but.setText(ClientUtils.getResourceString(this, R.string.common_raise_all));
					but.setListener(new RaiseAllClickListener2(this));
					game.playerLayer.showButtons(2, 2);
				}
				else
				{
					game.playerLayer.showButtons(0, 2);
				}
				game.cardHolder.enableSelection();
				break;
			}
			// otherwise falls through to case 4
		case 4:
			game.playerLayer.hideButtons();
			break;
		default:
			break;
		}
	}

	@Override
	public void addHandCard(final Hand hand)
	{
		final XitoTable game = (XitoTable) this.game;
		game.dealInitialCards(hand);
	}

	@Override
	public void setRecordAt(int index, Card card)
	{
		final XitoTable game = (XitoTable) this.game;
		game.playCard(index, card);
	}

	@Override
	public void setHand(Combination combination)
	{
		final XitoTable game = (XitoTable) this.game;
		game.applyMove(combination);
	}

	@Override
	public void clearHand()
	{
		final XitoTable game = (XitoTable) this.game;
		game.resetHand();
	}

	@Override
	public void setTurnIndex(int fromSeat)
	{
		final XitoTable game = (XitoTable) this.game;
		game.setTurn(fromSeat);
	}

	@Override
	public void setHandValue(int index)
	{
		final XitoTable game = (XitoTable) this.game;
		game.updateHandValue(index);
	}
	
	@Override
	public void setHandAt(int index, Combination hand)
	{
		XitoTable game = (XitoTable) this.game;
		game.showCombinations(index, hand);
	}
	
	@Override
	public void setHandRank(int rank)
	{
		final XitoTable game = (XitoTable) this.game;
		game.showHandRank(rank);
	}
}
