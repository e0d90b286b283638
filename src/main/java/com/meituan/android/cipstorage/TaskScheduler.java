package com.meituan.android.cipstorage;

/**
 * 异步任务调度器。
 */
public interface TaskScheduler {

    /**
     * 当前IO线程执行IO任务
     *
     * @param task 任务
     */
    void execute(Runnable task);

    /**
     * 当前IO线程延迟IO任务
     *
     * @param task 任务
     * @param delay 延迟时间
     */
    void executeDelayed(Runnable task, long delay);

    /**
     * 当前IO线程延迟IO任务
     */
    void executeDelayed(Runnable task, long delay, boolean isFirst);

    /**
     * 取消IO线程执行的任务
     *
     * @param task 任务
     */
    void cancel(Runnable task);


    /**
     * Cancels a task scheduled with the given delay; the delay is passed alongside the task,
     * presumably to identify which scheduled run to remove.
     */
    void cancelDelayed(Runnable task, long delay);

    /**
     * 立刻执行
     */
    void executeNow(Runnable task);

    /**
     * 任务放到IO队列队首
     */
    void executeAtFront(Runnable task);

    /**
     * 设置空闲执行时机
     */
    void executeIdle(Runnable task);
}
