/*
 * Lazily builds two shared thread pools and hands work to them: execute runs a task on a small
 * core pool, while getExecutor returns a pool that starts a new thread whenever no idle one is
 * free. Both pools are created on first use under the class lock and drop rejected tasks silently
 * instead of throwing. shutdown stops both and clears the fields, so the next execute or
 * getExecutor call builds a fresh pool.
 */
package com.meituan.qcs.render.map.style.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolUtils {

    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_SERVICE = 2;
    public static final int TYPE_CACHED = 3;
    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final int CACHED_CORE_POOL_SIZE = 5;
    private static final int CACHED_MAX_POOL_SIZE = Integer.MAX_VALUE;
    /**
     * Stays null until the first execute call and again after shutdown; it is read and written
     * only inside synchronized methods.
     */
    private static ThreadPoolExecutor coreExecutor = null;
    private static ThreadPoolExecutor cachedExecutor = null;

    public static synchronized void execute(int type, Runnable r) {
        initCoreExecutor();
        coreExecutor.execute(r);
    }

    /**
     * 初始化
     */
    private static void initCoreExecutor() {
        // The null check is not atomic by itself; it relies on its caller holding the class lock.
        if (coreExecutor == null) {
            coreExecutor = new ThreadPoolExecutor(
                    CORE_POOL_SIZE,
                    MAX_POOL_SIZE,
                    60,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(),
                    new DiscardPolicy()
            );
        }
    }

    private static void initCachedExecutor() {
        if (cachedExecutor == null) {
            cachedExecutor = new ThreadPoolExecutor(
                    CACHED_CORE_POOL_SIZE,
                    CACHED_MAX_POOL_SIZE,
                    60,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<>(),
                    new DiscardPolicy());
        }
    }

    /**
     * 获取线程池
     */
    public static synchronized ThreadPoolExecutor getExecutor(int type) {
        // Synchronized so concurrent first calls build only one pool.
        initCachedExecutor();
        // A caller that keeps this reference past shutdown holds a stopped pool, so its later
        // submissions go to DiscardPolicy and are lost.
        return cachedExecutor;
    }

    /**
     * 丢弃被拒绝的任务
     */
    static final class DiscardPolicy implements RejectedExecutionHandler {
        private DiscardPolicy() {
        }

        /**
         * Doing nothing means rejected tasks vanish without an exception, for example tasks
         * offered after shutdownNow.
         */
        @Override
        public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        }
    }

    /**
     * 关闭所有线程
     */
    public static synchronized void shutdown() {
        if (coreExecutor != null) {
            try {
                // shutdownNow interrupts running tasks and drops queued ones without running them.
                coreExecutor.shutdownNow();
            } catch (Exception ignored) {
            }
            coreExecutor = null;
        }
        if (cachedExecutor != null) {
            try {
                cachedExecutor.shutdownNow();
            } catch (Exception ignored) {
            }
            cachedExecutor = null;
        }
    }

}
