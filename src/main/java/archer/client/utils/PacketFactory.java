package archer.client.utils;

import archer.common.Card;
import archer.common.CardList;
import archer.common.GameType;
import archer.common.Seat;
import archer.common.TileHand;
import archer.common.types.ItemType;
import archer.common.validation.PasswordChecker;

import org.a.a.b.d;
import org.a.a.c.l;
import org.gamenet.client.connection.GameClient;
import org.gamenet.client.message.GameMessage;
import org.gamenet.client.message.MessageSender;
import org.gamenet.client.request.GameRequest;
import org.gamenet.client.request.GameRequestImpl;

import java.util.List;

public final class PacketFactory {
	public static l requestSimple() {
		final GameMessage request = MessageSender.build(new GameRequestImpl(), 59);
		return GameClient.getInstance().send(request);
	}

	public static l requestFlag(final boolean value) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write((byte) (value ? 1 : 0));
		final GameMessage message = MessageSender.build(request, 8);
		return GameClient.getInstance().send(message);
	}
	public static l requestText(final String text) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write(text);
		final GameMessage message = MessageSender.build(request, 23);
		return GameClient.getInstance().send(message);
	}

	public static l requestIdTypeText(final int id,
                                      final byte type, final String text) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write(id);
		request.write(type);
		if ((text != null) && (text.length() > 0)) {
			request.write(text);
		}
		final GameMessage message = MessageSender.build(request, 47);
		return GameClient.getInstance().send(message);
	}



	public static l requestEmptyWithCode() {
		final GameMessage request = MessageSender.build(new GameRequestImpl(), -65);
		return GameClient.getInstance().send(request);
	}



	public static l requestEmptyAlt() {
		final GameMessage request = MessageSender.build(new GameRequestImpl(), 30);
		return GameClient.getInstance().send(request);
	}

	public static l requestItem(final Card card) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write(card.encode());
		final GameMessage msg = MessageSender.build(request, 28);
		return GameClient.getInstance().send(msg);
	}

	public static l requestItemPair(final Card card,
                                    final int param1, final int param2) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write(card.encode());
		request.write((byte) param1);
		request.write((byte) param2);
		final GameMessage msg = MessageSender.build(request, 37);
		return GameClient.getInstance().send(msg);
	}

	public static l requestItemList(final TileHand cards) {
		final GameRequest<d> request = new GameRequestImpl();
		for (int idx = 0; idx < cards.size(); idx++) {
			if(cards.get(idx).state != 0) {
				request.write(cards.get(idx).encode());
				request.write(cards.get(idx).state);
			}
		}
		final GameMessage message = MessageSender.build(request, 40);
		return GameClient.getInstance().send(message);
	}

	public static l requestEmptyAltTwo() {
		final GameMessage request = MessageSender.build(new GameRequestImpl(), 4);
		return GameClient.getInstance().send(request);
	}

	public static l requestByte(final byte value) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write(value);
		final GameMessage message = MessageSender.build(request, 69);
		return GameClient.getInstance().send(message);
	}

	public static l requestNull71() {
		return GameClient.getInstance().send(MessageSender.build(null, 71));
	}

	public static l requestItemCollection(final CardList cards) {
		final GameRequest<d> request = new GameRequestImpl();
		for (final Card card : cards) {
			request.write(card.encode());
		}
		final GameMessage msg = MessageSender.build(request, 28);
		return GameClient.getInstance().send(msg);
	}

	public static l requestByteCode(final byte value) {
		final GameMessage request = MessageSender.build(new GameRequestImpl(), value);
		return GameClient.getInstance().send(request);
	}

	public static l requestTextCode88(final String text) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write(text);
		final GameMessage message = MessageSender.build(request, 88);
		return GameClient.getInstance().send(message);
	}

	public static l requestNull103() {
		return GameClient.getInstance().send(MessageSender.build(null, 103));
	}

	public static l requestEnumAndByte(final GameType type, final byte value) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write((byte) type.ordinal());
		request.write(value);
		final GameMessage message = MessageSender.build(request, 113);
		return GameClient.getInstance().send(message);
	}

	public static l requestByteCode81(final byte value) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write(value);
		final GameMessage message = MessageSender.build(request, 81);
		return GameClient.getInstance().send(message);
	}

	public static l requestByteCode41(final byte value) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write(value);
		final GameMessage message = MessageSender.build(request, 41);
		return GameClient.getInstance().send(message);
	}

	public static l requestBytes(final byte... values) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write((byte)values.length);
		for (int idx = 0; idx < values.length; idx++) {
			request.write(values[idx]);
		}
		final GameMessage message = MessageSender.build(request, 122);
		return GameClient.getInstance().send(message);
	}

	public static l requestEmptyCode117() {
		final GameMessage request = MessageSender.build(new GameRequestImpl(), 117);
		return GameClient.getInstance().send(request);
	}

	public static l requestTextAndEnum(final String text, final ItemType type) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write(text);
		request.write((byte) type.ordinal());
		final GameMessage message = MessageSender.build(request, 125);
		return GameClient.getInstance().send(message);
	}

	public static l requestByteCodeNeg5(final byte value) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write(value);
		final GameMessage message = MessageSender.build(request, -5);
		return GameClient.getInstance().send(message);
	}

	public static l requestTextCodeNeg18(final String text) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write(text);
		final GameMessage message = MessageSender.build(request, -18);
		return GameClient.getInstance().send(message);
	}

	public static l requestTextCodeNeg23(final String text) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write(text);
		final GameMessage message = MessageSender.build(request, -23);
		return GameClient.getInstance().send(message);
	}

	public static l requestTwoTexts(final String str1, final String str2) {
		final GameRequest<d> request = new GameRequestImpl();
		request.write(str1);
		request.write(str2);
		final GameMessage msg = MessageSender.build(request, -77);
		return GameClient.getInstance().send(msg);
	}

	public static l requestObject(final Seat value) {
		l future = null;
		if (value == null) {
			return future;
		}
		final GameRequest<d> request = new GameRequestImpl();
		request.write(value.getSeatIndex());
		final GameMessage msg = MessageSender.build(request, -93);
		future = GameClient.getInstance().send(msg);
		return future;
	}

	public static l requestTextList(final String something, List<String> phrases,
			final byte id) {
		l future = null;
		if ((phrases == null) || (phrases.size() == 0)) {
			return future;
		}
		final GameRequest<d> request = new GameRequestImpl();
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
