package com.meituan.android.common.locate.megrez.library.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** One background thread per process on which the sensor library's file logs are written in order. */
public final class LocateSingleThreadPool {
    private static final LocateSingleThreadPool INSTANCE = new LocateSingleThreadPool();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "locate-single");
        thread.setDaemon(true);
        return thread;
    });

    private LocateSingleThreadPool() {
    }

    public static LocateSingleThreadPool getInstance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
