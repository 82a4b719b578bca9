/*
 * Part of the stand-in game server (see GameServerStub): the shop (prices from the project's own
 * ItemCatalog, buying into the account's items), adding money (payment list, telco cards checked by
 * a billing stand-in that answers unpaid unless a test accepts a card) and the free-gold offers
 * (Facebook and +1 status, recommender, lucky box, daily tasks, rate-app and new-game bonuses), each
 * account's daily flags and task progress kept by its name. Not the real server.
 */
package org.network.stub;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.apache.mina.core.session.IoSession;
import org.game.net.data.GameRequestImpl;

import archer.common.ActivationResult;
import archer.common.ItemCatalog;
import archer.common.MissionType;
import archer.common.Seat;
import archer.common.types.PurchaseResult;

public final class Shop {

	private static final Map<GameServerStub, Shop> SHOPS = new WeakHashMap<GameServerStub, Shop>();
	private static final long DAY = 24L * 60 * 60 * 1000;
	private static final String SMS_NUMBER = "8785";
	private static final int REFUSALS_BEFORE_BAN = 3;
	private static final int RECOMMEND_BONUS = 5000;
	private static final int RECOMMENDER_BONUS = 30000;
	private static final int BOX_UNIT = 1000;
	private static final int RATE_BONUS = 5000;
	private static final int NEW_GAME_BONUS = 30000;
	/** The daily tasks the stand-in keeps progress for: money added by card today. */
	private static final MissionType[] TASKS = { MissionType.BuyCard_20KInDay, MissionType.BuyCard_50KInDay,
			MissionType.BuyCard_100KInDay };
	private static final int[] TASK_TARGETS = { 20000, 50000, 100000 };
	private static final int[] TASK_BONUSES = { 2000, 5000, 10000 };

	/** What the stand-in keeps of an account beside its money and items. */
	private static final class State {
		LocalDate day = LocalDate.now();
		boolean boxOpened;
		int cardsToday;
		int refusedToday;
		final Set<MissionType> bonusesTaken = new HashSet<MissionType>();
		boolean recommended;
		boolean rated;
		final Set<String> newGames = new HashSet<String>();

		/** The state, with its once-per-day parts cleared when the day changed. */
		State today() {
			if (!day.equals(LocalDate.now())) {
				day = LocalDate.now();
				boxOpened = false;
				cardsToday = 0;
				refusedToday = 0;
				bonusesTaken.clear();
			}
			return this;
		}
	}

	/** The server's accounts (the shop keeps no hold on the server, the key of its registry). */
	private final Map<String, Account> accounts;
	private final Map<String, State> states = new HashMap<String, State>();
	/** Cards the billing stand-in pays, by serial; only a test's own call adds one. */
	private final Map<String, Integer> paidCards = Collections.synchronizedMap(new HashMap<String, Integer>());
	private final Set<String> usedCards = new HashSet<String>();

	Shop(GameServerStub server) {
		this.accounts = server.accounts;
		SHOPS.put(server, this);
		server.on(-93, this::price);
		server.on(127, this::buy);
		server.on(-52, this::paymentMethods);
		server.on(-54, this::card);
		server.on(-28, (s, r) -> {
			// No Facebook bonus was given here: the stand-in's Facebook session never opens.
			GameRequestImpl out = new GameRequestImpl();
			out.write((byte) 0);
			out.write((byte) 0);
			out.write((byte) 0);
			GameServerStub.send(s, -30, out);
		});
		server.on(-107, (s, r) -> {
			// 0: the +1 bonus was not given yet (it needs Play services, which the stand-in lacks).
			GameRequestImpl out = new GameRequestImpl();
			out.write((byte) 0);
			GameServerStub.send(s, -107, out);
		});
		server.on(-87, this::recommender);
		server.on(-26, this::luckyBox);
		server.on(40, (s, r) -> GameServerStub.send(s, 40, tasks(GameServerStub.account(s))));
		server.on(41, this::taskBonus);
		server.on(-34, (s, r) -> {
			State state = state(GameServerStub.account(s));
			boolean first = !state.rated;
			state.rated = true;
			bonus(s, first, -35, null, RATE_BONUS);
		});
		server.on(-77, (s, r) -> {
			String game = r.readString();
			bonus(s, state(GameServerStub.account(s)).newGames.add(game), -78, game, NEW_GAME_BONUS);
		});
	}

	/** The shop of the server. */
	public static Shop of(GameServerStub server) {
		return SHOPS.get(server);
	}

	/** Makes the billing stand-in pay the card with this serial once, for the amount. */
	public void acceptCard(String serial, int amount) {
		paidCards.put(serial, amount);
	}

	private State state(Account account) {
		return states.computeIfAbsent(account.name, k -> new State()).today();
	}

	/** The item at the requested index; null when the catalogue has none there. */
	private static Seat item(byte index) {
		try {
			return ItemCatalog.getInstance().getByIndex(index);
		} catch (IndexOutOfBoundsException e) {
			return null;
		}
	}

	/** Index -> index, days it lasts, price. */
	private void price(IoSession session, GameRequestImpl request) {
		Seat item = item(request.readByte());
		if (item == null) {
			return;
		}
		GameRequestImpl out = new GameRequestImpl();
		out.write(item.getSeatIndex());
		out.write(item.getLevel());
		out.write(item.getChips());
		GameServerStub.send(session, -93, out);
	}

	/** Index -> -1 with the price taken, or -4 with why not. */
	private void buy(IoSession session, GameRequestImpl request) {
		Account account = GameServerStub.account(session);
		Seat item = item(request.readByte());
		PurchaseResult result = PurchaseResult.Success;
		if (item == null || item.isReady() || item.isBankrupt()) {
			result = PurchaseResult.NotAvailable;
		} else if (owns(account, item.getSeatIndex())) {
			result = PurchaseResult.Duplicated;
		} else if (account.money < item.getChips()) {
			result = PurchaseResult.NotEnoughMoney;
		}
		GameRequestImpl out = new GameRequestImpl();
		if (result != PurchaseResult.Success) {
			out.write((byte) result.ordinal());
			GameServerStub.send(session, -4, out);
			return;
		}
		account.money -= item.getChips();
		account.items.add(new Account.Item(item.getSeatIndex(), System.currentTimeMillis() + item.getLevel() * DAY));
		out.write(item.getChips());
		GameServerStub.send(session, -1, out);
	}

	private static boolean owns(Account account, byte index) {
		for (Account.Item owned : account.items) {
			if (owned.index == index && owned.expires > System.currentTimeMillis()) {
				return true;
			}
		}
		return false;
	}

	/** Carrier -> the SMS texts for 15 000 and 10 000, the number, carriers without SMS, without cards. */
	private void paymentMethods(IoSession session, GameRequestImpl request) {
		String name = GameServerStub.account(session).name;
		GameRequestImpl out = new GameRequestImpl();
		out.write("NAP15 " + name);
		out.write("NAP10 " + name);
		out.write(SMS_NUMBER);
		out.write((byte) 0);
		out.write((byte) 0);
		GameServerStub.send(session, -53, out);
	}

	/** Pin, serial, carrier -> -55 amount when the billing pays, -56 why not, -72 hours banned. */
	private void card(IoSession session, GameRequestImpl request) {
		Account account = GameServerStub.account(session);
		State state = state(account);
		String pin = request.readString();
		String serial = request.readString();
		GameRequestImpl out = new GameRequestImpl();
		if (state.refusedToday >= REFUSALS_BEFORE_BAN) {
			out.write((byte) (24 - LocalTime.now().getHour()));
			GameServerStub.send(session, -72, out);
			return;
		}
		Integer amount = paidCards.remove(serial);
		if (amount == null) {
			state.refusedToday++;
			boolean digits = pin.matches("[0-9]+") && serial.matches("[0-9]+");
			ActivationResult result = !digits ? ActivationResult.WrongFormat
					: usedCards.contains(serial) ? ActivationResult.Used : ActivationResult.NotActivated;
			out.write((byte) result.ordinal());
			GameServerStub.send(session, -56, out);
			return;
		}
		usedCards.add(serial);
		account.money += amount;
		state.cardsToday += amount;
		out.write(amount);
		GameServerStub.send(session, -55, out);
	}

	/** Name -> 0 and the bonus, or 4 unknown name, 5 own name, 2 already given. */
	private void recommender(IoSession session, GameRequestImpl request) {
		Account account = GameServerStub.account(session);
		State state = state(account);
		String name = request.readString();
		Account recommender = accounts.get(name);
		GameRequestImpl out = new GameRequestImpl();
		if (recommender == null) {
			out.write((byte) 4);
		} else if (recommender == account) {
			out.write((byte) 5);
		} else if (state.recommended) {
			out.write((byte) 2);
		} else {
			state.recommended = true;
			account.money += RECOMMEND_BONUS;
			recommender.money += RECOMMENDER_BONUS;
			out.write((byte) 0);
			out.write(RECOMMEND_BONUS);
		}
		GameServerStub.send(session, -87, out);
	}

	/** Box 1-5, device -> 1 and the box's amount once a day, else 0. */
	private void luckyBox(IoSession session, GameRequestImpl request) {
		Account account = GameServerStub.account(session);
		State state = state(account);
		int amount = request.readByte() * BOX_UNIT;
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) (state.boxOpened ? 0 : 1));
		out.write(state.boxOpened ? 0 : amount);
		if (!state.boxOpened) {
			state.boxOpened = true;
			account.money += amount;
		}
		GameServerStub.send(session, -27, out);
	}

	/** Each task: type, bonus, target, done so far, bonus taken, title. */
	private GameRequestImpl tasks(Account account) {
		State state = state(account);
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) 0);
		for (int i = 0; i < TASKS.length; i++) {
			out.write((byte) TASKS[i].ordinal());
			out.write(TASK_BONUSES[i]);
			out.write(TASK_TARGETS[i]);
			out.write(Math.min(state.cardsToday, TASK_TARGETS[i]));
			out.write((byte) (state.bonusesTaken.contains(TASKS[i]) ? 1 : 0));
			out.write(TASKS[i].toString());
		}
		return out;
	}

	/** Task type -> the bonus of a finished task not yet taken, the task staying as taken. */
	private void taskBonus(IoSession session, GameRequestImpl request) {
		Account account = GameServerStub.account(session);
		State state = state(account);
		byte type = request.readByte();
		for (int i = 0; i < TASKS.length; i++) {
			if (TASKS[i].ordinal() == type && state.cardsToday >= TASK_TARGETS[i] && state.bonusesTaken.add(TASKS[i])) {
				account.money += TASK_BONUSES[i];
				GameRequestImpl out = new GameRequestImpl();
				out.write(type);
				out.write(TASK_BONUSES[i]);
				out.write(type);
				out.write(TASK_BONUSES[i]);
				out.write(TASK_TARGETS[i]);
				out.write(state.cardsToday);
				out.write((byte) 1);
				out.write(TASKS[i].toString());
				GameServerStub.send(session, 41, out);
			}
		}
	}

	/** The bonus code with the money (after the game's name for -78) the first time, else -68. */
	private void bonus(IoSession session, boolean first, int code, String game, int money) {
		GameRequestImpl out = new GameRequestImpl();
		if (!first) {
			GameServerStub.send(session, -68, out);
			return;
		}
		GameServerStub.account(session).money += money;
		if (game != null) {
			out.write(game);
		}
		out.write(money);
		GameServerStub.send(session, code, out);
	}
}
