/*
 * Builds and posts local notifications, taking icons and colour from the PushConfig returned by
 * PushManager.getPushCallback, and cancels them by id. showNotification stamps the current time
 * and hands off to showNotificationAt. That method builds a NotificationCompat notification, sets
 * its sound through applySound and buildSoundUri, cancels any notification already under the same
 * id, and posts the new one. From API 26 the post goes to CHANNEL_ID, so createNotificationChannel
 * must have run on such devices for the notification to appear.
 */
package com.meituan.qcs.commonpush.utils;

import android.app.Notification;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.commonpush.PushManager;
import com.meituan.qcs.commonpush.interfaces.PushConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NotificationHelper {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Used both by createNotificationChannel and by the API 26 channel assignment in
     * showNotificationAt, so the two always refer to the same channel.
     */
    public static final String CHANNEL_ID = "com.meituan.qcs.commonpush.notification_channel";
    /**
     * Sound modes recognised by applySound; any other value is treated as a raw resource id.
     */
    public static final int SOUND_DEFAULT = -1;
    public static final int SOUND_SILENT = -2;

    /**
     * Callers must be on API 26 or later, because NotificationChannel exists only there;
     * importance 3 is NotificationManager.IMPORTANCE_DEFAULT, and setSound(null, null) makes the
     * channel silent.
     */
    @TargetApi(26)
    public static void createNotificationChannel(Context context) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "bcc495d01f0ea65cd47c11af6f33e014", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "bcc495d01f0ea65cd47c11af6f33e014");
            return;
        }
        // "notification" is Context.NOTIFICATION_SERVICE; if the manager is null, channel creation
        // is skipped.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "QCS Common Notification", 3);
        notificationChannel.setSound(null, null);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static void cancelNotification(Context context, int notificationId) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(notificationId)}, null, changeQuickRedirect, true, "c4ed7d99c380ad92dfcb56639ecf0b60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(notificationId)}, null, changeQuickRedirect, true, "c4ed7d99c380ad92dfcb56639ecf0b60");
            return;
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Failures while cancelling are swallowed, so cancelling a missing notification is not an
        // error.
        try {
            notificationManager.cancel(notificationId);
        } catch (Exception unused) {
        }
    }

    /**
     * Passes type as the notification id and sound as the soundRes argument, with the time from
     * TimeUtils; for example, showNotification(ctx, 7, ..., SOUND_SILENT) replaces whatever is
     * under id 7 with a muted notification stamped now.
     */
    public static void showNotification(Context context, int type, String title, String content, PendingIntent pendingIntent, int sound) {
        Object[] objArr = {context, Integer.valueOf(type), title, content, pendingIntent, Integer.valueOf(sound)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "271710a6b42949e209f625c552899a9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "271710a6b42949e209f625c552899a9a");
            return;
        }
        showNotificationAt(context, type, title, content, -1, TimeUtils.currentTimeMillis(), pendingIntent, sound);
    }

    public static void showNotificationAt(Context context, int notificationId, String title, String content, int sound, long when, PendingIntent pendingIntent, int soundRes) {
        Object[] objArr = {context, Integer.valueOf(notificationId), title, content, -1, new Long(when), pendingIntent, Integer.valueOf(soundRes)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0066b6753f2cb6044dd7215bf2687646", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0066b6753f2cb6044dd7215bf2687646");
            return;
        }
        // Without a PushConfig nothing is built or posted, and the call returns silently.
        PushConfig pushCallback = PushManager.getPushCallback();
        if (pushCallback != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            // On API 21 and later the small icon is getPriorityLevel() and the colour is the
            // resource getTimeout(); older versions use getBadgeCount() as the small icon.
            if (Build.VERSION.SDK_INT >= 21) {
                builder.setSmallIcon(pushCallback.getPriorityLevel()).setColor(context.getResources().getColor(pushCallback.getTimeout()));
            } else {
                builder.setSmallIcon(pushCallback.getBadgeCount());
            }
            // The large icon is decoded from the getRetryCount() resource; auto-cancel removes the
            // notification once its content intent is tapped.
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), pushCallback.getRetryCount())).setAutoCancel(true).setTicker(title).setContentTitle(title).setContentText(content).setContentIntent(pendingIntent);
            // A when of 0 keeps the builder's own timestamp.
            if (when != 0) {
                builder.setWhen(when);
            }
            // The sound is chosen from soundRes alone, using the SOUND_DEFAULT and SOUND_SILENT
            // values or a resource id.
            applySound(context, builder, -1, soundRes);
            // Cancelling the same id first makes the new post a fresh notification rather than an
            // update of the old one.
            cancelNotification(context, notificationId);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Any exception from building or posting is swallowed, so a bad resource id ends with
            // no notification and no error.
            try {
                Notification notification = builder.build();
                // The support library builder has no channel; from API 26 the notification is
                // posted on the common push channel.
                if (Build.VERSION.SDK_INT >= 26) {
                    notification = Notification.Builder.recoverBuilder(context, notification).setChannelId(CHANNEL_ID).build();
                }
                notificationManager.notify(notificationId, notification);
            } catch (Exception unused) {
            }
        }
    }

    // The sound mode comes from the last argument; -1 uses the defaults, -2 mutes, anything else is a raw resource id
    private static void applySound(Context context, NotificationCompat.Builder builder, int soundArg, int sound) {
        Object[] objArr = {context, builder, -1, Integer.valueOf(sound)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "dce40ee9b9d26133da68f1f872143075", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "dce40ee9b9d26133da68f1f872143075");
        } else if (sound == -1) {
            // -1 is Notification.DEFAULT_ALL, which turns on default sound, vibration and lights
            // together.
            builder.setDefaults(-1);
        } else if (sound == -2) {
            // Silent mode clears only the sound and sets no other defaults.
            builder.setSound(null);
        } else {
            builder.setSound(buildSoundUri(context, sound));
        }
    }

    private static Uri buildSoundUri(Context context,int soundId) {
        Object[] objArr = {context, Integer.valueOf(soundId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "59305da3ce0aca2090e1b0a8f5f185df", 4611686018427387904L)) {
            return (Uri) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "59305da3ce0aca2090e1b0a8f5f185df");
        }
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId);
    }
}
