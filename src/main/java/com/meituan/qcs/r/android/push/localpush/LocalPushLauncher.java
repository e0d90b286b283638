package com.meituan.qcs.r.android.push.localpush;

import android.content.Context;

/**
 * Starts the local pushes that the app raises itself (today the @-message alert of the fleet
 * chat). The instance is kept so that its IM listener stays registered for the life of the
 * process; a second call does not register a second listener.
 */
public final class LocalPushLauncher {
    private static AtMessageLocalPush atMessageLocalPush;

    private LocalPushLauncher() {
    }

    public static synchronized void startLocalPush(Context context) {
        if (atMessageLocalPush != null) {
            return;
        }
        AtMessageLocalPush localPush = new AtMessageLocalPush();
        localPush.init(context);
        atMessageLocalPush = localPush;
    }
}
