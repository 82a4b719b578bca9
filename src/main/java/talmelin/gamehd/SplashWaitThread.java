/*
 * Holds the splash screen for a set delay, then closes it and starts the login activity.
 */
package talmelin.gamehd;

import android.content.Intent;

final class SplashWaitThread extends Thread {
   final LoadingScreen screen;

   SplashWaitThread(LoadingScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      try {
         // wait needs this thread's own monitor. A delay of 0 waits until notified, and a negative
         // delay throws and is caught.
         synchronized(this) {
            this.wait(this.screen.splashDelayMillis);
         }
      } catch (Exception e) {
         ;
      } finally {
         // The finally block closes the splash and launches login even if the wait is interrupted
         // or fails.
         this.screen.finish();
         Intent intent = new Intent();
         intent.setClass(this.screen, LoginActivity.class);
         this.screen.startActivity(intent);
      }

   }
}
