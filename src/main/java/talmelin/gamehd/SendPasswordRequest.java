package talmelin.gamehd;

import app.net.handler.SessionPacketHandler;
import archer.client.utils.ClientUtils;
import org.network.core.client.GameClient;

final class SendPasswordRequest implements Runnable {
   final SendPasswordTask parent;
   private final String username;

   SendPasswordRequest(SendPasswordTask parent, String username) {
      this.parent = parent;
      this.username = username;
   }

   /**
    * The device id comes from the login activity; the session handler is set before the reset is
    * sent, so it receives the answer.
    */
   public final void run() {
      GameClient.getInstance().setHandler(new SessionPacketHandler(this.parent.parent.activity));
      GameClient.getInstance().requestPasswordReset(this.username, ClientUtils.getDeviceId(this.parent.parent.activity));
   }
}
