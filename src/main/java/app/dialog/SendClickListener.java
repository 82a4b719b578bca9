/*
 * Validates NewMailDialog's inputs and sends the mail. Receiver, title and content must each be
 * non-empty. Only the first empty field, in that order, gets an error message. A valid mail is
 * written into a GameRequest, built into a message with code 107, sent through GameClient and the
 * dialog is closed.
 */
package app.dialog;

import android.view.View;

import archer.client.utils.MessageUtils;
import gamebai.phom.tienlen.xito.R;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.network.core.client.GameClient;
import org.protocol.core.data.MessageType;

final class SendClickListener implements View.OnClickListener {
		private final NewMailDialog owner;

		SendClickListener(NewMailDialog owner) {
			this.owner = owner;
		}

		@Override
		public final void onClick(View v) {
			// The else-if chain stops at the first empty field, so the user sees at most one error
			// per click.
			boolean isValid = true;
			if(owner.receiverInput.getText() == null || owner.receiverInput.getText().length() == 0)
			{
				isValid = false;
				MessageUtils.showMessage( owner.context5, R.string.mail_empty_receiver_error);
			}
			else if(owner.titleInput.getText() == null || owner.titleInput.getText().length() == 0)
			{
				isValid = false;
				MessageUtils.showMessage( owner.context5, R.string.mail_empty_title_error);
			}
			else if(owner.contentInput.getText() == null || owner.contentInput.getText().length() == 0)
			{
				isValid = false;
				MessageUtils.showMessage( owner.context5, R.string.mail_empty_content_error);
			}
			
			if(isValid)
			{
				String title = owner.titleInput.getText().toString();
				String content = owner.contentInput.getText().toString();
				String receiver = owner.receiverInput.getText().toString();
				
				GameRequest<MessageType> gameRequest = new GameRequestImpl();
				// Written in the order title, content, receiver.
				gameRequest.write(title);
				gameRequest.write(content);
				gameRequest.write(receiver);
				
				GameMessage message = MessageSender.build(gameRequest, 107);
				GameClient.getInstance().send(message);
				
				// Dismissal happens only after a successful send, so a rejected mail keeps the
				// dialog open for correction.
				owner.dismiss();
			}
		}
	}
