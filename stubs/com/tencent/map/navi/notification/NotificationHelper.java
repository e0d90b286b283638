// Stand-in for the Tencent navigation SDK's notification helper (com.tencent.map.navi.notification; not in the tree).
package com.tencent.map.navi.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.tencent.map.navi.data.ForegroundOptions;

/** Builds the notification of a foreground task from its options, on the app's own channel from API 26. */
public class NotificationHelper {

    public Notification buildNotification(Context context, ForegroundOptions options) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = context.getPackageName();
            if (manager != null && manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, "NaviForeground", NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(options.getSmallIcon())
                .setContentTitle(options.getContentTitle())
                .setContentText(options.getContentText())
                .setWhen(options.getWhen());
        return builder.build();
    }
}
