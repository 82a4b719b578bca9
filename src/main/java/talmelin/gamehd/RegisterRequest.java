/*
 * Sends a registration to the game client with the seven values captured at construction. It runs
 * on the executor that RegisterTask submits it to. Errors and results come back through the
 * session handler rather than through this object.
 */
package talmelin.gamehd;

import app.net.handler.SessionPacketHandler;
import org.network.core.client.GameClient;

final class RegisterRequest implements Runnable {
   final RegisterTask parent;
   private final String deviceId;
   private final String name;
   private final String password;
   private final int port;
   private final String signature;
   private final String token;
   private final String username;

   RegisterRequest(RegisterTask parent, String username, String password, String deviceId, int port, String name, String token, String signature) {
      this.parent = parent;
      this.username = username;
      this.password = password;
      this.deviceId = deviceId;
      this.port = port;
      this.name = name;
      this.token = token;
      this.signature = signature;
   }

   public final void run() {
      // The session handler is installed first, so it receives the answer.
      GameClient.getInstance().setHandler(new SessionPacketHandler(this.parent.activity));
      // The arguments must stay in the order that register expects. Username, password and the
      // other strings share the String type, so a swapped pair would still compile.
      GameClient.getInstance().register(this.username, this.password, this.deviceId, this.port, this.name, this.token, this.signature);
   }
}
