// Stand-in for the Huawei HMS push SDK class com.huawei.hms.support.api.push.PushReceiver (not served by any registry).
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

/**
 * Receives what the push service broadcasts: the device token, pass-through messages and
 * notification events, and hands each to the matching method. It keeps the last token given.
 */
public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_EVENT = "com.huawei.android.push.intent.CLICK";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_MESSAGE = "msg_data";
    public static final String EXTRA_EVENT = "event_type";

    private static volatile String token;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_TOKEN.equals(action)) {
            byte[] raw = intent.getByteArrayExtra(EXTRA_TOKEN);
            String value = raw != null ? new String(raw, StandardCharsets.UTF_8) : intent.getStringExtra(EXTRA_TOKEN);
            token = value;
            onToken(context, value, extras);
        } else if (ACTION_MESSAGE.equals(action)) {
            byte[] message = intent.getByteArrayExtra(EXTRA_MESSAGE);
            if (message != null) {
                onPushMsg(context, message, extras);
            }
        } else if (ACTION_EVENT.equals(action)) {
            int type = intent.getIntExtra(EXTRA_EVENT, Event.NOTIFICATION_OPENED.ordinal());
            Event[] events = Event.values();
            onEvent(context, type >= 0 && type < events.length ? events[type] : Event.NOTIFICATION_OPENED, extras);
        }
    }

    /** The device token. */
    public void onToken(Context context, String token, Bundle extras) {
    }

    /** A pass-through message; true when handled. */
    public boolean onPushMsg(Context context, byte[] message, Bundle extras) {
        return false;
    }

    /** A notification event. */
    public void onEvent(Context context, Event event, Bundle extras) {
    }

    /** The last token the push service gave, or null. */
    public static String lastToken() {
        return token;
    }

    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN
    }
}
