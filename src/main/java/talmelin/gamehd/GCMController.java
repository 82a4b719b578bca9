/*
 * Sends device push registration and unregistration requests to a remote push server as
 * URL-encoded form POSTs, and broadcasts status text for the UI. register retries the POST with
 * doubling delays and unregister tries once. Both go through post, which throws IOException on any
 * non-200 reply, and on success they record the server-side registration flag through
 * GCMRegistrar. displayMessage only sends a broadcast, so its text appears only where a receiver
 * listens for that action.
 */
package talmelin.gamehd;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class GCMController extends Application {
    /**
     * Makes one attempt with no retry. The registered-on-server flag is cleared only when the POST
     * returns 200, and either outcome is reported to the UI as a broadcast message.
     */
    static void unregister(Context context, String regId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("regId", regId);
        try {
            post("http://push.example/pushserver/game/unregister.php", params);
            GCMRegistrar.setRegisteredOnServer(context, false);
            String message = "Huy dang ky nhan Push tu may chu";
            displayMessage(context, message);
        } catch (IOException e) {
            String message = "Co loi xay ra khi huy dang ky nhan Push";
            displayMessage(context, message);
        }
    }

    /**
     * Registers this account/device pair within the server, retrying with
     * exponential backoff.
     */
    public final void register(Context context, String name, String regId) {
        Map<String, String> params = new HashMap<String, String>();
        boolean registered = false;
        params.put("regId", regId);
        params.put("name", name);
        params.put("os", "android");
        // The first delay is 2000 ms plus 0 to 999 ms of random jitter and doubles after each
        // failure; starting at 2500 the waits are 2500, 5000, 10000 and 20000 ms, so five attempts
        // give at most four sleeps because the last failure breaks without waiting.
        long backoff = backoffMillis + random.nextInt(1000);
        for (int i = 1; i <= maxRetries; i++) {
            try {
                post("http://push.example/pushserver/game/register.php", params);
                registered = true;
                break;
            } catch (IOException e) {
                if (i == maxRetries) {
                    break;
                }
                try {
                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    // Restores the interrupt status so callers can still see it, then stops
                    // retrying.
                    Thread.currentThread().interrupt();
                    break;
                }
                backoff *= 2;
            }
        }
        // The flag is set only after a 200 reply and a non-null name; on failure nothing is
        // broadcast and the flag is left as it was.
        if (name != null && registered)
            GCMRegistrar.setRegisteredOnServer(context, true);
    }

    private static void post(String endpoint, Map<String, String> params)
            throws IOException {
        URL url;
        try {
            url = new URL(endpoint);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet()
                .iterator();
        // constructs the POST body using the parameters
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            String value = param.getValue();
            // Each pair becomes key=value with only the value URL-encoded as UTF-8; a null value
            // is appended as the text null, and HashMap iteration decides the pair order.
            bodyBuilder.append(param.getKey()).append('=')
                    .append(value == null ? null : URLEncoder.encode(value, "UTF-8"));
            // The ampersand goes only between pairs, so the body never ends with one.
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        String body = bodyBuilder.toString();
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        try {
            String ok = "> " + url;
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // The body length is declared before writing, so exactly this many bytes must be
            // written to the stream.
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            // Reading the response code completes the request; any status other than 200 becomes
            // an IOException, which is what drives the retries in register.
            int status = conn.getResponseCode();
            if (status != 200) {
                throw new IOException("Post failed with error code " + status);
            }
        } finally {
            // The connection is released whether the request succeeded or threw.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Upper bound on POST attempts in register, including the first.
     */
    private final int maxRetries = 5;

    private final int backoffMillis = 2000;

    /**
     * Notifies UI to display a message.
     *
     * @param context
     *            application's context.
     * @param message
     *            message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        // Receivers registered for this action get the text under the extra key Message.
        Intent intent = new Intent("talmelin.gamehd.DISPLAY_MESSAGE");
        intent.putExtra("Message", message);
        context.sendBroadcast(intent);
    }

    private final Random random = new Random();
}
