package com.dianping.base.push.pushservice.dp;

import com.dianping.base.push.pushservice.PushClient;

/** State of the push client as the status reports give it. */
public final class DPPushService {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_RUNNING = 1;

    private DPPushService() {
    }

    public static int getPushState() {
        return PushClient.isStartedForReport() ? STATE_RUNNING : STATE_STOPPED;
    }
}
