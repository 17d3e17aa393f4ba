/*
 * Turns an incoming push broadcast into a single local notification. onReceive clears the app's
 * shown notifications and logs each extra. When a "gcm.notification.body" extra is present, it
 * passes that text to sendNotification. sendNotification picks where a tap leads: a store page
 * when the body carries an "openapp:" package, otherwise the main screen. It then posts the
 * notification under a fixed id.
 */
package com.garratix.opengallery.FCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.garratix.opengallery.MainActivity;
import com.garratix.opengallery.R;

public class FirebaseDataReceiver extends WakefulBroadcastReceiver {

    private final String TAG="FirebaseDataReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG,"I'm in!!!");
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Log.e(TAG, "Key: " + key + " Value: " + intent.getExtras().get(key));
            }
            // Broadcasts without this key post nothing, so their only effect is the cleared
            // notifications above.
            if (intent.getExtras().getString("gcm.notification.body") != null) {
                sendNotification(context, intent.getExtras().getString("gcm.notification.body"));
            }
        }
    }
    private void sendNotification(Context context, String msg) {
        Intent intent = null;
        // Body format "openapp:<package>@@<message>" opens the package's store page.
        if (msg.contains("openapp:")) {
            // For example, "openapp:com.example@@Try it" gives package "com.example" and text "Try
            // it". Without "@@" the whole rest is the package and the body is shown as it came.
            String pack_url = msg.replace("openapp:", "");
            String[] parts = pack_url.split("@@");
            String pkg = parts[0];
            // Only the text between the first and second "@@" is kept, so "openapp:a@@b@@c" shows
            // "b".
            if (parts.length > 1) {
                msg = parts[1];
            }
            try {
                 intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
                 // The notification is tapped later, so a missing store app is looked for now.
                 if (intent.resolveActivity(context.getPackageManager()) == null) {
                     // Throwing reuses the catch branch, so an unresolved market link and the
                     // exception both lead to the web page.
                     throw new ActivityNotFoundException();
                 }
            } catch (ActivityNotFoundException anfe) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
            }
        } else {
            intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // FLAG_ONE_SHOT lets the tap fire this pending intent only once.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.launchernew)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(msg)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setSound(defaultSoundUri)
                .setContentIntent(pIntent);

        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
