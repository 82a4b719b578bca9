/*
 * Hands the password reset for the given username to the shared executor, so the network call runs
 * off the calling thread.
 */
package talmelin.gamehd;

import archer.common.ExecutorHolder;

final class SendPasswordTask implements Runnable {
   final ForgotPasswordListener parent;
   private final String username;

   SendPasswordTask(ForgotPasswordListener parent, String username) {
      this.parent = parent;
      this.username = username;
   }

   public final void run() {
      ExecutorHolder.getExecutor().execute(new SendPasswordRequest(this, this.username));
   }
}
