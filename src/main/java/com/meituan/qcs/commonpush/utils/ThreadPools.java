/*
 * Holds two process-wide executors that are built when the class loads, both from one shared
 * PoolThreadFactory. One is an unbounded cached pool for many short I/O-bound tasks. The other is
 * a scheduled pool whose core size equals the processor count. Because both pools share the same
 * factory instance, their threads share one name prefix and one counter, so thread names stay
 * unique across both pools. The factory resets daemon status and priority, so pool threads never
 * inherit them from whichever thread triggered their creation.
 */
package com.meituan.qcs.commonpush.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once when the class loads, so a later change in available processors does not resize
     * the scheduled pool.
     */
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Built with an empty postfix, so its prefix is "qcs-pool--N-thread-", where N is this
     * factory's pool number.
     */
    private static final ThreadFactory threadFactory = new PoolThreadFactory();

    /**
     * 公用线程池，适用于大量I/O密集型并发任务。复用已创建的线程，当某线程空闲时，
     * 60s将会被中止，当所有线程都不可用时，创建新的线程。
     * <p>
     * 不适用场景：繁重的计算密集型任务，计算与I/O混合型
     */
    public static final ExecutorService cachedExecutor = Executors.newCachedThreadPool(threadFactory);

    /**
     * 本地计划任务执行线程池，适用于需要计划时的简单短时并发
     * 建议不占用公用线程池{@link ThreadPools#cachedExecutor}功能
     */
    public static final ScheduledExecutorService scheduledExecutor =
            Executors.newScheduledThreadPool(cpuCount, threadFactory);

    /**
     * 线程池专用的 {@link ThreadFactory}
     */
    static final class PoolThreadFactory implements ThreadFactory {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Static, so each new factory instance takes the next number: the first one built gets 1
         * and the second gets 2.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private AtomicInteger threadNumber;
        private ThreadGroup group;
        private String namePrefix;

        public PoolThreadFactory(String postfix) {
            // When a patch redirect is registered for this constructor, it runs instead and the
            // fields below stay unset.
            if (PatchProxy.isSupport(new Object[]{postfix}, this, changeQuickRedirect, false, "20bf14879abebe1da74a6742db355fa9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{postfix}, this, changeQuickRedirect, false, "20bf14879abebe1da74a6742db355fa9");
                return;
            }
            threadNumber = new AtomicInteger(1);
            SecurityManager s = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, and otherwise the
            // group of the creating thread.
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            // For example, postfix "push" on the third factory gives "qcs-pool-push-3-thread-",
            // and its threads are then named with suffixes 1, 2 and so on in creation order.
            namePrefix = "qcs-pool-" + postfix + "-" +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        /**
         * PoolThreadFactory构造函数
         */
        public PoolThreadFactory() {
            this("");
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb13d9d1c5de24e50e15d208bfc55bac", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb13d9d1c5de24e50e15d208bfc55bac");
            }
        }

        @Override
        public final Thread newThread(Runnable r) {
            if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, false, "be915b619cb6b47099d999dbbb4ade6f", 4611686018427387904L)) {
                return (Thread) PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, false, "be915b619cb6b47099d999dbbb4ade6f");
            }
            // A stack size of 0 leaves the stack at the platform default. The counter is atomic
            // because the cached and scheduled pools can both call this method from different
            // threads.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(), 0L);
            // A new thread inherits daemon state and priority from the thread that creates it, so
            // both are forced back to non-daemon and normal priority.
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
