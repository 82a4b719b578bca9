package talmelin.gamehd;

import app.net.handler.TableStateHandler;
import app.game.callback.HandView;
import app.game.table.GameTextures;
import app.game.table.TextButton;
import archer.client.table4.GameTable;
import archer.client.utils.ClientUtils;
import archer.client.utils.TableSize;
import archer.common.Card;
import archer.common.CardList;
import archer.common.PokerHand;
import gamebai.phom.tienlen.xito.R;
import org.anddev.andengine.d.c.b;
import org.anddev.andengine.d.g.c;
import org.network.core.client.GameClient;

/**
 * Table screen for Xito. As a HandView it forwards each hand update to the GameTable scene, so
 * every cast below relies on d_() having created that scene first.
 */
public class XitoTableActivity extends GameTableActivity implements HandView
{
	@Override
	protected boolean isRoomTypeFixed()
	{
		// The room type counts as fixed only while the user's money covers one bet. A balance
		// below getTableMoney() returns false.
		return GameClient.getInstance().getUser().getMoney() >= game.getTableMoney() * 1;
	}

	@Override
    public void a()
    {
        GameTextures.loadTextures(this, 0, true);
        clearAudioChannels();
    }
	
	@Override
	public void e_()
	{
		// The Xito handler is registered when the table has loaded, so later
		// messages reach this table.
		GameClient.getInstance().setHandler(new TableStateHandler(this));
        super.e_();
	}
	
	@Override
	public b d_()
	{
		n.a(new c());
		game = new GameTable(this);
		return game;
	}
	
	@Override
	protected boolean shouldConfirmExit()
	{
		GameTable game = (GameTable) this.game;
		// With no seat, or when not in the current game, leaving needs no confirmation.
		if(game.getMySeat() == null)
			return false;
		if(!game.getSelfSeat().isActive2())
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
		
		final GameTable game = (GameTable) this.game;
		
		// Two players hides the buttons and shows cards only if the user holds some. Three with
		// everyone ready shows forfeit and call. Three not ready, or four, hides the buttons. Any
		// other count leaves the layer unchanged.
		switch(game.getPlayerCount())
		{
		case 2:
			game.playerLayer.hideButtons();
			if(game.getMySeat() != null && game.getMySeat().hasCards())
				game.cardHolder.showFar();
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
				// The raise and raise-all buttons are set up only when canAllIn(). Otherwise only
				// the forfeit and call buttons set above are shown.
				if(game.canAllIn())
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
				game.cardHolder.showRightEdge();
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
	public void addHandCard(final PokerHand hand)
	{
		final GameTable game = (GameTable) this.game;
		game.dealInitialCards(hand);
	}

	@Override
	public void setRecordAt(int index, Card card)
	{
		final GameTable game = (GameTable) this.game;
		game.playCard(index, card);
	}

	@Override
	public void setHand(CardList combination)
	{
		final GameTable game = (GameTable) this.game;
		game.applyMove(combination);
	}

	@Override
	public void clearHand()
	{
		final GameTable game = (GameTable) this.game;
		game.onResume();
	}

	/** Packet -2: the seat folds; the turn or the raiser role moves on. */
	@Override
	public void setTurnIndex(int fromSeat)
	{
		final GameTable game = (GameTable) this.game;
		game.changeTurn(fromSeat);
	}

	/** Packet 120: the seat in turn calls with the amount. */
	@Override
	public void setHandValue(int index)
	{
		final GameTable game = (GameTable) this.game;
		game.callAction(index);
	}
	
	@Override
	public void setHandAt(int index, CardList hand)
	{
		GameTable game = (GameTable) this.game;
		game.showCombinations(index, hand);
	}
	
	/** Packet 122: the seat in turn raises, putting in the amount. */
	@Override
	public void setHandRank(int rank)
	{
		final GameTable game = (GameTable) this.game;
		game.raiseAction(rank);
	}
}
