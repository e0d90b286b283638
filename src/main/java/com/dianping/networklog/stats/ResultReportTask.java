/*
 * Run on the executor, adds one to the results table's count for the status code and adds the
 * upload's size to its byte total, as FailureReportTask does for the failures table.
 */
package com.dianping.networklog.stats;

/**
 * Counts one plain upload: its status code and size.
 */
public final class ResultReportTask implements Runnable {

    private final LogExecutor executor;
    private final int size;
    private final int statusCode;

    public ResultReportTask(LogExecutor executor, int size, int statusCode) {
        this.executor = executor;
        this.size = size;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        executor.results.increment(statusCode);
        executor.results.add(statusCode, size);
    }
}
