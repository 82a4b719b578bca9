/*
 * Holds registration data taken from the login activity and forwards it, unchanged, to a
 * RegisterRequest on the shared executor. The network call therefore never runs on the thread that
 * runs this task.
 */
package talmelin.gamehd;

import archer.common.ExecutorHolder;

final class RegisterTask implements Runnable {
   final LoginActivity activity;
   private final String deviceId;
   private final int port;
   private final String name;
   private final String password;
   private final String signature;
   private final String token;
   private final String username;

   RegisterTask(LoginActivity activity, String username, String password, String deviceId, int port, String name, String token, String signature) {
      this.activity = activity;
      this.username = username;
      this.password = password;
      this.deviceId = deviceId;
      this.port = port;
      this.name = name;
      this.token = token;
      this.signature = signature;
   }

   public final void run() {
      // The parent reference lets the request reach the activity for its session handler.
      ExecutorHolder.getExecutor().execute(new RegisterRequest(this, this.username, this.password, this.deviceId, this.port, this.name, this.token, this.signature));
   }
}
