/*
 * Updates a LoginView from room-screen messages. Single-field codes set the online state, level, a
 * name or a notice, and code 90 reads a list of flagged entries until the payload ends. getScreen
 * returns the same view typed as a ConnectionView.
 */
package app.net.handler;

import app.game.callback.ConnectionView;
import app.game.callback.LoginView;
import archer.client.model.FlaggedEntry;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles packet in the room screen.
 */
public final class RoomPacketHandler2 extends TableHandler {

	@Override
	public final ConnectionView getScreen() {
		return (LoginView) this.activity;
	}

	/**
	 * Constructor.
	 */
	public RoomPacketHandler2(LoginView screen) {
		super(screen);
	}

	@Override
	public final void handlePacket(GameMessage message) {
		super.handlePacket(message);
		int type = message.getCode();
		GameRequestImpl request = (GameRequestImpl) message.getContent();
		switch (type) {
		case -29:
			// Online is true only when the first byte is exactly 1; the second byte is passed
			// through as the maximum level.
			int mtt = request.readByte();
			byte maxLevel = request.readByte();
			((LoginView) this.activity).setOnline(mtt == 1, maxLevel);
			break;
		case 10:
			byte level = request.readByte();
			((LoginView) this.activity).setLevel(level);
			break;
		case -37:
			String name = request.readString();
			((LoginView) this.activity).showName(name);
			break;
		case -36:
			String notice = request.readString();
			((LoginView) this.activity).showNotice(notice);
			break;
		case 90:
			List<FlaggedEntry> list = new ArrayList<FlaggedEntry>();
			while (request.hasMore()) {
				// Each entry is two flag bytes (1 means set), an int id, a name, a type byte and a
				// level byte applied after construction; f is reused for both flags.
				int f = request.readByte();
				boolean isTest = f == 1;
				f = request.readByte();
				boolean isPrivate = f == 1;
				int id = request.readInt();
				name = request.readString();
				byte type2 = request.readByte();
				FlaggedEntry entry = new FlaggedEntry(name, id, type2, isTest, isPrivate);
				byte size = request.readByte();
				entry.setLevel(size);
				list.add(entry);
			}
			((LoginView) this.activity).showItems(list);
			break;
		default:
			break;
		}

	}
}
