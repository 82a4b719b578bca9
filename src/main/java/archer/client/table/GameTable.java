/*
 * Client side of a six-seat table played with three-card point hands. handleMessage and startDeal
 * load scores and hands into SeatManager, and playerAction reveals a hand and counts it. onPause
 * runs settlement once every active seat has acted, moves score panels between each seat and the
 * state-0 seat, and queues a TableTask on the engine. Outgoing packets use code 28 to ask to play
 * and code 81 to send a bet, and raiseBet sets the allowed bet range.
 */
package archer.client.table;

import app.game.table.BetListener;
import app.game.table.Draggable;
import app.game.table.GameTable2;
import app.game.table.GameTextures;
import app.game.table.OnTouchListener;
import app.game.table.SoundBank;
import app.game.table.WideArcherSlot;
import archer.client.model.GameContext;
import archer.client.utils.ClientUtils;
import archer.client.utils.PacketFactory;
import archer.common.Card;
import archer.common.PointHand;

import talmelin.gamehd.GameTableActivity;

import gamebai.phom.tienlen.xito.R;

import org.protocol.core.data.MessageType;
import org.network.core.client.GameClient;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;

public final class GameTable extends GameTable2 implements BetListener, OnTouchListener {
	public GameTable(GameTableActivity context) {
		super(context);
		seatManager = new SeatManager();
	}

	@Override protected final int getMaxPlayers() { return 1; }
	@Override public final WideArcherSlot releaseSeat(int index) { return getSeat3(index); }
	@Override public final PlayerSeat getMySeat() { return getHostSeat(); }

	@Override public final boolean handleMessage(GameRequestImpl msg) {
		int playerId;
		if (!super.handleMessage(msg)) return false;
		// While the manager is inactive, the message holds one record per player: a seat byte, a
		// score int and a status byte. Three card bytes follow only when status is 1 or the seat
		// is the local one, so a skipped record must not be read any further.
		if (!seatManager.isActive()) {
			while (msg.hasMore()) {
				playerId = msg.readByte();
				getSeat3(playerId).setScore(msg.readInt());
				int status = msg.readByte() == 1 ? 1 : 0;
				if (status == 0 && playerId != ((SeatManager) seatManager).getSelectedIndex()) continue;
				PointHand hand = new PointHand();
				for (int i = 0; i < 3; i++) hand.add(Card.decode(msg.readByte()));
				// Other players' hands are revealed at once; the local hand is dealt and made
				// touchable, and is revealed only if its status is 1.
				if (playerId != ((SeatManager) seatManager).getSelectedIndex()) { playerAction(playerId, hand); }
				else {
					((SeatManager) seatManager).dealHand(hand);
					((SeatManager) seatManager).getActiveSeat().cardGroup.arrange();
					((SeatManager) seatManager).getActiveSeat().initCards(this);
					focusMyCards();
					if (status != 0) { playerAction(-1, hand); }
				}
			}
			activity.showRoundInfo();
		} else {
			activity.showRoundInfo();
			return true;
		}
		// Returns false after reading records, and true when the manager was already active.
		return false;
	}

	@Override protected final PlayerSeat addPlayer(GameContext context) {
		PlayerSeat seat = (PlayerSeat) super.addPlayer(context);
		// A new seat starts with the table money as its score.
		seat.setScore(getTableMoney());
		return seat;
	}
	@Override public final void onResume() { super.onResume(); for (int i = 0; i < 6; i++) { if (getSeat3(i) != null) getSeat3(i).attachBody(); } ((SeatManager) seatManager).updateAll(); }
	/**
	 * reset sets state 1 and settleRound sets 100, so the wait message shows only mid-round.
	 */
	public final boolean showWaitMessage() { return seatManager.getState() != 1 && seatManager.getState() != 100; }

	private static void sendPlayRequest() {
		GameMessage pkt = MessageSender.build(new GameRequestImpl(), 28);
		GameClient.getInstance().send(pkt);
	}
	/**
	 * Turns the local cards face up before asking to play.
	 */
	public final void cancelCountdown() { ((SeatManager) seatManager).getActiveSeat().showCards(); sendPlayRequest(); }

	/**
	 * Outside state 1, only the field and the panel text change, so the panel is not shown or
	 * hidden by state as it is in setScore.
	 */
	public final boolean setPlayerScore(int playerId, int score) { if (seatManager.getState() == 1) getSeat3(playerId).setScore(score); else { getSeat3(playerId).score = score; getSeat3(playerId).panel.setScore(score); } return true; }

	public final boolean startDeal(PointHand hand) {
		// If the base countdown refuses, nothing is dealt and false is returned.
		if (!super.startCountdown(0, hand)) return false;
		((SeatManager) seatManager).dealHand(hand);
		((SeatManager) seatManager).getActiveSeat().cardGroup.arrange();
		((SeatManager) seatManager).getActiveSeat().initCards(this);
		focusMyCards();
		cardGroup.start(30);
		activity.showRoundInfo();
		return true;
	}

	public final boolean playerAction(int playerId, PointHand hand) {
		// Before dealing and after settlement, an action only sends a simple request.
		if (seatManager.getState() == 1 || seatManager.getState() == 100) { PacketFactory.requestSimple(); return false; }
		// -1 stands for the local seat: advanceTurn shows its cards and counts the turn, then
		// playerId becomes its real index. Any other seat takes the hand and raises turnCount
		// directly.
		if (playerId == -1) {
			clearSeats();
			((SeatManager) seatManager).advanceTurn();
			playerId = ((SeatManager) seatManager).getSelectedIndex();
			cardHolder.clearSelection();
			activity.showRoundInfo();
		} else {
			((SeatManager) seatManager).getSeat(playerId).setHand(hand);
			((SeatManager) seatManager).turnCount++;
			((SeatManager) seatManager).getSeat(playerId).cardGroup.arrange();
		}
		getSeat3(playerId).showMessage(getSeat3(playerId).getComboRank() + " " + ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_point));
		getSeat3(playerId).showName(getSeat3(playerId).getComboRank() + " " + ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_point));
		// A point total of 10 also plays a sound.
		if (getSeat3(playerId).getComboRank() == 10) { SoundBank.laughSound.f(); }
		// Settlement happens only once turnCount reaches activeCount, so the last reveal is the
		// one that triggers it.
		onPause();
		return true;
	}

	private PlayerSeat getSeat3(int index) { return ((SeatManager) seatManager).getSeat(index); }
	private PlayerSeat getOpenSeat() { return ((SeatManager) seatManager).findFreeSeat(); }

	@Override public final void onPause() {
		// Every pause goes through settleRound, not only the one from playerAction; until all
		// seats have acted nothing here runs, not even super.onPause.
		if (((SeatManager) seatManager).settleRound()) {
			super.onPause();
			PlayerSeat winner = getOpenSeat();
			for (int i = 0; i < 6; i++)
				if (getSeat3(i) != null && getSeat3(i).state == 1) {
					// Seats that beat the status-0 seat get a panel move from it to them.
					// Others move their panel to it.
					if (getSeat3(i).beats(winner)) {
						getSeat3(i).panel.show();
						getSeat3(i).panel.root.a_(winner.baseX, winner.baseY);
						getSeat3(i).panel.slideTo(getSeat3(i).baseX, getSeat3(i).baseY);
					} else {
						getSeat3(i).panel.slideTo(winner.baseX, winner.baseY);
					}
				}
			GameTextures.engine.a(new TableTask(this));
			cardGroup.stop();
			activity.showRoundInfo();
		}
	}

	private PlayerSeat getHostSeat() { return ((SeatManager) seatManager).getActiveSeat(); }

	@Override public final boolean onTouch(Draggable view, org.anddev.andengine.e.a.a_2 touchEvent) {
		switch (touchEvent.e()) {
			case 1:
				// Touch case 1 asks to play only after every local card has been turned face up.
				if (((SeatManager) seatManager).getActiveSeat().allShown()) {
					sendPlayRequest();
				}
				break;
		}
		return false;
	}

	public final void raiseBet() {
		if (getHostSeat() != null) {
			int max;
			PlayerSeat opponent;
			// The ceiling is the smaller of five times the mode and the host's score, then at most
			// a fifth of the state-0 seat's score; mode 100, host 300 and opponent 1000 give
			// min(500, 300, 200) = 200.
			max = Math.min(((SeatManager) seatManager).getMode() * 5, getHostSeat().getScore());
			opponent = getOpenSeat();
			if (opponent != null) max = Math.min(max, opponent.getScore() / 5);
			setPower(((SeatManager) seatManager).getMode(), max);
		}
	}

	@Override
	public final void onBetConfirmed(int amount) {
		GameRequest<MessageType> msg = new GameRequestImpl();
		msg.write(amount);
		GameMessage pkt = MessageSender.build(msg, 81);
		GameClient.getInstance().send(pkt);
		// After settlement, confirming a bet also sends requestEmptyWithCode.
		if (seatManager.getState() == 100) PacketFactory.requestEmptyWithCode();
	}
}
