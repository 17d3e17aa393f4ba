/*
 * Checks push messages: each delivery is a broadcast of the receive action, after which the test
 * reads every notification the app has posted and the Intent each one opens.
 */
package com.garratix.opengallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> push(String body) {
        // The text travels in the "gcm.notification.body" extra; a null body sends the message
        // without that extra.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        if (body != null) {
            message.putExtra("gcm.notification.body", body);
        }
        app.sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        // All notifications still posted, not only the newest; since the test expects one after
        // each message, a new message must replace the last one.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static Intent opens(Notification notification) {
        // The Intent wrapped by the notification's tap action.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messagesBecomeOneNotification() {
        List<Notification> shown = push("Hello");
        assertEquals(1, shown.size());
        Notification hello = shown.get(0);
        assertEquals(app.getString(R.string.app_name), hello.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hello", hello.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), opens(hello).getComponent().getClassName());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.packageName = store.activityInfo.applicationInfo.packageName = "store";
        store.activityInfo.name = "Details";
        // Lets the market URI for com.example resolve to an activity, as a store app would.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example")), store);
        // After "openapp:", the text before "@@" names the package opened in the store and the
        // text after it is shown.
        shown = push("openapp:com.example@@Try it");
        assertEquals(1, shown.size());
        assertEquals("Try it", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("market://details?id=com.example", opens(shown.get(0)).getDataString());

        // Without "@@", the body is shown whole as plain text.
        shown = push("openapp:com.example");
        assertEquals(1, shown.size());
        assertEquals("openapp:com.example", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A message without a body must leave no notification posted at all, the one from the
        // previous message included.
        assertEquals(0, push(null).size());
    }
}
