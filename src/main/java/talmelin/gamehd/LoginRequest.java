package talmelin.gamehd;

import app.net.handler.SessionPacketHandler;
import archer.client.utils.ClientUtils;
import org.network.core.client.GameClient;

final class LoginRequest implements Runnable {
   final LoginTask parent;

   LoginRequest(LoginTask parent) {
      this.parent = parent;
   }

   /**
    * Credentials are read when this runs, not when queued; the handler is installed before the
    * login is sent, so it receives the answer.
    */
   public final void run() {
      GameClient.getInstance().setHandler(new SessionPacketHandler(this.parent.activity));
      GameClient.getInstance().login(this.parent.activity.credentials.getUsername(), this.parent.activity.credentials.getPassword(), ClientUtils.getDeviceId(this.parent.activity));
   }
}
