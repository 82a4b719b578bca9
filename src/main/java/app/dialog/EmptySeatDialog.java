package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import archer.client.utils.PacketFactory;

import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.client.GameClient;

import gamebai.phom.tienlen.xito.R;

/**
 * Popup with two options : invite friend to play or invite other player from
 * waiting room
 * 
 */
public final class EmptySeatDialog extends BasePopup implements OnClickListener {
	// Button to invite player from waiting room
	private Button waitingRoomButton;

	// Button to invite friend to play
	private Button inviteFriendButton;

	public EmptySeatDialog(Context context) {
		super(context, R.layout.dlg_empty_seat);
		// Views are built in the constructor, so the buttons are wired before the popup is shown.
		this.inflate2();
	}

	@Override
	protected final void setupViews() {
		waitingRoomButton = root.findViewById(R.id.btn_invite_watingroom);
		waitingRoomButton.setOnClickListener(this);
		inviteFriendButton = root.findViewById(R.id.btn_invite_friend);
		inviteFriendButton.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_invite_watingroom:
			// C -> S: Request invite players from waiting room
			GameMessage message = MessageSender.build(null, 64);
			GameClient.getInstance().send(message);
			// Both options close the popup once their request is sent.
			dismiss();
			break;
		case R.id.btn_invite_friend:
			// C -> S: Request invite friend
			PacketFactory.requestByteCode((byte) 93);
			this.dismiss();
			break;
		}
	}
}
