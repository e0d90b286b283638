/*
 * Keeps one notification up to date. The id and title are stored through the setters, then each
 * show call reuses a lazily created NotificationManager and Notification.Builder to post the given
 * text under that id, replacing the earlier notification. cancel removes it and drops both cached
 * objects, so the next show creates them again. The shared instance is created lazily without
 * synchronisation.
 */
package com.meituan.qcs.r.module.update.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.meituan.qcs.r.module.update.R;

public final class UpdateNotificationManager {

    private static UpdateNotificationManager instance;

    public static UpdateNotificationManager getInstance() {
        if (instance == null) {
            instance = new UpdateNotificationManager();
        }
        return instance;
    }

    int notificationId;

    String contentTitle;

    Notification.Builder builder;

    NotificationManager notificationManager;

    public final void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public final void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }


    public final void cancel() {
        // Does nothing if show has never run or cancel was already called.
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            notificationManager = null;
            builder = null;
        }
    }

    public final void show(Context context, String contentText) {
        if (context == null) {
            return;
        }

        if (null == notificationManager) {
            // On API 26 and above the channel is registered together with the manager; the builder
            // below must use the same "download" channel id.
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 下载通知渠道，低优先级，不震动
                NotificationChannel channel = new NotificationChannel("download", "downloadmanager", NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (null == builder) {
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, "download") : new Notification.Builder(context);
        }

        builder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.update_ic_notify_text /*icon*/);
        notificationManager.notify(notificationId, builder.build());
    }

}
