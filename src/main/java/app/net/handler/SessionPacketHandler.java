/*
 * Drives the login screen through an AccountView. Each lifecycle callback calls its base version
 * and then a view method such as showLoading, reconnect or logout. onLeave also reads a password
 * string. onRoomJoin decodes the login payload into shared GameClient state: payment flag, level,
 * money, online flag, user name and an optional position.
 */
package app.net.handler;

import android.content.Context;

import app.game.callback.AccountView;
import archer.client.utils.ClientUtils;
import archer.client.utils.GameConfig;
import org.network.core.client.GameClient;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

/**
 * Handles packet from LoginPanel object.
 */
public final class SessionPacketHandler extends BaseHandler {

	/**
	 * The constructor's argument, also passed to the base handler, kept with its AccountView type.
	 */
	private AccountView listener;

	/**
	 * Constructor.
	 */
	public SessionPacketHandler(AccountView listener) {
		super(listener);
		this.listener = listener;
	}

	@Override
	public final void onPrepare(GameMessage message) {
		super.onPrepare(message);
		this.listener.showLoading();
	}

	@Override
	public final void onFinish(GameMessage message) {
		super.onFinish(message);
		this.listener.clearFields();
	}

	@Override
	public final void handlePacket(GameMessage message) {
		super.handlePacket(message);
		int type = message.getCode();
		GameRequestImpl request = (GameRequestImpl) message.getContent();
		switch (type) {
		case -63:
			String string = request.readString();
			this.listener.setUsername(string);
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onReset(GameMessage message) {
		super.onReset(message);
		this.listener.reconnect();
	}

	@Override
	protected final void onLeave(GameMessage message) {
		super.onLeave(message);
		GameRequestImpl request = (GameRequestImpl) message.getContent();
		String password = request.readString();
		this.listener.setPassword(password);
	}

	@Override
	public final void onRoomJoin(GameMessage message) {
		GameRequestImpl request = (GameRequestImpl) message.getContent();
		int byte1 = request.readByte();
		// A first byte of -1 is the only non-MTT value. Payment is enabled if it is configured
		// always on, if the byte is not -1, or if a network carrier is found. Only 1 marks an
		// official tour.
		boolean isMtt = byte1 != -1;
		GameClient.getInstance().paymentEnabled = GameConfig.alwaysShowPayment || isMtt
				|| ClientUtils.getNetworkCarrier((Context) this.listener) != null;
		boolean isTourOfficial = byte1 == 1;
		byte level = request.readByte();
		GameClient.getInstance().setLevel(level);
		// Money is replaced, not added: subtracting the current amount zeroes it before the
		// payload's int is added, e.g. 500, then -500, then +1200 leaves 1200.
		GameClient.getInstance().addMoney(-GameClient.getInstance().getUser().getMoney());
		GameClient.getInstance().addMoney(request.readInt());
		boolean mustChangePass = request.readByte() == 1;
		GameClient.getInstance().setOnline(mustChangePass);
		String byte2 = request.readString();
		GameClient.getInstance().getUser().setName(byte2);
		byte2 = request.readString();
		// When three more bytes follow, they become the client position and loading is hidden;
		// otherwise the view gets the tour flag and level through setLoginState.
		if (request.hasMore()) {
			byte c1 = (byte) request.readByte();
			byte c2 = (byte) request.readByte();
			byte c3 = (byte) request.readByte();
			GameClient.getInstance().setPosition(new byte[] { c1, c2, c3 });
			listener.hideLoading();
		} else {
			// set login state
			this.listener.setLoginState(isTourOfficial, level);
		}
	}

	@Override
	public final void onReady(GameMessage message) {
		super.onReady(message);
		this.listener.onConnecting();
	}

	@Override
	protected final void onPause(GameMessage message) {
		super.onPause(message);
		// logout
		this.listener.logout();
	}

	@Override
	public final void onResume(GameMessage message) {
		super.onResume(message);
		this.listener.hideForm();
	}

	@Override
	public final void onStop(GameMessage message) {
		super.onStop(message);
		this.listener.showForm();
	}
}
