/*
 * Declares immediate and delayed task scheduling returning long values, with cancel, remove,
 * flush, timeout and size operations.
 */
package com.sankuai.xm.login.net.taskqueue.base;

public interface TaskScheduler {
    void cancel(long j);

    void flush();

    void remove(long j);

    long schedule(Task task);

    long scheduleDelayed(Task task, long j, boolean z);

    void setTimeout(int i, long j);

    int size();
}
