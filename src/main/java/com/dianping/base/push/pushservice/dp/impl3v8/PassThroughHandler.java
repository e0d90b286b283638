package com.dianping.base.push.pushservice.dp.impl3v8;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Hands a pass-through message (one that is not shown as a notification) to the app: a
 * RECEIVE_PASS_THROUGH_MESSAGE broadcast inside this app carrying the message text.
 */
public final class PassThroughHandler {
    public static final String ACTION = "com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE";

    private PassThroughHandler() {
    }

    public static void handle(Context context, JSONObject message) {
        if (context == null || message == null) {
            return;
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("message", message.toString());
        context.sendBroadcast(intent);
    }
}
