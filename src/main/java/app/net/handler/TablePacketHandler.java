/*
 * Table-screen handler that subclasses extend. Each message first calls dismissAll and records its
 * code as the view state. It is then processed only if the table is active or the code is 21 or
 * -59. Codes 27 and -43 make the table active, and code 52 turns it off and replies with code 53.
 * Most codes read a few fields and forward them to the GameView; helpers decode seat and player
 * lists. The active flag is the only state held here.
 */
package app.net.handler;

import android.content.Context;
import android.content.SharedPreferences;

import app.game.callback.GameView;
import archer.client.model.GameContext;
import archer.common.HonorResult;
import archer.common.ItemCatalog;
import archer.common.KickReason;
import archer.common.PlayerInfo;
import archer.common.types.FriendStatus;
import archer.common.types.MoneyCheck;
import archer.common.types.WinType;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles packets from table.
 */
public class TablePacketHandler extends BaseHandler {
	/**
	 * Starts false, so a new handler ignores most codes until a 27 or -43 arrives; it is set
	 * before the filter, so that message itself is handled.
	 */
	private boolean active = false;

	protected final boolean isActive() {
		return this.active;
	}

	/**
	 * Constructor.
	 */
	public TablePacketHandler(GameView screen) {
		super(screen);
	}

	@Override
	public void handlePacket(GameMessage message) {
		GameRequestImpl request = (GameRequestImpl) message.getContent();
		// Codes are compared as bytes, so only the low eight bits matter in the checks and the
		// switch.
		byte type = (byte) message.getCode();
		((GameView) this.activity).dismissAll();
		((GameView) this.activity).setState(type);
		if (type == 27 || type == -43) {
			active = true;
		}
		// until the table is active only packets 21 and -59 are handled
		if (active || type == 21 || type == -59) {
			// The base handler also runs only for messages that pass this filter.
			super.handlePacket(message);
			switch (type) {
			case -58:
				this.sendSeats(request);
				break;
			case 24:
				int age = request.readByte();
				String name = request.readString();
				((GameView) this.activity).showMessageAt(age, name);
				break;
			case -36:
				name = request.readString();
				((GameView) this.activity).setLabelVisible(name, false);
				break;
			case -49:
				name = request.readString();
				((GameView) this.activity).setLabelVisible(name, true);
				break;
			case -33:
				name = request.readString();
				int age2 = request.readInt();
				((GameView) this.activity).showTimer(name, age2);
				break;
			case -41:
				((GameView) this.activity).refreshTable();
				break;
			case -66:
				((GameView) this.activity).clearView();
				break;
			case 94:
				this.addPlayers(request, FriendStatus.Friend);
				break;
			case 65:
				this.addPlayers(request, FriendStatus.InWaiting);
				break;
			case -101:
				int pos = request.readInt();
				((GameView) this.activity).setRank(pos);
				break;
			case -100:
				pos = request.readInt();
				((GameView) this.activity).setCoins(pos);
				break;
			case -48:
				int num = request.readByte();
				pos = request.readInt();
				((GameView) this.activity).showCardAt(MoneyCheck.values()[num], pos);
				break;
			case -51:
				pos = request.readInt();
				((GameView) this.activity).setPot(pos);
				break;
			case 21:
				// The kick reason byte is optional. Only LOW_CASH goes to removeDialog; any other
				// reason, or none, calls hideLoading (back to the lobby).
				GameClient.getInstance().clearTable();
				GameClient.getInstance().clearState();
				if (request.hasMore() && KickReason.values()[request.readByte()] == KickReason.LOW_CASH) {
					((GameView) this.activity).removeDialog(KickReason.LOW_CASH);
				} else {
					((GameView) this.activity).hideLoading();
				}
				break;
			case -3:
				byte mode = request.readByte();
				pos = request.readInt();
				((GameView) this.activity).setRange(mode, pos);
				break;
			case 27:
				this.sendSeatList(request);
				break;
			case -19:
				// Result summary: a type byte, five ints, then three ints that become Win,
				// FirstSpecial and SecondSpecial results, each tagged with this client's player
				// id.
				byte resultType = request.readByte();
				int money = request.readInt();
				int bets = request.readInt();
				int loan = request.readInt();
				int cards = request.readInt();
				int disconnect = request.readInt();
				List<HonorResult> results = new ArrayList<HonorResult>();
				int i1 = request.readInt();
				int i2 = request.readInt();
				int i3 = request.readInt();
				byte playerId = GameClient.getInstance().getPlayerId();
				results.add(new HonorResult(WinType.Win, i1, playerId));
				results.add(new HonorResult(WinType.FirstSpecial, i2, playerId));
				results.add(new HonorResult(WinType.SecondSpecial, i3, playerId));
				((GameView) this.activity).showTable(resultType, money, bets, loan, cards, disconnect, results);
				break;
			case 44:
				byte first = request.readByte();
				byte second = request.readByte();
				((GameView) this.activity).updateSeat(first, second);
				break;
			case 51:
				((GameView) this.activity).updateTable(request);
				break;
			case 39:
				num = request.readByte();
				((GameView) this.activity).setSeat(num);
				break;
			case -11:
				mode = request.readByte();
				((GameView) this.activity).setMode(mode);
				break;
			case 74:
				// leave
				GameClient.getInstance().clearTable();
				GameClient.getInstance().clearState();
				// A LOW_CASH reason returns before updateView, so the view is refreshed only for
				// other reasons or when no reason is sent.
				if (request.hasMore()) {
					KickReason reason = KickReason.values()[request.readByte()];
					if (reason == KickReason.LOW_CASH) {
						((GameView) this.activity).removeDialog(reason);
						return;
					}
				}
				((GameView) this.activity).updateView();
				break;
			case -71:
				// a non-negative id is looked up in the stored "inform" lines
				pos = request.readInt();
				if (pos >= 0) {
					name = null;
					// Stored lines have the form id#name, separated by newlines. The first line
					// whose id equals pos supplies the name; if none matches, name stays null and
					// nothing is removed. E.g. with "3#abc" stored, pos 3 removes abc.
					Context context = (Context) this.activity;
					SharedPreferences settings = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
					String inform = settings.getString("inform", "");
					String[] player = inform.split("\n");
					for (String p : player) {
						String[] tmp = p.split("#");
						// An empty line, such as the one left by an empty stored value, is skipped
						// before any parsing.
						if (!p.isEmpty() && Integer.parseInt(tmp[0]) == pos) {
							name = tmp[1];
							break;
						}
					}
				} else {
					name = request.readString();
				}
				if (name != null) {
					((GameView) this.activity).removePlayer(name);
				}
				break;
			case -17:
				((GameView) this.activity).setStatus(R.string.protected_from_unkickabe_wand);
				break;
			case -16:
				((GameView) this.activity).setStatus(R.string.unable_to_kick);
				break;
			case -50:
				mode = request.readByte();
				name = request.readString();
				((GameView) this.activity).showEvent(mode, name);
				break;
			case 52:
				// Deactivates the table and answers with code 53 carrying the view's current state
				// byte; message and request are rebuilt only for this reply.
				active = false;
				type = ((GameView) this.activity).getState();
				request = new GameRequestImpl();
				request.write(type);
				message = MessageSender.build(request, 53);
				GameClient.getInstance().send(message);
				break;
			case 55:
				GameClient.getInstance().clearState();
				GameClient.getInstance().clearTable();
				// The reason defaults to OWNER_KICK. With two reason bytes the second is shown,
				// with one the first, and with none the default.
				KickReason reason = KickReason.OWNER_KICK;
				if (request.hasMore()) {
					reason = KickReason.values()[request.readByte()];
				}
				KickReason reason2 = request.hasMore() ? KickReason.values()[request.readByte()] : reason;
				((GameView) this.activity).showDialog(reason2);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reads records of id, name and icon until the payload ends; codes 94 (Friend) and 65
	 * (InWaiting) share it, with status telling the view which.
	 */
	private void addPlayers(GameRequestImpl request, FriendStatus status) {
		List<PlayerInfo> players = new ArrayList<PlayerInfo>();
		while (request.hasMore()) {
			int id = request.readInt();
			String name = request.readString();
			byte icon = request.readByte();
			PlayerInfo player = new PlayerInfo(name, id, icon, true);
			players.add(player);
		}
		((GameView) this.activity).showRooms(players, status);
	}

	/**
	 * Code 27's payload: a leading int, then seat records decoded by readSeatInfo and handed to
	 * setPlayerList together.
	 */
	private void sendSeatList(GameRequestImpl request) {
		List<GameContext> list = new ArrayList<GameContext>();
		int i = (int) request.readInt();
		while (request.hasMore()) {
			GameContext player = this.readSeatInfo(request);
			list.add(player);
		}
		((GameView) this.activity).setPlayerList(i, list);
	}

	/**
	 * Unlike sendSeatList, each seat from code -58 is added to the view as soon as it is decoded,
	 * and there is no leading int.
	 */
	private void sendSeats(GameRequestImpl request) {
		while (request.hasMore()) {
			GameContext player = this.readSeatInfo(request);
			((GameView) this.activity).addPlayer(player);
		}
	}

	/**
	 * Decodes one seat in fixed order: name, code byte, level byte, money int, catalog index byte,
	 * rank int and ready flag (only 1 is ready). The index is looked up in ItemCatalog to get the
	 * image name passed to GameContext.
	 */
	private static GameContext readSeatInfo(GameRequestImpl request) {
		String name = request.readString();
		byte code = request.readByte();
		byte level = request.readByte();
		int money = request.readInt();
		byte index = request.readByte();
		int rank = request.readInt();
		boolean ready = request.readByte() == 1;

		String img = ItemCatalog.getInstance().getByIndex(index).getPlayerName();
		GameContext player = new GameContext(name, money, level, code, img, rank, ready);
		return player;
	}

	/**
	 * Base-class messages appear on the table as tips through showTip.
	 */
	@Override
	protected final void showMessage(String message) {
		((GameView) this.activity).showTip(message);
	}
}
