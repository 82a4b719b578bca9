/*
 * Stand-in for com.google.analytics.tracking.android.CampaignTrackingReceiver of Google Analytics
 * v3: records no campaign and never throws, so the app's own InstallationReceiver goes on to save
 * the referrer values.
 */
package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Install-referrer campaign receiver; does nothing. */
public class CampaignTrackingReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
