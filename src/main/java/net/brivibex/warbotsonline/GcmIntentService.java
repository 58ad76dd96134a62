package net.brivibex.warbotsonline;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.prime31.UnityPlayerProxyActivity;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a partial wake lock for
 * this service while the service does its work. When the service is finished, it calls
 * {@code completeWakefulIntent()} to release the wake lock.
 */
public class GcmIntentService extends IntentService {

    private NotificationManager mNotificationManager;
    public static final String TAG = "XXX";

    NotificationCompat.Builder builder;
    public static final int NOTIFICATION_ID = 1;

    @SuppressWarnings("UnusedDeclaration")
    public GcmIntentService(String name) {
        super(name);
    }


    /**
     * The system creates the service through this no-argument constructor. The name only labels
     * the worker thread that runs onHandleIntent.
     */
    public GcmIntentService() {
        super("Warbots GcmIntentService");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);
        // An intent with empty extras is ignored, but the wake lock is still released below.
        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            /*
             * Filter messages based on message type. Since it is likely that GCM will be extended
             * in the future with new message types, just ignore any message types you're not
             * interested in, or that you don't recognize.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                logMessage("Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                logMessage("Deleted messages on server: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // The payload's "title" and "subtitle" values are used as dictionary keys. When no
                // text is stored for a key, get() returns the key itself, so the raw value is
                // shown.
                String title = WarbotsApplication.get(extras.getString("title"));

                String subtitle = WarbotsApplication.get(extras.getString("subtitle"));

                showNotification(title, subtitle);
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }


    // Only logs the message.
    private void logMessage(String msg) {
        Log.i(TAG, "MSG = "+msg);
    }

    // Put the message into a notification and post it, unless the application is in the foreground.

    @SuppressWarnings("deprecation")
    private void showNotification(String title, String subtitle) {

        // A notification is posted only when no activity counts as in the foreground. Otherwise
        // the message is only logged.
        if (!WarbotsApplication.isActive()) {
            Log.i(TAG, "application in back");

            mNotificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, UnityPlayerProxyActivity.class), 0);


            Resources res = getResources();
            // The icon is looked up by name at run time. getIdentifier returns 0 when no drawable
            // called "app_icon" exists.
            int icon = res.getIdentifier("app_icon", "drawable", getPackageName());

            // BigTextStyle shows the whole subtitle when expanded. setContentText supplies the
            // single collapsed line.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(icon)
                            .setContentTitle(title)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(subtitle))
                            .setContentText(subtitle);

           mBuilder.setContentIntent(contentIntent);
            // With the fixed NOTIFICATION_ID, each new message replaces the previous notification
            // instead of adding another.
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }else{
            Log.i(TAG, "application in fore");
        }
    }
}
