package com.meituan.qcs.dispatchqueue;

import java.util.concurrent.TimeUnit;

/**
 * Contract dispatch queue.
 */
public interface RequestQueue {

    /**
     * Put request into the priority {@code queue}.
     * <p>
     * A {@code null} request is ignored.
     *
     * @param request request object
     */
    void enqueue(Request2 request);

    /**
     * 停止调度线程的调度
     */
    void pause();

    /**
     * 停止调度线程的调度，在指定时间到达后自动恢复
     */
    void pauseFor(long relativeTime, TimeUnit timeUnit);

    /**
     * 唤醒调度线程继续调度
     */
    void resume();

    /**
     * 唤醒分派线程继续分派
     */
    void signalDispatcher();

    /**
     * 运行调度线程
     */
    void start();

    /**
     * 关闭调度线程
     */
    void quit();

    /**
     * Remove the requests in the {@code queue} for which the {@code filter} returns {@code true}.
     * <p>
     * A {@code null} filter clears the whole {@code queue}.
     */
    void removeMatching(RequestFilter filter);

    /**
     * Listener receives callbacks when a request is being handled by the queue.
     * <p>
     * Callbacks are made all on the main UI thread.
     *
     * @param listener request listener
     */
    void addListener(RequestListener listener);

    /**
     * 移除请求队列监听器
     *
     * @param listener request listener
     */
    void removeListener(RequestListener listener);
}
