package com.meituan.android.common.locate.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The SDK's single writer thread: log and store jobs run on it one after another, in the order
 * they were handed in.
 */
public final class LocateExecutor {
    private static volatile LocateExecutor instance;
    private final ExecutorService executor;

    private LocateExecutor() {
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "locate_single");
                t.setDaemon(true);
                return t;
            }
        });
    }

    public static LocateExecutor getInstance() {
        if (instance == null) {
            synchronized (LocateExecutor.class) {
                if (instance == null) {
                    instance = new LocateExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
