/*
 * Checks the push path with Robolectric. A broadcast of the messaging intent is expected to reach
 * GcmIntentService under a wake lock, and the service, run directly through handle, posts one
 * notification. That notification's texts are looked up by key in the dictionary of
 * WarbotsApplication. With the counters cleared in setUp the app counts as in the background, so a
 * notification is expected; once a UnityPlayerActivity is set up, none is.
 */
package net.brivibex.warbotsonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;

import com.prime31.UnityPlayerProxyActivity;

import net.brivibex.xenobot2.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    private Application app;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
        // Clears the static lifecycle counters that activities of earlier tests in the same
        // process leave behind, so isActive starts false and the service treats the app as being
        // in the background.
        WarbotsApplicationTest.resetCounters();
    }

    @Test
    public void pushInBackgroundPostsNotificationThatOpensTheGame() {
        WarbotsApplication.put("msg.title", "Base attacked");
        WarbotsApplication.put("msg.text", "Your bots need you");
        // The extras carry dictionary keys, not texts: the notification is expected to show the
        // values stored under those keys by the put calls just above.
        app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory("net.brivibex.xenobot2")
                .putExtra("title", "msg.title").putExtra("subtitle", "msg.text"), null);
        // Delivery of the broadcast is posted to the main looper, so idling it runs
        // GcmBroadcastReceiver.onReceive before the started service is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // startWakefulService takes this wake lock; it must stay held until the service has
        // handled the intent, and released after, as the check following handle expects.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        handle(started);
        assertFalse(wakeLock.isHeld());
        Notification notification = notifications.getNotification(GcmIntentService.NOTIFICATION_ID);
        assertEquals("Base attacked", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your bots need you", notification.extras.getString(Notification.EXTRA_TEXT));
        // The small icon is found by its resource name, so renaming the app_icon drawable breaks
        // this check.
        assertEquals(app.getResources().getIdentifier("app_icon", "drawable", app.getPackageName()),
                notification.getSmallIcon().getResId());
        // Tapping the notification is expected to open the proxy activity, the same entry point
        // the launcher uses, not UnityPlayerActivity directly.
        assertEquals(UnityPlayerProxyActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void onlyMessagesInBackgroundPostNotifications() {
        // The send_error and deleted_messages types, and an intent whose extras bundle is empty,
        // are all expected to post nothing.
        handle(message().putExtra("message_type", "send_error"));
        handle(message().putExtra("message_type", "deleted_messages"));
        handle(new Intent().putExtras(new Bundle()));
        assertEquals(0, notifications.size());

        handle(message());
        // "no.text" has no stored value, and get returns the key itself in that case, so the title
        // is the key.
        assertEquals("no.text", notifications.getNotification(GcmIntentService.NOTIFICATION_ID)
                .extras.getString(Notification.EXTRA_TITLE));

        // cancelAll removes the earlier notification, so the size checked below counts only what
        // the next message posts.
        manager.cancelAll();
        // Setting up the game activity raises its lifecycle counters, so the app counts as active
        // and the next message is expected to post nothing.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        handle(message());
        assertEquals(0, notifications.size());
    }

    private static Intent message() {
        return new Intent().putExtra("title", "no.text").putExtra("subtitle", "no.text");
    }

    /**
     * Only create is run on the service, and its intent goes straight to onHandleIntent, so the
     * handling finishes synchronously on the test thread before the caller's checks.
     */
    private static void handle(Intent intent) {
        Robolectric.buildIntentService(GcmIntentService.class, intent).create().get()
                .onHandleIntent(intent);
    }
}
