package archer.client.table;

import app.game.table.BetListener;
import app.game.table.Draggable;
import app.game.table.GameTable2;
import app.game.table.GameTextures;
import app.game.table.OnTouchListener;
import app.game.table.SoundBank;
import app.game.table.TableSlot;
import app.game.table.WideArcherSlot;
import archer.client.model.GameContext;
import archer.client.utils.ClientUtils;
import archer.client.utils.PacketFactory;
import archer.common.Card;
import archer.common.PointHand;

import talmelin.gamehd.GameTableActivity;

import gamebai.phom.tienlen.xito.R;

import org.gamecommon.core.data.MessageType;
import org.gamenet.client.core.GameClient;
import org.gamenet.client.data.GameRequest;
import org.gamenet.client.data.GameRequestImpl;
import org.gamenet.client.message.GameMessage;
import org.gamenet.client.message.MessageSender;

public final class GameTable extends GameTable2 implements BetListener, OnTouchListener {
	public GameTable(GameTableActivity context) {
		super(context);
		seatManager = new SeatManager();
	}

	@Override protected final int getMaxPlayers() { return 1; }
	@Override public final WideArcherSlot releaseSeat(int index) { return getSeat3(index); }
	@Override public final TableSlot getMySeat() { return getHostSeat(); }

	/**
	 * Once the base accepts the message and seatManager is inactive, the message is read as seat
	 * records: seat byte, score, status byte (only 1 counts as set), then three card bytes. It
	 * returns true only when seatManager is already active.
	 */
	@Override public final boolean handleMessage(GameRequestImpl msg) {
		int playerId;
		if (!super.handleMessage(msg)) return false;
		if (!seatManager.isActive()) {
			while (msg.hasNext()) {
				playerId = msg.readByte();
				getSeat3(playerId).setScore(msg.readValue());
				int status = msg.readByte() == 1 ? 1 : 0;
				// Skipped records carry no card bytes, so the next byte read is the next seat.
				if (status == 0 && playerId != ((SeatManager) seatManager).getSelectedIndex()) continue;
				PointHand hand = new PointHand();
				for (int i = 0; i < 3; i++) hand.add(Card.decode(msg.readByte()));
				if (playerId != ((SeatManager) seatManager).getSelectedIndex()) { playerAction(playerId, hand); }
				else {
					((SeatManager) seatManager).dealHand(hand);
					((SeatManager) seatManager).getActiveSeat().cardGroup.refreshCards();
					((SeatManager) seatManager).getActiveSeat().initCards(this);
					focusMyCards();
					// With status set, the own hand is also revealed through playerAction(-1).
					if (status != 0) { playerAction(-1, hand); }
				}
			}
			activity.showRoundInfo();
		} else {
			activity.showRoundInfo();
			return true;
		}
		return false;
	}

	@Override protected final TableSlot createSlot(GameContext context) {
		PlayerSeat seat = (PlayerSeat) super.createSlot(context);
		// A new seat's score starts at the table bet.
		seat.setScore(getTableBet());
		return seat;
	}
	@Override public final void onResume() { super.onResume(); for (int i = 0; i < 6; i++) { if (getSeat3(i) != null) getSeat3(i).resetSeat(); } ((SeatManager) seatManager).updateAll(); }
	public final boolean showWaitMessage() { return getGameState() != 1 && getGameState() != 100; }

	private static void sendPlayRequest() {
		GameMessage pkt = MessageSender.build(new GameRequestImpl(), 28);
		GameClient.getInstance().send(pkt);
	}
	public final void cancelCountdown() { ((SeatManager) seatManager).getActiveSeat().showCards(); sendPlayRequest(); }

	/**
	 * Only in state 1 does the update go through setScore and resync panel visibility.
	 */
	public final boolean setPlayerScore(int playerId, int score) { if (getGameState() == 1) getSeat3(playerId).setScore(score); else { getSeat3(playerId).score = score; getSeat3(playerId).panel.setValue(score); } return true; }

	public final boolean startDeal(PointHand hand) {
		if (!super.playerAction(0, hand)) return false;
		((SeatManager) seatManager).dealHand(hand);
		((SeatManager) seatManager).getActiveSeat().cardGroup.refreshCards();
		((SeatManager) seatManager).getActiveSeat().initCards(this);
		focusMyCards();
		turnTimer.showTimer(30);
		activity.showRoundInfo();
		return true;
	}

	public final boolean playerAction(int playerId, PointHand hand) {
		// In states 1 and 100 the action becomes a simple request and returns false.
		if (getGameState() == 1 || getGameState() == 100) { PacketFactory.requestSimple(); return false; }
		// -1 stands for the own seat: reveal its cards, advance the turn, then use the selected
		// index.
		if (playerId == -1) {
			clearSeats();
			((SeatManager) seatManager).advanceTurn();
			playerId = ((SeatManager) seatManager).getSelectedIndex();
			cardHolder.refresh();
			activity.showRoundInfo();
		} else {
			((SeatManager) seatManager).getSeat(playerId).setHand(hand);
			((SeatManager) seatManager).turnCount++;
			((SeatManager) seatManager).getSeat(playerId).cardGroup.refreshCards();
		}
		getSeat3(playerId).showMessage(getSeat3(playerId).getComboRank() + " " + ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_point));
		getSeat3(playerId).showName(getSeat3(playerId).getComboRank() + " " + ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_point));
		if (getSeat3(playerId).getComboRank() == 10) { SoundBank.laughSound.play(); }
		// onPause settles only after settleRound sees every seat has acted.
		onPause();
		return true;
	}

	private PlayerSeat getSeat3(int index) { return ((SeatManager) seatManager).getSeat(index); }
	private PlayerSeat getOpenSeat() { return ((SeatManager) seatManager).findFreeSeat(); }

	@Override public final void onPause() {
		if (((SeatManager) seatManager).settleRound()) {
			super.onPause();
			PlayerSeat winner = getOpenSeat();
			for (int i = 0; i < 6; i++)
				if (getSeat3(i) != null && getSeat3(i).status == 1) {
					// Seats that beat the status-0 seat get a 100 ms panel move from it to them.
					// Others move their panel to it.
					if (getSeat3(i).beats(winner)) {
						getSeat3(i).panel.motion.setDuration(100);
						getSeat3(i).panel.startX = winner.posX; getSeat3(i).panel.startY = winner.posY;
						getSeat3(i).panel.show();
						getSeat3(i).panel.moveTo(getSeat3(i).posX, getSeat3(i).posY);
					} else {
						getSeat3(i).panel.motion.setDuration(100);
						getSeat3(i).panel.moveTo(winner.posX, winner.posY);
					}
				}
			GameTextures.engine.postTask(new TableTask(this));
			turnTimer.show();
			activity.showRoundInfo();
		}
	}

	private PlayerSeat getHostSeat() { return ((SeatManager) seatManager).getActiveSeat(); }

	@Override public final boolean onTouch(Draggable view, org.anddev.andengine.e.a.a_2 touchEvent) {
		switch (touchEvent.e()) {
			case 1:
				// The play request is sent only once every own card is face up.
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
			// The cap is the smallest of 5 × mode, own chips and a fifth of the opponent's chips.
			// Mode 100, 800 chips and 2000 for the opponent give 400.
			max = Math.min(((SeatManager) seatManager).getMode() * 5, getHostSeat().getChips());
			opponent = getOpenSeat();
			if (opponent != null) max = Math.min(max, opponent.getChips() / 5);
			setPower(((SeatManager) seatManager).getMode(), max);
		}
	}

	@Override
	public final void onBetConfirmed(int amount) {
		GameRequest<MessageType> msg = new GameRequestImpl();
		msg.setValue(amount);
		GameMessage pkt = MessageSender.build(msg, 81);
		GameClient.getInstance().send(pkt);
		// In state 100 a second request follows the bet.
		if (getGameState() == 100) PacketFactory.requestEmptyWithCode();
	}
}
