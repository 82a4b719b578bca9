/*
 * Part of the stand-in game server (see GameServerStub): the lottery results (-61 today, 75 a
 * date; both answered with 76). The stand-in draws the capital's numbers of a day the first time
 * that day is asked for and keeps them; a day still to come has no result. Not the real server.
 */
package org.network.stub;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import archer.common.lotte.ILotteResult;
import archer.common.lotte.RegionManager;

import org.game.net.data.GameRequestImpl;

final class Lottery {

	/** Digits of each number of the capital's draw, special prize first and seventh prizes last. */
	private static final int[] DIGITS = { 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
			3, 3, 3, 2, 2, 2, 2 };

	private final Map<LocalDate, String> draws = new HashMap<LocalDate, String>();
	private final Random random = new Random();

	Lottery(GameServerStub server) {
		server.on(-61, (s, r) -> GameServerStub.send(s, 76, result(LocalDate.now())));
		server.on(75, (s, r) -> GameServerStub.send(s, 76,
				result(Instant.ofEpochMilli(r.readLong()).atZone(ZoneId.systemDefault()).toLocalDate())));
	}

	/** The day's result as the client reads it (the result's JSON), empty for a day to come. */
	private GameRequestImpl result(LocalDate day) {
		GameRequestImpl out = new GameRequestImpl();
		out.write(day.isAfter(LocalDate.now()) ? "" : draws.computeIfAbsent(day, this::draw));
		return out;
	}

	/** Draws the day's numbers and reads them as the capital's region does. */
	private String draw(LocalDate day) {
		StringBuilder numbers = new StringBuilder();
		for (int digits : DIGITS) {
			numbers.append(String.format("%0" + digits + "d ", random.nextInt((int) Math.pow(10, digits))));
		}
		ILotteResult result = RegionManager.getInstance().getRegion(RegionManager.CAPITAL_ID)
				.parseLotte(numbers.toString());
		result.setDate(Date.from(day.atTime(18, 30).atZone(ZoneId.systemDefault()).toInstant()));
		result.setCity(RegionManager.CAPITAL_ID);
		return result.toStringObject();
	}
}
