/*
 * Decodes friend-tab lists for a FriendListView. Codes 104 and 106 read records until the payload
 * ends and pass the finished list to setFriends or setRequests. Code 111 reads a single record for
 * showFriendInfo. Each record becomes a StringListEntry; records in the lists carry an id parsed
 * from a UUID string.
 */
package app.net.handler;

import app.game.callback.ConnectionView;
import app.game.callback.FriendListView;
import archer.common.StringListEntry;
import archer.common.types.ReadStatus;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Handles packet from friend tab window.
 */
public final class MailPacketHandler extends TableHandler {

	@Override
	public final ConnectionView getScreen() {
		return (FriendListView) this.activity;
	}

	/**
	 * Constructor.
	 */
	public MailPacketHandler(FriendListView screen) {
		super(screen);
	}

	@Override
	public final void handlePacket(GameMessage message) {
		super.handlePacket(message);
		int type = message.getCode();
		GameRequestImpl request = (GameRequestImpl) message.getContent();
		List<StringListEntry> list = new ArrayList<StringListEntry>();

		switch (type) {
		case 104:
			while (request.hasMore()) {
				String id = request.readString();
				long time = request.readLong();
				String title = request.readString();
				String value = request.readString();
				byte count = request.readByte();
				StringListEntry entry = new StringListEntry(value, null);
				// UUID.fromString throws IllegalArgumentException for a string not in UUID form,
				// so the list is never handed to the view.
				entry.setId(UUID.fromString(id));
				entry.setTitle(title);
				entry.setTime(time);
				// The byte indexes ReadStatus by declaration order; a value outside that range,
				// including a negative byte, throws ArrayIndexOutOfBoundsException.
				entry.setCardRef(ReadStatus.values()[count]);
				list.add(entry);
			}
			((FriendListView) this.activity).setFriends(list);
			break;
		case 106:
			while (request.hasMore()) {
				String id = request.readString();
				long time = request.readLong();
				String title = request.readString();
				String password = request.readString();
				StringListEntry entry = new StringListEntry(password, null);
				entry.setId(UUID.fromString(id));
				// Here the second string is split into values, and the third becomes both the
				// display value and the title.
				entry.setValues(StringListEntry.splitValues(title));
				entry.setTitle(password);
				entry.setTime(time);
				entry.setCardRef(ReadStatus.Read);
				list.add(entry);

			}
			((FriendListView) this.activity).setRequests(list);
			break;
		case 111:
			long time = request.readLong();
			String title = request.readString();
			String value = request.readString();
			String name = request.readString();
			String password = request.readString();
			StringListEntry entry = new StringListEntry(name, password);
			entry.setTitle(title);
			entry.setValues(StringListEntry.splitValues(value));
			entry.setTime(time);
			entry.setCardRef(ReadStatus.Read);
			((FriendListView) this.activity).showFriendInfo(entry, password);
			break;
		default:
			break;
		}
	}
}
