package com.dianping.base.push.pushservice.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one background thread of the push client (status reports, message handling). */
public final class PushExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private PushExecutor() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
