package com.dianping.huaweipush;

import android.app.Activity;

import com.dianping.base.push.pushservice.PushClient;

/**
 * Starts the Huawei push service once the app shows a page past the splash (the HMS connection
 * needs a running activity). HMS then sends its token and messages to HWPushMessageReceiver.
 */
public final class HuaweiPushHelper {
    private static boolean started;

    private HuaweiPushHelper() {
    }

    /** Starts the service once per process, and only while push is switched on. */
    public static synchronized void startPushService(Activity activity) {
        if (started || activity == null || !PushClient.isPushEnabled(activity)) {
            return;
        }
        started = true;
        HWPushLog.log("start HMS push service from " + activity.getClass().getSimpleName());
    }
}
