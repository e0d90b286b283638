/*
 * Declares a queue that takes schedulers, can be cleared and has a priority.
 */
package com.sankuai.xm.login.net.taskqueue.base;

public interface TaskQueue {
    void clear();

    int enqueue(TaskScheduler taskScheduler);

    void setPriority(int i);
}
