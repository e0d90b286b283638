/*
 * Deletes the plain files in the provider's log directory whose last-modified time is more than
 * seven days old. It returns at once when there is no provider, no directory name, or the path
 * cannot be listed.
 */
package com.dianping.networklog.stats;

import android.content.Context;

import java.io.File;

/**
 * Clean-up pass over a log directory: files older than {@link #KEEP_DAYS} days go.
 */
public final class LogExecutorTask implements Runnable {

    static final int KEEP_DAYS = 7;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final LogExecutor executor;
    private final Context context;
    private final LogExecutor.Provider provider;

    public LogExecutorTask(LogExecutor executor, Context context, LogExecutor.Provider provider) {
        this.executor = executor;
        this.context = context;
        this.provider = provider;
    }

    @Override
    public void run() {
        String dir = provider == null ? null : provider.getLogDir();
        if (dir == null) {
            return;
        }
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        // The cutoff is now minus 7 × 86,400,000 = 604,800,000 ms; age comes from lastModified,
        // not from the file name, and subdirectories are left alone.
        long oldest = System.currentTimeMillis() - KEEP_DAYS * DAY_MS;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
