package com.dianping.base.push.pushservice;

import android.content.Context;
import android.content.Intent;

/** Process-wide state of the push client: its configuration and the actions run on start-up. */
public final class PushGlobals {
    public static final String sdkVersion = "3.8.0";
    static final String ACTION_PASS_THROUGH = "com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE";
    static final String ACTION_TOKEN = "com.dianping.dpmtpush.RECEIVE_TOKEN";
    static final String ACTION_STATUS = "com.dianping.dpmtpush.RECEIVE_STATUS";

    /** Set by PushClient.init. */
    public static PushConfig pushConfig;

    /** Gives the page a notification opens when its message names none. */
    public static final UrlProvider defaultUrlProvider = new UrlProvider() {
        @Override
        public String getDefaultUrl() {
            return pushConfig == null ? "" : pushConfig.getDefaultUrl();
        }
    };

    public interface UrlProvider {
        String getDefaultUrl();
    }

    private PushGlobals() {
    }

    public static String getToken(Context context) {
        return PushTokenManager.getToken(context);
    }

    /** Id under which push logs are uploaded: the push token, or the device id before one exists. */
    public static String getLogUploadId(Context context) {
        String token = getToken(context);
        if (token.isEmpty() && pushConfig != null) {
            return pushConfig.getDeviceId();
        }
        return token;
    }

    /** A start broadcast arrived while the network is up: (re)start the channels. */
    public static void handlePushTag(Context context, String pushTag) {
        if (PushClient.isStarted()) {
            PushClient.start(context);
        }
    }

    /** A start broadcast arrived while offline: nothing can be registered until the network is back. */
    public static void handleNoNetwork(Context context) {
        PushPreferences.getInstance(context).putString("pendingStart", "1");
    }

    /** Broadcast to this app only, where DianpingPushReceiver picks it up. */
    static void broadcast(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
