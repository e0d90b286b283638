/*
 * Builds the notification for a foreground location service from ForegroundOptions. On Android O
 * and later it first registers a notification channel whose id is the app's package name, then
 * builds against that channel. Older versions use the channel-less builder. The
 * NotificationManager and the channel-created flag are cached per factory instance, so repeated
 * calls reuse them.
 */
package com.tencent.map.navi.tlocation.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.tencent.map.navi.tlocation.TNKLocationManager;

public class ForegroundNotificationFactory {

    private NotificationManager notificationManager;
    /**
     * Set once the channel is registered, so later calls on this instance skip registration.
     */
    private boolean channelCreated;

    public Notification createNotification(Context context, TNKLocationManager.ForegroundOptions options) {

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String packageName = context.getPackageName();
            if (!channelCreated){
                NotificationChannel notificationChannel = new NotificationChannel(packageName, "TLBackground", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                channelCreated = true;
            }
            // The channel id passed here must match the id the channel was registered with above.
            builder = new Notification.Builder(context, packageName);
        }else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(options.getSmallIcon())
                .setContentTitle(options.getContentTitle())
                .setContentText(options.getContentText())
                .setLargeIcon(options.getLargeIcon())
                .setWhen(options.getWhen());
        // build() exists from API 16; below that, getNotification() produces the Notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return builder.build();
        } else {
            return builder.getNotification();
        }
    }
}
