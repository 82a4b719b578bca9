/*
 * Part of the stand-in game server (see GameServerStub): the Xeng slot (game 7). A spin (97) takes
 * the ten bets from the account's money, draws where the ring stops and pays the bet on that
 * cell's group at its stake, as the client's own tables (GameTables) count it. Not the real server.
 */
package org.network.stub;

import java.util.Random;

import org.apache.mina.core.session.IoSession;
import org.game.net.data.GameRequestImpl;

import archer.common.GameTables;

public final class Xeng {
	/** The ring cell the next spin stops at, when a test sets it; -1 draws it. */
	public static int nextStop = -1;
	/** Money of one bet unit, as the client counts it. */
	private static final int UNIT = 10;
	private final Random random = new Random();

	Xeng(GameServerStub server) {
		server.on(97, this::spin);
	}

	/** The ten bets by group; answers 98 [ring index, second index (-1: none)]. */
	private void spin(IoSession session, GameRequestImpl request) {
		Account account = GameServerStub.account(session);
		byte[] bets = new byte[GameTables.stakes.length];
		int total = 0;
		for (int group = 0; group < bets.length; group++) {
			bets[group] = request.readByte();
			total += bets[group] * UNIT;
		}
		if (total <= 0 || total > account.money) {
			GameRequestImpl out = new GameRequestImpl();
			out.write("Không đủ tiền để quay.");
			GameServerStub.send(session, -92, out);
			return;
		}
		int index = nextStop >= 0 ? nextStop : random.nextInt(GameTables.groupCodes.length);
		nextStop = -1;
		int group = GameTables.groupCodes[index];
		account.money += bets[group] * GameTables.stakes[group] * UNIT - total;
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) index);
		out.write((byte) -1);
		GameServerStub.send(session, 98, out);
	}
}
