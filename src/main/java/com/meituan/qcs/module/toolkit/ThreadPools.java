/*
 * Shared executors for the app: an unbounded cached pool and a scheduled pool whose size is the
 * processor count. Both pools create threads through the same NamedThreadFactory instance, so
 * their threads share one name prefix and one running number. Each thread the factory makes is
 * non-daemon and has normal priority, whatever the creating thread had.
 */
package com.meituan.qcs.module.toolkit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Read once when the class loads; later changes in available processors do not resize the
     * scheduled pool.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final ThreadFactory THREAD_FACTORY = new NamedThreadFactory();

    /**
     * Creates threads on demand with no upper bound and reuses idle ones.
     */
    public static final ExecutorService CACHED_POOL = Executors.newCachedThreadPool(THREAD_FACTORY);

    /**
     * CPU_COUNT is the core thread count, so on a four-core device four scheduled tasks can run at
     * once.
     */
    public static final ScheduledExecutorService SCHEDULED_POOL = Executors
            .newScheduledThreadPool(CPU_COUNT, THREAD_FACTORY);

    static final class NamedThreadFactory implements ThreadFactory {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Static, so every factory instance takes the next pool number, starting at 1.
         */
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private String namePrefix;
        private ThreadGroup group;
        private AtomicInteger threadNumber;

        public NamedThreadFactory() {
            // With the empty name the prefix has two adjacent hyphens, for example
            // "qcs-pool--1-thread-".
            this("");
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f1a7e59ca1558110dc41455f03b47f1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f1a7e59ca1558110dc41455f03b47f1");
                return;
            }
        }

        public NamedThreadFactory(String poolName) {
            Object[] objArr = {poolName};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dd6b4c82daa3882aae9752e83fd4f759", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dd6b4c82daa3882aae9752e83fd4f759");
            } else {
                threadNumber = new AtomicInteger(1);
                SecurityManager s = System.getSecurityManager();
                // Threads join the SecurityManager's group if one is installed, otherwise the
                // group of the thread constructing the factory.
                group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
                namePrefix = "qcs-pool-" + poolName + "-" + POOL_NUMBER.getAndIncrement() + "-thread-";
            }
        }

        @Override
        public final Thread newThread(Runnable r) {
            Object[] objArr = {r};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a9f52a0e4107d437f4b4ff1a833a20b", 4611686018427387904L)) {
                return (Thread) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a9f52a0e4107d437f4b4ff1a833a20b");
            }
            // A stack size of 0 means no stack size request; names run on from the shared counter,
            // for example "qcs-pool--1-thread-1", then "-2".
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // A new Thread inherits daemon status and priority from the thread calling newThread,
            // so both are reset here; setPriority is still capped by the group's maximum priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

}
