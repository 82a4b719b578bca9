/*
 * Decodes invitation messages for an InviteView after the parent has handled them. Code 114 has a
 * header of three ints and a byte followed by item records, and code 116 has an int and a byte
 * followed by shorter records. Both read records into ItemInfo lists until the payload is
 * exhausted, then pass the list with the header values to the view in one call.
 */
package app.net.handler;

import app.game.callback.ConnectionView;
import app.game.callback.InviteView;
import archer.common.ItemInfo;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Update invitation details.
 */
public final class FriendPacketHandler extends TableHandler {

	@Override
	public final ConnectionView getScreen() {
		return (InviteView) this.activity;
	}

	/**
	 * Constructor.
	 */
	public FriendPacketHandler(InviteView screen) {
		super(screen);
	}

	@Override
	public final void handlePacket(GameMessage message) {
		super.handlePacket(message);
		int type = message.getCode();
		GameRequestImpl request = (GameRequestImpl) message.getContent();
		switch (type) {
		case 114:
			int id = request.readInt();
			int type2 = request.readInt();
			int credit = request.readInt();
			byte size = request.readByte();
			List<ItemInfo> items = new ArrayList<ItemInfo>();
			// Each record is a string, int, byte, int, int and flag byte; they must be read in
			// exactly this order or every later record is misaligned.
			while (request.hasMore()) {
				String password = request.readString();
				int index = request.readInt();
				byte icon = request.readByte();
				int itemCredit = request.readInt();
				int bet = request.readInt();
				boolean noItem = request.readByte() == 1;
				ItemInfo info = new ItemInfo(password, index, icon, itemCredit, bet);
				info.setFlagged(noItem);
				items.add(info);
			}
			((InviteView) this.activity).showInviteDetails(items, id, type2, credit, size);
			break;
		case 116:
			this.handleInvites(request);
			break;
		default:
			break;
		}
	}

	private void handleInvites(GameRequestImpl request) {
		List<ItemInfo> items = new ArrayList<ItemInfo>();
		int size = request.readInt();
		byte flag = request.readByte();
		while (request.hasMore()) {
			String password = request.readString();
			String name = password;
			int id = request.readInt();
			byte code = request.readByte();
			// Only a flag byte of exactly 1 marks the entry flagged; 0 or any other value leaves
			// it unflagged.
			boolean password2 = request.readByte() == 1;
			ItemInfo info = new ItemInfo(name, id, code);
			info.setFlagged(password2);
			items.add(info);
		}

		((InviteView) this.activity).showInvites(items, size, flag);
	}
}
