package org.gamebase.net.event.handler;

import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.game.net.message.GameMessage;
import org.network.core.client.GameClient;

/**
 * Receives the messages of the client's connection. {@link GameClient} hands every message to its
 * one current handler: the account answers go to the callbacks below, every other code to
 * {@link #handlePacket}. The callbacks do nothing unless overridden.
 */
public abstract class MessageHandler extends IoHandlerAdapter {

	protected final IoConnector connection;

	protected MessageHandler(IoConnector connection) {
		this.connection = connection;
	}

	public abstract void handlePacket(GameMessage message);

	@Override
	public void messageReceived(IoSession session, Object message) {
		GameMessage m = (GameMessage) message;
		switch (m.getCode()) {
		case GameClient.LOGIN_OK:
			onRoomJoin(m);
			break;
		case GameClient.WRONG_LOGIN:
			onStop(m);
			break;
		case GameClient.CLIENT_LOCKED:
			onReady(m);
			break;
		case GameClient.REGISTER_OK:
			onFinish(m);
			break;
		case GameClient.REGISTER_REFUSED:
			onPause(m);
			break;
		case GameClient.PASSWORD:
			onLeave(m);
			break;
		case GameClient.KICK:
			handleKick(m);
			break;
		case GameClient.LOGIN_REQUIRED:
			onPrepare(m);
			break;
		case GameClient.CONNECT_FAILED:
			onResume(m);
			break;
		case GameClient.CONNECTION_RESET:
			onReset(m);
			break;
		default:
			handlePacket(m);
			break;
		}
	}

	/** The connection was lost after a login, without {@link GameClient#disconnect()}. */
	@Override
	public void sessionClosed(IoSession session) {
		handleDisconnect();
	}

	/** Another login of the same account took the session. */
	public void handleKick(GameMessage message) {
	}

	protected void handleDisconnect() {
	}

	/** The server asks for a login first. */
	public void onPrepare(GameMessage message) {
	}

	/** A register was accepted. */
	public void onFinish(GameMessage message) {
	}

	/** The connection closed before the server answered. */
	protected void onReset(GameMessage message) {
	}

	/** Answer to a password reset: the password. */
	protected void onLeave(GameMessage message) {
	}

	/** Login accepted: tour flag, level, money, must-change-password flag, name, text, [game, room, table]. */
	public void onRoomJoin(GameMessage message) {
	}

	/** Login refused: the client id is locked. */
	public void onReady(GameMessage message) {
	}

	/** A register was refused: the name is taken. */
	protected void onPause(GameMessage message) {
	}

	/** The server could not be reached. */
	public void onResume(GameMessage message) {
	}

	/** Login refused: wrong user name or password. */
	public void onStop(GameMessage message) {
	}
}
