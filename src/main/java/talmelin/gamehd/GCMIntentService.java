/*
 * Receives callbacks from the GCM client library and routes them onward. A new registration id is
 * posted to the push server through the application object, and an unregistration is reported and
 * forwarded. Incoming payloads with a message extra become a status-bar notification, while errors
 * and deletions become UI broadcasts. Each callback lazily casts the application context to
 * GCMController and stores it in appController, so the application object must be a GCMController
 * or the cast throws ClassCastException.
 */
package talmelin.gamehd;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import gamebai.phom.tienlen.xito.R;

public class GCMIntentService extends GCMBaseIntentService {	 
    private  GCMController appController=null;

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }
 
    @Override
    protected final void onRegistered(Context context, String regId) {
    	if(appController==null) appController = (GCMController)getApplicationContext();
        // The project id from SupportedNetworkHandlerActivity is sent as the name parameter, so
        // register marks the device as registered on the server only if that id is non-null and
        // the POST succeeds.
        appController.register(context,SupportedNetworkHandlerActivity.gcmProjectId,regId);
    }
 
    @Override
    protected final void onUnregistered(Context context, String regId) {
        if (appController==null) appController = (GCMController) getApplicationContext();
        Log.i("GCMIntentService", "Device unregistered");
        
        // This success text is broadcast before the server call, and unregister then broadcasts
        // its own outcome message as well.
        appController.displayMessage(context, "Succesfully unregistered to GCM Server");
        
        appController.unregister(context, regId);
    }
 
    /**
     * Method called on receiving a new message
     */
    @Override
    protected final void onMessage(Context context, Intent intent) {
        if (appController==null) appController = (GCMController) getApplicationContext();
        
        // Only the payload's message extra is used; when it is absent no notification is shown.
        String message = intent.getExtras().getString("message");
        // notifies user
        if(message!=null)
        this.showNotification(context,message);
    }
 
    /**
     * Method called on receiving a deleted message
     */
    @Override
    protected final void a(Context context) {
        if (appController==null) appController = (GCMController) getApplicationContext();
        String message = "Some pending Mesages were deleted";
        // The same fixed text is both broadcast to the UI and posted as a status-bar notification.
        appController.displayMessage(context, message);
        // notifies user
        showNotification(context, message);
    }
 
    /**
     * Method called on Error
     */
    @Override
    public final void b(Context context) {
    	if(this.appController==null){
    		this.appController=(GCMController) getApplicationContext();
    		}
        String message ="Some error occured";
        // Only a UI broadcast is sent here; unlike a, no notification is shown.
        appController.displayMessage(context, message);
    }
 
    @Override
    protected final boolean onRecoverableError(Context context, String errorId) {
        if (this.appController==null) this.appController = (GCMController) getApplicationContext();
        Log.i("GCMIntentService", "Received recoverable error: " + errorId);
        String message="Some errors occurred";
        appController.displayMessage(context, message);
        // The return value, which decides whether to retry, is left to the base class.
        return super.onRecoverableError(context, errorId);
    }
 
    /**
     * Create Push Notification
     */
    private static void showNotification(Context context, String message) {
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The legacy constructor takes the icon, the ticker text and the timestamp; the title
        // shown in the expanded view is the app name.
        Notification notification = new Notification(R.drawable.icon, message,
                when);
        String title = context.getString(R.string.app_name);
 
        Intent notificationIntent = new Intent(context, LoginActivity.class);
 
        // set intent so it does not start a new activity
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);
        notification.setLatestEventInfo(context, title, message, intent);
        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
 
        // Play default notification sound
        notification.defaults |= Notification.DEFAULT_SOUND;
 
        // Default vibration
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // Every notification uses id 0, so each new one replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, notification);
 
    }
 
}
