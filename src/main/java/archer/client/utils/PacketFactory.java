/*
 * Builds and sends client requests: each method writes its arguments into a GameRequestImpl body
 * in a fixed order, wraps it with MessageSender.build under a numeric message code, and hands it
 * to the GameClient singleton. Every method returns the WriteFuture from send, except that
 * requestObject and requestTextList return null without sending when given a null seat or no
 * phrases. The order of writes and the code make up the message, so reordering writes or changing
 * a code changes what is sent. Some methods pass a null body, others an empty GameRequestImpl.
 */
package archer.client.utils;

import archer.common.Card;
import archer.common.CardList;
import archer.common.GameType;
import archer.common.Seat;
import archer.common.TileHand;
import archer.common.types.ItemType;
import archer.common.validation.PasswordChecker;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.WriteFuture;
import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;

import java.util.List;

public final class PacketFactory {
	public static WriteFuture requestSimple() {
		final GameMessage request = MessageSender.build(new GameRequestImpl(), 59);
		return GameClient.getInstance().send(request);
	}

	/**
	 * The flag goes out as one byte, 1 for true and 0 for false.
	 */
	public static WriteFuture requestFlag(final boolean value) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write((byte) (value ? 1 : 0));
		final GameMessage message = MessageSender.build(request, 8);
		return GameClient.getInstance().send(message);
	}
	public static WriteFuture requestText(final String text) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(text);
		final GameMessage message = MessageSender.build(request, 23);
		return GameClient.getInstance().send(message);
	}

	/**
	 * Writes id, then type; the text follows only when it is non-null and non-empty, so null and
	 * "" both send the same two-field body.
	 */
	public static WriteFuture requestIdTypeText(final int id,
                                      final byte type, final String text) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(id);
		request.write(type);
		if ((text != null) && (text.length() > 0)) {
			request.write(text);
		}
		final GameMessage message = MessageSender.build(request, 47);
		return GameClient.getInstance().send(message);
	}



	public static WriteFuture requestEmptyWithCode() {
		final GameMessage request = MessageSender.build(new GameRequestImpl(), -65);
		return GameClient.getInstance().send(request);
	}



	public static WriteFuture requestEmptyAlt() {
		final GameMessage request = MessageSender.build(new GameRequestImpl(), 30);
		return GameClient.getInstance().send(request);
	}

	/**
	 * Sends one card's encoded form under code 28, the same code that requestItemCollection uses
	 * for a run of cards with no count in front.
	 */
	public static WriteFuture requestItem(final Card card) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(card.encode());
		final GameMessage msg = MessageSender.build(request, 28);
		return GameClient.getInstance().send(msg);
	}

	/**
	 * param1 and param2 are cast to byte, keeping only their low eight bits, so 300 goes out as
	 * 44.
	 */
	public static WriteFuture requestItemPair(final Card card,
                                    final int param1, final int param2) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(card.encode());
		request.write((byte) param1);
		request.write((byte) param2);
		final GameMessage msg = MessageSender.build(request, 37);
		return GameClient.getInstance().send(msg);
	}

	/**
	 * Only cards with a nonzero state are written, each as its encoding followed by its state,
	 * with no count; if no card has a state set, the body is empty.
	 */
	public static WriteFuture requestItemList(final TileHand cards) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		for (int idx = 0; idx < cards.size(); idx++) {
			if(cards.get(idx).state != 0) {
				request.write(cards.get(idx).encode());
				request.write(cards.get(idx).state);
			}
		}
		final GameMessage message = MessageSender.build(request, 40);
		return GameClient.getInstance().send(message);
	}

	public static WriteFuture requestEmptyAltTwo() {
		final GameMessage request = MessageSender.build(new GameRequestImpl(), 4);
		return GameClient.getInstance().send(request);
	}

	public static WriteFuture requestByte(final byte value) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(value);
		final GameMessage message = MessageSender.build(request, 69);
		return GameClient.getInstance().send(message);
	}

	/**
	 * Passes a null body rather than an empty GameRequestImpl, like requestNull103 and the
	 * heartbeat ping.
	 */
	public static WriteFuture requestNull71() {
		return GameClient.getInstance().send(MessageSender.build(null, 71));
	}

	/**
	 * Writes every card's encoding in iteration order with no count; an empty list sends an empty
	 * body under code 28.
	 */
	public static WriteFuture requestItemCollection(final CardList cards) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		for (final Card card : cards) {
			request.write(card.encode());
		}
		final GameMessage msg = MessageSender.build(request, 28);
		return GameClient.getInstance().send(msg);
	}

	/**
	 * Here the argument chooses the message code itself, and the body stays empty.
	 */
	public static WriteFuture requestByteCode(final byte value) {
		final GameMessage request = MessageSender.build(new GameRequestImpl(), value);
		return GameClient.getInstance().send(request);
	}

	public static WriteFuture requestTextCode88(final String text) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(text);
		final GameMessage message = MessageSender.build(request, 88);
		return GameClient.getInstance().send(message);
	}

	public static WriteFuture requestNull103() {
		return GameClient.getInstance().send(MessageSender.build(null, 103));
	}

	/**
	 * The GameType goes out as its ordinal in one byte, so reordering that enum's constants
	 * changes what is sent.
	 */
	public static WriteFuture requestEnumAndByte(final GameType type, final byte value) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write((byte) type.ordinal());
		request.write(value);
		final GameMessage message = MessageSender.build(request, 113);
		return GameClient.getInstance().send(message);
	}

	public static WriteFuture requestByteCode81(final byte value) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(value);
		final GameMessage message = MessageSender.build(request, 81);
		return GameClient.getInstance().send(message);
	}

	public static WriteFuture requestByteCode41(final byte value) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(value);
		final GameMessage message = MessageSender.build(request, 41);
		return GameClient.getInstance().send(message);
	}

	/**
	 * Prefixes the values with their count as one byte, so 1, 5, 9 go out as 3, 1, 5, 9. A call
	 * with no values sends just 0, and the count wraps negative past 127 values.
	 */
	public static WriteFuture requestBytes(final byte... values) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write((byte)values.length);
		for (int idx = 0; idx < values.length; idx++) {
			request.write(values[idx]);
		}
		final GameMessage message = MessageSender.build(request, 122);
		return GameClient.getInstance().send(message);
	}

	public static WriteFuture requestEmptyCode117() {
		final GameMessage request = MessageSender.build(new GameRequestImpl(), 117);
		return GameClient.getInstance().send(request);
	}

	/**
	 * Text first, then the ItemType ordinal as one byte; as with GameType, the enum's declaration
	 * order fixes the value sent.
	 */
	public static WriteFuture requestTextAndEnum(final String text, final ItemType type) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(text);
		request.write((byte) type.ordinal());
		final GameMessage message = MessageSender.build(request, 125);
		return GameClient.getInstance().send(message);
	}

	public static WriteFuture requestByteCodeNeg5(final byte value) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(value);
		final GameMessage message = MessageSender.build(request, -5);
		return GameClient.getInstance().send(message);
	}

	public static WriteFuture requestTextCodeNeg18(final String text) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(text);
		final GameMessage message = MessageSender.build(request, -18);
		return GameClient.getInstance().send(message);
	}

	public static WriteFuture requestTextCodeNeg23(final String text) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(text);
		final GameMessage message = MessageSender.build(request, -23);
		return GameClient.getInstance().send(message);
	}

	public static WriteFuture requestTwoTexts(final String str1, final String str2) {
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(str1);
		request.write(str2);
		final GameMessage msg = MessageSender.build(request, -77);
		return GameClient.getInstance().send(msg);
	}

	/**
	 * A null seat returns null without sending, so callers must allow for a null future; otherwise
	 * only the seat index is written.
	 */
	public static WriteFuture requestObject(final Seat value) {
		WriteFuture future = null;
		if (value == null) {
			return future;
		}
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(value.getSeatIndex());
		final GameMessage msg = MessageSender.build(request, -93);
		future = GameClient.getInstance().send(msg);
		return future;
	}

	/**
	 * The body is the id passed through PasswordChecker.transformByte, then something, then each
	 * phrase in list order with no count, all under code -103.
	 */
	public static WriteFuture requestTextList(final String something, List<String> phrases,
			final byte id) {
		WriteFuture future = null;
		if ((phrases == null) || (phrases.size() == 0)) {
			return future;
		}
		final GameRequest<IoBuffer> request = new GameRequestImpl();
		request.write(PasswordChecker.transformByte(id));
		request.write(something);
		for (final String phrase : phrases) {
			request.write(phrase);
		}
		final GameMessage message = MessageSender.build(request, -103);
		future = GameClient.getInstance().send(message);
		return future;
	}
}
