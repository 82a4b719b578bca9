/*
 * Handles the buttons of a mail detail dialog. Actions 0 and 1 open the compose dialog for the
 * entry's title and name: 0 passes the stored message and 1 passes null. Action 2 sends a code-112
 * delete request for the activity's selected title, removes the selected position from the mail
 * list and refreshes the adapter. Each handled action dismisses the dialog, and other values are
 * ignored.
 */
package talmelin.gamehd;

import app.dialog.MailActionListener;
import app.dialog.MailDetailDialog;
import archer.common.StringListEntry;

import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.protocol.core.data.MessageType;

final class MailboxConfirmListener implements MailActionListener {
	final MailboxConfirmTask parent;
	private final MailDetailDialog dialog;
	private final StringListEntry item;
	private final String message;

	MailboxConfirmListener(MailboxConfirmTask parent, MailDetailDialog dialog, StringListEntry item, String message) {
		this.parent = parent;
		this.dialog = dialog;
		this.item = item;
		this.message = message;
	}

	@Override
	public final void onMailAction(int action) {
		switch (action) {
			case 0:
				this.parent.activity.showComposeDialog(this.item.getTitle(), this.item.getName(), this.message);
				this.dialog.dismiss();
				break;

			case 1:
				this.parent.activity.showComposeDialog(this.item.getTitle(), this.item.getName(), null);
				this.dialog.dismiss();
				break;

			// Action 2: Delete
			case 2:
				String selectedTitle = this.parent.activity.selectedTitle;

				GameRequest<MessageType> request = new GameRequestImpl();
				request.write(selectedTitle);

				GameMessage message = MessageSender.build(request, 112);
				GameClient.getInstance().send(message);

				// The request used selectedTitle but the removal uses selectedPosition, so both
				// must refer to the same mail for the list to match the server.
				this.parent.activity.mails.remove(this.parent.activity.selectedPosition);
				this.parent.activity.mailAdapter.notifyDataSetChanged();
				this.dialog.dismiss();
				break;
		}
	}
}
