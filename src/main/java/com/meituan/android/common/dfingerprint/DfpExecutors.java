package com.meituan.android.common.dfingerprint;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executors the fingerprint SDK runs its id requests and reports on.
 */
public final class DfpExecutors {
    private static volatile ExecutorService ioExecutor;
    private static volatile ExecutorService executor;

    private DfpExecutors() {
    }

    /** The executor for id loads (store reads and server requests). */
    public static synchronized Executor getIoExecutor() {
        if (ioExecutor == null) {
            ioExecutor = Executors.newSingleThreadExecutor();
        }
        return ioExecutor;
    }

    /** The shared executor for device info reports. */
    public static synchronized Executor executor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }
}
