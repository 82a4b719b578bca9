/*
 * Prepares the login screen. It clears the session, checks the configured servers and shows the
 * login form, then lets a bundled text file override the server host. The override is applied
 * after the form is already visible.
 */
package talmelin.gamehd;

import archer.client.utils.GameConfig;
import archer.common.validation.Validator;
import org.network.core.client.GameClient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

final class LoadServerIpTask implements Runnable {
   final LoginActivity activity;

   LoadServerIpTask(LoginActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      // An empty byte array resets the session before any server check or login.
      GameClient.getInstance().setSession(new byte[0]);
      GameConfig.checkServers(this.activity);
      this.activity.showLoginForm();
      LoginActivity loginActivity = this.activity;

      // The first non-empty line of the bundled file overrides the server host
      try {
         // getResourceAsStream returns null when the file is not bundled, and then the configured
         // host is kept.
         InputStream stream = loginActivity.getClass().getClassLoader().getResourceAsStream("META-INF/serverip.txt");
         if(stream != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            String line = null;

            while(true) {
               line = reader.readLine();
               if(line == null) {
                  break;
               }

               // Strips stray CR or LF characters, for example a trailing '\r' from a file with
               // Windows line endings, before the emptiness check.
               line = line.replaceAll("(\\r|\\n)", "");
               // Blank lines are skipped. A file with two empty lines and then a host name uses
               // that host, and any later lines are never read.
               if(!Validator.isEmpty(line)) {
                  // The static config and the client are both updated so they agree on the host.
                  GameConfig.serverHost = line;
                  GameClient.getInstance().setHost(GameConfig.serverHost);
                  break;
               }
            }

            stream.close();
         }
      } catch (Exception e) {
         // Any failure while reading, including a bad encoding or an I/O error, is swallowed and
         // leaves the current host in place.
         ;
      }

   }
}
