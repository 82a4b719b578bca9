package org.network.core.client;

import java.net.InetSocketAddress;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.gamebase.net.event.handler.MessageHandler;
import org.network.core.message.MessageSender;

/**
 * The client's one connection to the game server (TCP through MINA), the handler that receives its
 * messages, and the state of the logged-in user.
 */
public final class GameClient {

	/** Requests of the account: login (name, password, device id), register, password reset. */
	public static final int LOGIN = 1;
	public static final int REGISTER = 2;
	public static final int RESET_PASSWORD = 3;
	/** Answers of the server, each handed to one callback of {@link MessageHandler}. */
	public static final int LOGIN_OK = 11;
	public static final int WRONG_LOGIN = 12;
	public static final int CLIENT_LOCKED = 13;
	public static final int REGISTER_OK = 14;
	public static final int REGISTER_REFUSED = 15;
	public static final int PASSWORD = 16;
	public static final int KICK = 17;
	public static final int LOGIN_REQUIRED = 18;
	/** Raised by the client itself. */
	public static final int CONNECT_FAILED = 19;
	public static final int CONNECTION_RESET = 20;

	/** The server's port. */
	public static int port = 7015;

	public static boolean pendingLogin;
	public static boolean invitationsDisabled;

	private static GameClient instance;

	public boolean connected;
	public boolean paymentEnabled;
	public boolean noticeEnabled;
	public boolean chargeEnabled;
	public boolean playVersion;
	public byte eventWeek;
	public byte withdrawFlag;

	private final NioSocketConnector connector = new NioSocketConnector();
	private MessageHandler handler;
	private String host = "localhost";
	private IoSession session;
	private boolean connecting;
	private GameMessage pending;
	private GameMessage last;
	/** The login request of this session, sent again on reconnect; empty after a logout. */
	private byte[] login = new byte[0];
	private boolean loggedIn;

	private final User user = new User();
	private byte gameId = -1;
	private byte roomId = -1;
	private byte tableId = -1;
	private byte level;
	private boolean online;
	private boolean justRegistered;
	private boolean leftTable;
	private byte playableType = -1;
	private byte playerId;
	private byte type;
	private int mission;

	private GameClient() {
		connector.setConnectTimeoutMillis(8000);
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new GameMessage.Codec()));
		connector.setHandler(new Dispatcher());
	}

	public static synchronized GameClient getInstance() {
		if (instance == null) {
			instance = new GameClient();
		}
		return instance;
	}

	/** What a {@link MessageHandler} is built with; exists before any connection. */
	public IoConnector getConnection() {
		return connector;
	}

	/** Makes the handler the one that receives every message from now on. */
	public synchronized void setHandler(MessageHandler handler) {
		this.handler = handler;
	}

	public synchronized void setHost(String host) {
		this.host = host;
	}

	/** Writes the message; null when not connected. The listener of the future is called once written. */
	public synchronized WriteFuture send(GameMessage message) {
		last = message;
		if (session == null || !session.isConnected()) {
			return null;
		}
		return session.write(message);
	}

	/** Sends the last message again. */
	public void resend() {
		GameMessage message;
		synchronized (this) {
			message = last;
		}
		if (message != null) {
			send(message);
		}
	}

	public void login(String username, String password, String deviceId) {
		GameRequestImpl request = new GameRequestImpl();
		request.write(username);
		request.write(password);
		request.write(deviceId);
		synchronized (this) {
			login = request.toByteArray();
		}
		open(MessageSender.build(request, LOGIN));
	}

	public void register(String username, String password, String deviceId, int cpId, String name,
			String token, String signature) {
		GameRequestImpl request = new GameRequestImpl();
		request.write(username);
		request.write(password);
		request.write(deviceId);
		request.write(cpId);
		request.write(name);
		request.write(token);
		request.write(signature);
		open(MessageSender.build(request, REGISTER));
	}

	public void requestPasswordReset(String username, String deviceId) {
		GameRequestImpl request = new GameRequestImpl();
		request.write(username);
		request.write(deviceId);
		open(MessageSender.build(request, RESET_PASSWORD));
	}

	/** Closes the connection; no handler callback follows. */
	public synchronized void disconnect() {
		pending = null;
		loggedIn = false;
		connected = false;
		if (session != null) {
			session.closeNow();
			session = null;
		}
	}

	/** Opens a new connection and logs in again with the login of this session, if any. */
	public void reconnect() {
		byte[] request;
		synchronized (this) {
			request = login;
			disconnect();
		}
		open(request.length == 0 ? null : MessageSender.build(new GameRequestImpl(request), LOGIN));
	}

	/** Reconnects when the connection was lost. */
	public void resume() {
		if (!connected) {
			reconnect();
		}
	}

	/** Sets the login kept for reconnecting; an empty one ends the session. */
	public synchronized void setSession(byte[] session) {
		login = session;
	}

	public synchronized IoSession getSession() {
		return session;
	}

	/**
	 * Sends the message once connected, connecting first when needed (without blocking). A failed
	 * connect goes to the handler's {@link MessageHandler#onResume}.
	 */
	private synchronized void open(GameMessage message) {
		if (session != null && session.isConnected()) {
			if (message != null) {
				session.write(message);
			}
			return;
		}
		pending = message;
		if (connecting) {
			return;
		}
		connecting = true;
		connector.connect(new InetSocketAddress(host, port)).addListener(
				new IoFutureListener<ConnectFuture>() {
					@Override
					public void operationComplete(ConnectFuture future) {
						connected(future);
					}
				});
	}

	private void connected(ConnectFuture future) {
		MessageHandler target;
		synchronized (this) {
			connecting = false;
			if (future.isConnected()) {
				session = future.getSession();
				connected = true;
				if (pending != null) {
					session.write(pending);
					pending = null;
				}
				return;
			}
			target = handler;
		}
		if (target != null) {
			target.messageReceived(null, new GameMessage(CONNECT_FAILED, null));
		}
	}

	/** Hands each event of the connection to the current handler. */
	private final class Dispatcher extends IoHandlerAdapter {

		@Override
		public void messageReceived(IoSession ioSession, Object message) {
			GameMessage m = (GameMessage) message;
			MessageHandler target;
			synchronized (GameClient.this) {
				if (m.getCode() == LOGIN_OK) {
					loggedIn = true;
				} else if (m.getCode() == REGISTER_OK) {
					justRegistered = true;
					user.bonus = new GameRequestImpl(((GameRequestImpl) m.getContent()).toByteArray()).readInt();
				}
				target = handler;
			}
			if (target != null) {
				target.messageReceived(ioSession, m);
			}
		}

		@Override
		public void sessionClosed(IoSession ioSession) {
			MessageHandler target;
			boolean wasLoggedIn;
			synchronized (GameClient.this) {
				if (ioSession != session) {
					return;
				}
				session = null;
				connected = false;
				wasLoggedIn = loggedIn;
				loggedIn = false;
				target = handler;
			}
			if (target == null) {
				return;
			}
			if (wasLoggedIn) {
				target.sessionClosed(ioSession);
			} else {
				target.messageReceived(ioSession, new GameMessage(CONNECTION_RESET, null));
			}
		}

		@Override
		public void exceptionCaught(IoSession ioSession, Throwable cause) {
			ioSession.closeNow();
		}
	}

	/** Sets game, room and table; a missing one is -1. */
	public synchronized void setPosition(byte[] position) {
		gameId = position.length > 0 ? position[0] : -1;
		roomId = position.length > 1 ? position[1] : -1;
		tableId = position.length > 2 ? position[2] : -1;
	}

	public byte getGameId() {
		return gameId;
	}

	public void setZone(byte zone) {
		gameId = zone;
	}

	public byte getRoomId() {
		return roomId;
	}

	public void setRoomId(byte roomId) {
		this.roomId = roomId;
	}

	public byte getTableId() {
		return tableId;
	}

	public void clearTable() {
		tableId = -1;
	}

	/** Forgets what the last table left behind. */
	public void clearState() {
		leftTable = false;
		playableType = -1;
	}

	public User getUser() {
		return user;
	}

	public void addMoney(int amount) {
		user.addMoney(amount);
	}

	public byte getLevel() {
		return level;
	}

	public void setLevel(byte level) {
		this.level = level;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public boolean isJustRegistered() {
		return justRegistered;
	}

	public void setJustRegistered(boolean justRegistered) {
		this.justRegistered = justRegistered;
	}

	public boolean isLeftTable() {
		return leftTable;
	}

	public void setLeftTable(boolean leftTable) {
		this.leftTable = leftTable;
	}

	public void setPlayableType(byte playableType) {
		this.playableType = playableType;
	}

	public void clearPlayableType() {
		playableType = -1;
	}

	public byte getPlayerId() {
		return playerId;
	}

	public byte getType() {
		return type;
	}

	public void updateMission(int mission) {
		this.mission = mission;
	}

	/** The logged-in user. */
	public static final class User {

		private String name = "";
		private int money;
		private int bonus;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getMoney() {
			return money;
		}

		public synchronized void addMoney(int amount) {
			money += amount;
		}

		/** What the account got for registering. */
		public int getBonus() {
			return bonus;
		}
	}
}
