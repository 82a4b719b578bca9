/*
 * Moves login off the calling thread by handing a LoginRequest to the shared executor. The
 * credentials are read only when that request runs.
 */
package talmelin.gamehd;

import archer.common.ExecutorHolder;

final class LoginTask implements Runnable {
   final LoginActivity activity;

   LoginTask(LoginActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      ExecutorHolder.getExecutor().execute(new LoginRequest(this));
   }
}
