/*
 * Stand-in for the game's server, which is not part of this project. It lets the client run on
 * one machine: it listens on loopback, speaks the client's wire format (the project's own codec),
 * keeps accounts in memory and answers each request code from one table, which the areas in the
 * files beside this one (lobby, tables, games, social, shop, notices) fill. It also serves the
 * client's configuration file over HTTP (what GameConfig.checkServers fetches from the "fsip"
 * host), naming this machine as the game server, and the portal's news pages (GameConfig.portalHost).
 * Not the real server.
 */
package org.network.stub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.sun.net.httpserver.HttpServer;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.client.GameClient;
import org.network.core.message.MessageSender;

public final class GameServerStub {

	/** Answers one request; the session is the client's, the request its payload. */
	interface Reply {
		void answer(IoSession session, GameRequestImpl request);
	}

	private static final String ACCOUNT = "account";
	static final int START_MONEY = 10000;
	private static final int REGISTER_BONUS = 5000;

	final Map<Integer, Reply> replies = new HashMap<Integer, Reply>();
	final Map<String, Account> accounts = new HashMap<String, Account>();
	private final Set<String> devices = new HashSet<String>();
	final Map<String, IoSession> online = new HashMap<String, IoSession>();
	/** The tables by "game/room/table" codes. */
	final Map<String, Table> tables = new HashMap<String, Table>();
	private final NioSocketAcceptor acceptor = new NioSocketAcceptor();
	private HttpServer config;

	public GameServerStub() {
		replies.put(GameClient.LOGIN, (s, r) -> login(s, r.readString(), r.readString()));
		replies.put(GameClient.REGISTER, this::register);
		replies.put(GameClient.RESET_PASSWORD, this::resetPassword);
		replies.put(-88, (s, r) -> send(s, -88, new GameRequestImpl()));
		replies.put(-45, (s, r) -> {
			Account a = account(s);
			GameRequestImpl out = new GameRequestImpl();
			out.write(a.unreadMails);
			out.write(a.avatar);
			out.write(a.unreadNotices);
			send(s, -46, out);
		});
		replies.put(-74, (s, r) -> {
			Account a = account(s);
			boolean right = a.password.equals(r.readString());
			if (right) {
				a.password = r.readString();
			}
			send(s, right ? -76 : -75, new GameRequestImpl());
		});
		// Leaving the table forgets it; the client goes back to the lobby.
		replies.put(8, (s, r) -> {
			Account a = account(s);
			a.position = Arrays.copyOf(a.position, Math.min(a.position.length, 2));
			send(s, 21, new GameRequestImpl());
		});
		replies.put(4, (s, r) -> {
			GameRequestImpl out = new GameRequestImpl();
			out.write((byte) (s.getAttribute(ACCOUNT) != null ? 1 : 0));
			send(s, 4, out);
		});
		new Tables(this);
		new Social(this);
		// Last: the lobby watches the tables' leave (8) and kick (54) to update the table lists.
		new Lobby(this);
		acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new GameMessage.Codec()));
		acceptor.setHandler(new IoHandlerAdapter() {
			@Override
			public void messageReceived(IoSession session, Object message) {
				received(session, (GameMessage) message);
			}

			@Override
			public void sessionClosed(IoSession session) {
				synchronized (GameServerStub.this) {
					online.values().remove(session);
				}
			}
		});
	}

	/** Answers the request code with the reply, in place of any earlier one. */
	void on(int code, Reply reply) {
		replies.put(code, reply);
	}

	/** The reply to the code, or null. */
	Reply reply(int code) {
		return replies.get(code);
	}

	/** The account logged in on the session. */
	static Account account(IoSession session) {
		return (Account) session.getAttribute(ACCOUNT);
	}

	/** The table at the game, room and table codes; made empty (four seats) when first asked for. */
	Table table(int game, byte room, byte id) {
		return tables.computeIfAbsent(game + "/" + room + "/" + id, k -> new Table(game, room, id, 4, 100));
	}

	/** The table the account sits at, or null. */
	Table table(Account account) {
		byte[] at = account.position;
		return at.length == 3 ? tables.get(at[0] + "/" + at[1] + "/" + at[2]) : null;
	}

	/** Listens on 127.0.0.1 at the port; 0 takes a free one (see {@link #getPort()}). */
	public void start(int port) throws IOException {
		acceptor.setReuseAddress(true);
		acceptor.bind(new InetSocketAddress("127.0.0.1", port));
	}

	public int getPort() {
		return acceptor.getLocalAddress().getPort();
	}

	public void stop() {
		acceptor.unbind();
		acceptor.dispose(true);
		if (config != null) {
			config.stop(0);
		}
	}

	/**
	 * Serves the configuration file on a free loopback port and returns the "fsip" value
	 * ("127.0.0.1:port") that points the client at it.
	 */
	public String startConfigHost() throws IOException {
		config = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		config.createContext("/androidnew_v9_2k14.txt", exchange -> {
			byte[] body = "ServerIpAddress:127.0.0.1\n".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		page("/metadata/newshtml.html", "<meta newsId=\"1\">1;Chào mừng bạn;Chúc bạn chơi vui!;1</meta>\n"
				+ "<meta newsId=\"2\">2;Nhận vàng mỗi ngày;Đăng nhập mỗi ngày để nhận vàng.;2</meta>\n"
				+ "<meta newsId=\"3\">3;Giải đấu;Sắp có giải đấu Tiến lên.;3</meta>\n");
		page("/metadata/informs.html", "<meta informId=\"1\">Máy chủ thử trên máy này.</meta>\n");
		config.start();
		return "127.0.0.1:" + config.getAddress().getPort();
	}

	private void page(String path, String text) {
		config.createContext(path, exchange -> {
			byte[] body = text.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	private synchronized void received(IoSession session, GameMessage message) {
		int code = message.getCode();
		Reply reply = replies.get(code);
		boolean account = code == GameClient.LOGIN || code == GameClient.REGISTER
				|| code == GameClient.RESET_PASSWORD;
		if (!account && session.getAttribute(ACCOUNT) == null) {
			send(session, GameClient.LOGIN_REQUIRED, new GameRequestImpl());
		} else if (!account && playing(session, code, (GameRequestImpl) message.getContent())) {
			return;
		} else if (reply != null) {
			reply.answer(session, (GameRequestImpl) message.getContent());
		}
	}

	/** Hands the request to the hand in play at the session's table; true when the hand answered. */
	private boolean playing(IoSession session, int code, GameRequestImpl request) {
		Table table = table(account(session));
		if (table == null || table.hand == null) {
			return false;
		}
		for (Table.Seat seat : table.seats) {
			if (seat != null && seat.session == session) {
				return table.hand.answer(code, seat, request);
			}
		}
		return false;
	}

	/** Makes an account, as one registered on an earlier day would be. */
	public synchronized void addAccount(String name, String password) {
		accounts.put(name, new Account(name, password, START_MONEY));
	}

	private void login(IoSession session, String name, String password) {
		Account account = accounts.get(name);
		if (account == null || !account.password.equals(password)) {
			send(session, GameClient.WRONG_LOGIN, new GameRequestImpl());
			return;
		}
		IoSession other = online.put(name, session);
		if (other != null && other != session) {
			other.removeAttribute(ACCOUNT);
			send(other, GameClient.KICK, new GameRequestImpl());
		}
		session.setAttribute(ACCOUNT, account);
		GameRequestImpl out = new GameRequestImpl();
		out.write((byte) -1); // not a tour
		out.write(account.level);
		out.write(account.money);
		out.write((byte) 0); // no password change needed
		out.write(account.name);
		out.write("");
		if (account.position.length == 3) {
			// Still at a table: its game, room and table codes, so the client reopens it.
			out.write(account.position[0]);
			out.write(account.position[1]);
			out.write(account.position[2]);
		}
		send(session, GameClient.LOGIN_OK, out);
	}

	/** Name, password, device id, cp id, display name, token, signature. */
	private void register(IoSession session, GameRequestImpl request) {
		String name = request.readString();
		String password = request.readString();
		String device = request.readString();
		if (accounts.containsKey(name)) {
			GameRequestImpl out = new GameRequestImpl();
			out.write(name);
			send(session, GameClient.REGISTER_REFUSED, out);
			return;
		}
		int bonus = devices.add(device) ? REGISTER_BONUS : 0;
		accounts.put(name, new Account(name, password, START_MONEY + bonus));
		GameRequestImpl out = new GameRequestImpl();
		out.write(bonus);
		send(session, GameClient.REGISTER_OK, out);
		login(session, name, password);
	}

	private void resetPassword(IoSession session, GameRequestImpl request) {
		Account account = accounts.get(request.readString());
		if (account == null) {
			send(session, GameClient.WRONG_LOGIN, new GameRequestImpl());
			return;
		}
		GameRequestImpl out = new GameRequestImpl();
		out.write(account.password);
		send(session, GameClient.PASSWORD, out);
	}

	/** Puts the account at the code on the level (0 game, 1 room, 2 table); answers the position. */
	static GameRequestImpl enter(IoSession session, int level, byte code) {
		Account account = account(session);
		byte[] position = Arrays.copyOf(account.position, level + 1);
		Arrays.fill(position, Math.min(account.position.length, level), level, (byte) -1);
		position[level] = code;
		account.position = position;
		GameRequestImpl out = new GameRequestImpl();
		for (byte b : position) {
			out.write(b);
		}
		return out;
	}

	static void send(IoSession session, int code, GameRequestImpl payload) {
		session.write(MessageSender.build(payload, code));
	}
}
