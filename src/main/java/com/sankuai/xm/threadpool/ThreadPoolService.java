/*
 * Declares the contract for running, delaying, removing and submitting tasks, together with
 * integer codes for the type, priority, state and flag arguments. Pool types are 1 to 3,
 * priorities 11 to 15, states 16, 17 and 21 to 24, and flags 31 and 32, so no two groups share a
 * value. Delayed variants take a long delay next to the task.
 */
package com.sankuai.xm.threadpool;

import com.sankuai.xm.extend.Tag2;

public interface ThreadPoolService extends Tag2 {
    int TYPE_SINGLE = 1;
    int TYPE_FIXED = 2;
    int TYPE_CACHED = 3;
    int PRIORITY_LOW = 11;
    int PRIORITY_NORMAL = 12;
    int PRIORITY_HIGH = 13;
    int PRIORITY_URGENT = 14;
    int PRIORITY_IDLE = 15;
    int STATE_IDLE = 16;
    int STATE_BUSY = 17;
    int STATE_RUNNING = 21;
    int STATE_PAUSED = 22;
    int STATE_STOPPED = 23;
    int STATE_CLOSED = 24;
    int FLAG_ENABLED = 31;
    int FLAG_DISABLED = 32;

    void setThreadCount(int count);

    void executeWithPriority(int type, int priority, Runnable task);

    void executeWithPriorityDelayed(int type, int priority, Runnable task, long delay);

    void executeOnPool(int type, Runnable task);

    void executeOnPoolDelayed(int type, Runnable task, long delay);

    void submitTask(Runnable task);

    void submitTaskDelayed(Runnable task, long delay);

    boolean isPoolActive(String name, int type);

    void shutdown();

    void removeTask(Runnable task);

    void removeTaskDelayed(Runnable task, long delay);
}
