/*
 * Deduplicates and posts push messages through one shared instance: the constructor restores
 * handled ids from PushPreferences, markReceived adds new ones and writes the whole set back, and
 * handleMessage checks and marks an id before building a notification whose tap opens the
 * message's url, the default page, or the app's launch screen.
 */
package com.dianping.base.push.pushservice;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Handles the messages the vendor channels deliver: remembers which ids were handled (so a
 * message that arrives over two channels is shown once) and posts a notification for the ones
 * that are not pass-through.
 */
public final class PushMessageHandler {
    /**
     * Cap on remembered ids; when a 201st id arrives the oldest is dropped, since the set keeps
     * insertion order.
     */
    private static final int MAX_IDS = 200;
    private static PushMessageHandler instance;

    private final Context context;
    private final Set<String> handledIds = new LinkedHashSet<>();

    private PushMessageHandler(Context context) {
        this.context = context.getApplicationContext();
        String saved = PushPreferences.getInstance(context).getString("handledIds", "");
        // The stored form is the ids joined by commas; empty pieces, such as the one an empty
        // string splits into, are skipped.
        for (String id : saved.split(",")) {
            if (!id.isEmpty()) {
                handledIds.add(id);
            }
        }
    }

    public static synchronized PushMessageHandler getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageHandler(context);
        }
        return instance;
    }

    public synchronized boolean hasReceived(String messageId) {
        return messageId != null && handledIds.contains(messageId);
    }

    public synchronized void markReceived(String messageId) {
        // Empty ids and ids already present are neither stored nor written, so a message without
        // an id is never treated as handled.
        if (TextUtils.isEmpty(messageId) || !handledIds.add(messageId)) {
            return;
        }
        while (handledIds.size() > MAX_IDS) {
            handledIds.remove(handledIds.iterator().next());
        }
        // The full set is rewritten on every new id.
        PushPreferences.getInstance(context).putString("handledIds", TextUtils.join(",", handledIds));
    }

    /** Posts the message ("title", "content", "url") as a notification that opens its page in this app. */
    public void handleMessage(JSONObject message) {
        String messageId = message.optString("pushmsgid", "");
        if (hasReceived(messageId)) {
            return;
        }
        markReceived(messageId);
        String url = message.optString("url", "");
        if (TextUtils.isEmpty(url)) {
            url = PushGlobals.defaultUrlProvider.getDefaultUrl();
        }
        Intent intent = TextUtils.isEmpty(url)
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        // With no url at all the launch intent is used, which can be null; the message is already
        // marked handled at this point.
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int icon = PushGlobals.pushConfig != null ? PushGlobals.pushConfig.getNotificationIcon() : 0;
        // Request code and notification id both come from the id's hash, so a repeated id replaces
        // its notification and PendingIntent (FLAG_UPDATE_CURRENT), and messages without an id all
        // share 0.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setContentTitle(message.optString("title", ""))
                .setContentText(message.optString("content", ""))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, messageId.hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(messageId.hashCode(), builder.build());
        }
    }
}
