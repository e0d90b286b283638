/*
 * Starts the push client's services in the form each Android level accepts, and from API 26 moves
 * a started service into the foreground with a low-importance, empty notification. A service
 * started with startForegroundService must call startForeground soon after, as the platform
 * requires.
 */
package com.dianping.base.push.pushservice.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dianping.base.push.pushservice.PushGlobals;

/** Starting the push client's services the way each Android version allows. */
public final class ServiceUtils {
    private static final String CHANNEL_ID = "dppush_service";
    /**
     * A fixed, non-zero id, as startForeground requires; reusing it makes each call replace the
     * same notification.
     */
    private static final int NOTIFICATION_ID = Integer.MAX_VALUE;

    private ServiceUtils() {
    }

    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /** Puts the service in the foreground with a silent notification (required from API 26). */
    public static void startForeground(Service service) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // On API 26 and later a notification can only post to an existing channel; a
                // missing notification manager skips this step.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_MIN));
            }
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        int icon = PushGlobals.pushConfig != null ? PushGlobals.pushConfig.getNotificationIcon() : 0;
        // A notification needs a small icon, so a configured icon of 0, or no push config at all,
        // falls back to the app's own icon.
        builder.setSmallIcon(icon != 0 ? icon : service.getApplicationInfo().icon).setContentTitle("").setContentText("");
        service.startForeground(NOTIFICATION_ID, builder.build());
    }
}
