package com.dianping.base.push.pushservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Keeps the token of the channel that delivered one last (4 Huawei, 8 OPPO, ...) and tells the app
 * (RECEIVE_TOKEN broadcast) when it changes.
 */
public final class PushTokenManager {

    private PushTokenManager() {
    }

    public static void updateToken(Context context, int channel, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        PushPreferences preferences = PushPreferences.getInstance(context);
        boolean changed = !token.equals(preferences.getString("token", ""));
        preferences.putString("token", token);
        preferences.putString("tokenChannel", String.valueOf(channel));
        if (changed) {
            PushGlobals.broadcast(context, new Intent(PushGlobals.ACTION_TOKEN));
        }
    }

    public static String getToken(Context context) {
        return context == null ? "" : PushPreferences.getInstance(context).getString("token", "");
    }
}
