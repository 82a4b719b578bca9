package archer.client.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.analytics.tracking.android.CampaignTrackingReceiver;

import java.net.URLDecoder;

import org.network.core.client.GameClient;

/**
 * The Class InstallationReceiver. This class receives the install referrer broadcast and stores the referrer values
 * in local storage for later use.
 */
public class InstallationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Resolve Google Analytics first
        try {
            new CampaignTrackingReceiver().onReceive(context, intent);

            final Bundle extras = intent.getExtras();

            if (extras != null) {
                extras.containsKey(null);
            }

        } catch (Exception ex) {
            return;
        }

        if (!intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
            return;
        }
        // Only Google Play sends this broadcast: this copy came from Play.
        GameClient.getInstance().playVersion = true;

        String referrer = intent.getStringExtra("referrer");

        if (referrer == null || referrer.length() == 0) {
            return;
        }

        try {
            referrer = URLDecoder.decode(referrer, "utf-8");
        } catch (Exception ex) {
            // Just use the referrer as it is.
        }

        final String[] pairs = referrer.split("&"); // Split the pairs

        for (String keyValue : pairs) {

            final String[] entry = keyValue.split("="); // Split them into key value pairs

            if (entry.length != 2) // Something is not as expected
            {
                return;
            } else {

                if (entry[0].equalsIgnoreCase("cpid")) {
                    try {
                        PrefsStore.saveCpId(context, Integer.parseInt(entry[1]));
                    } catch (NumberFormatException ex) {
                        // Ignore a cpid that is not a number.
                    }
                } else if (entry[0].equalsIgnoreCase("subcp")) {
                    PrefsStore.saveSubCp(context, entry[1]);
                } else if (entry[0].equalsIgnoreCase("nick")) {
                    // Save the nickname of the recommender.
                    final String recommender = entry[1];
                    final SharedPreferences sharedPreferences = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("recommender", recommender);
                    edit.commit();
                }
            }
        }
    }
}
