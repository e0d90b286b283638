package com.dianping.networklog.stats;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The network log's background executor (uploads, clean-up, statistics) and the upload counts it
 * keeps: per status code, how many uploads ended so and how many bytes they carried.
 */
public final class LogExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "networklog-executor");
        thread.setDaemon(true);
        return thread;
    });
    private static final LogExecutor INSTANCE = new LogExecutor();

    /** Uploads that sent a task id (failure reports), by status code. */
    final CodeCounter failures = new CodeCounter();
    /** Plain uploads, by status code. */
    final CodeCounter results = new CodeCounter();

    /** Names the log directory that a clean-up pass works on. */
    public interface Provider {

        int getType();

        String getLogDir();
    }

    private LogExecutor() {
    }

    public static LogExecutor getInstance() {
        return INSTANCE;
    }

    public CodeCounter getFailures() {
        return failures;
    }

    public CodeCounter getResults() {
        return results;
    }
}
