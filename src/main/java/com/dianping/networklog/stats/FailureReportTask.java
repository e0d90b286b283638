package com.dianping.networklog.stats;

/**
 * Counts one upload that sent a task id: its status code and size.
 */
public final class FailureReportTask implements Runnable {

    private final LogExecutor executor;
    private final int size;
    private final int statusCode;

    public FailureReportTask(LogExecutor executor, int size, int statusCode) {
        this.executor = executor;
        this.size = size;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        executor.failures.increment(statusCode);
        executor.failures.add(statusCode, size);
    }
}
