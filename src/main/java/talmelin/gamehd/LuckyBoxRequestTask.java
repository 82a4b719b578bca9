package talmelin.gamehd;

import archer.client.utils.ClientUtils;

import org.network.core.client.GameClient;
import org.network.core.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.request.GameRequest;
import org.network.core.request.GameRequestImpl;
import org.protocol.codec.data.PacketData;

final class LuckyBoxRequestTask implements Runnable {
	final LuckyBoxActivity activity;

	LuckyBoxRequestTask(LuckyBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run () {
		
		// selectedBox is read when the task runs, not when it was created.
		byte selectedBox = activity.selectedBox;
		String deviceId = ClientUtils.getDeviceId(activity);

		GameRequest<PacketData> request = new GameRequestImpl();
		// The payload order is fixed: one byte for the chosen box, then the device id string.
		request.putByte(selectedBox);
		request.putString(deviceId);
		
		GameMessage message = MessageSender.createMessage(request, -26);
		GameClient.getInstance().send(message);
	}
}
