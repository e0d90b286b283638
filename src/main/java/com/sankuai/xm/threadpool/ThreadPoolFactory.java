/*
 * Creates threads and executors whose names carry a fixed prefix, asking the Jarvis library for
 * each and falling back to plain java.util.concurrent objects when Jarvis returns null. Each
 * public method begins with a PatchProxy check against redirectTarget; if that check accepts the
 * call, the result of PatchProxy.accessDispatch is returned and the rest of the body is skipped.
 * On the unpatched path, thread names go through prefixThreadName and pool names through
 * prefixPoolName before reaching Jarvis. Apart from the static redirectTarget no state is kept, so
 * the methods may be called in any order.
 */
package com.sankuai.xm.threadpool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.jarvis.ThreadPoolManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolFactory {
    /**
     * Patch redirect passed to PatchProxy.isSupport and accessDispatch at the top of every method
     * in this class.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Put in front of pool names by prefixPoolName, so pool "sync" is handed to Jarvis as
     * "xm_p_sync".
     */
    public static final String POOL_PREFIX = "xm_p_";
    public static final String PREFIX = "xm_";
    /**
     * Put in front of thread names by prefixThreadName, so thread "io" becomes "xm_t_io".
     */
    public static final String THREAD_PREFIX = "xm_t_";

    /**
     * Builds a thread that runs r under the name THREAD_PREFIX + name. Jarvis builds it when it
     * can.
     */
    public static Thread newThread(String name, Runnable r) {
        Object[] objArr = {name, r};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e17a253052a265b272bd93ac669ed43f", 4611686018427387904L)) {
            return (Thread) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e17a253052a265b272bd93ac669ed43f");
        }
        String prefixName = prefixThreadName(name);
        Thread jarvisThread = Jarvis.newThread(prefixName, r);
        // Jarvis gave no thread, so a plain Thread is built and given the same prefixed name. This
        // fallback thread is not started, so the caller must call start() on it.
        if (jarvisThread == null) {
            Thread thread = new Thread(r);
            thread.setName(prefixName);
            return thread;
        }
        return jarvisThread;
    }

    /**
     * Returns a single-thread executor registered with Jarvis under the prefixed pool name.
     */
    public static ExecutorService newSingleExecutor(String name, ThreadFactory threadFactory) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        Object[] objArr = {name, null};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cb46b6efab4af6fae66480da62784366", 4611686018427387904L)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cb46b6efab4af6fae66480da62784366");
        }
        String prefixName = prefixPoolName(name);
        ExecutorService executorService = Jarvis.newSingleThreadExecutor(prefixName);
        // The Executors fallback is created without any name, so its threads do not carry the
        // "xm_p_" prefix.
        if (executorService == null) {
            return Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    /**
     * Returns a pool of nThreads threads. A null threadFactory selects the plain Jarvis call.
     * Otherwise the factory goes through the ThreadPoolManager path below, and the same factory is
     * reused if the fallback is needed.
     */
    public static ExecutorService newFixedExecutor(String name, int nThreads, ThreadFactory threadFactory) {
        ExecutorService executorService;
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        Object[] objArr = {name, Integer.valueOf(nThreads), threadFactory};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "baaab250b50a86a56541e1889c05f338", 4611686018427387904L)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "baaab250b50a86a56541e1889c05f338");
        }
        String prefixName = prefixPoolName(name);
        if (threadFactory == null) {
            executorService = Jarvis.newFixedThreadPool(prefixName, nThreads);
        } else {
            // Jarvis's factory-aware variant, with its own patch hook
            Object[] jarvisArgs = {prefixName, Integer.valueOf(nThreads), threadFactory};
            ChangeQuickRedirect jarvisRedirect = Jarvis.redirectTarget;
            if (PatchProxy.isSupport(jarvisArgs, null, jarvisRedirect, true, "bdc883d6aababc0866a23d92976f0445", 4611686018427387904L)) {
                executorService = (ExecutorService) PatchProxy.accessDispatch(jarvisArgs, null, jarvisRedirect, true, "bdc883d6aababc0866a23d92976f0445");
            } else {
                // The trailing argument is passed as null. A null result from this call leads to
                // the Executors fallback below.
                executorService = ThreadPoolManager.getInstance().newFixedThreadPool(prefixName, nThreads, threadFactory, null);
            }
        }
        // The fallback keeps the caller's factory when one was given. Executors.newFixedThreadPool
        // throws IllegalArgumentException when nThreads is zero or negative.
        if (executorService == null) {
            return threadFactory == null ? Executors.newFixedThreadPool(nThreads) : Executors.newFixedThreadPool(nThreads, threadFactory);
        }
        return executorService;
    }

    /**
     * Returns a cached executor registered with Jarvis under the prefixed pool name.
     */
    public static ExecutorService newCachedExecutor(String name, ThreadFactory threadFactory) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        Object[] objArr = {name, null};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "37ea957929bd5509ffc4161fd0b443d3", 4611686018427387904L)) {
            return (ExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "37ea957929bd5509ffc4161fd0b443d3");
        }
        String prefixName = prefixPoolName(name);
        ExecutorService executorService = Jarvis.newCachedThreadPool(prefixName);
        // Executors.newCachedThreadPool creates threads on demand and reuses idle ones. Like the
        // single-thread fallback, it has no prefixed name.
        if (executorService == null) {
            return Executors.newCachedThreadPool();
        }
        return executorService;
    }

    /**
     * Returns a single-thread scheduled executor and follows the same factory split as
     * newFixedExecutor: with a null threadFactory the plain Jarvis call is used, otherwise the
     * ThreadPoolManager path is taken.
     */
    public static ScheduledExecutorService newSingleScheduledExecutor(String name, ThreadFactory threadFactory) {
        ScheduledExecutorService scheduledExecutorService;
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        Object[] objArr = {name, threadFactory};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "80ade096604d57938e162b756958abf2", 4611686018427387904L)) {
            return (ScheduledExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "80ade096604d57938e162b756958abf2");
        }
        String prefixName = prefixPoolName(name);
        if (threadFactory == null) {
            scheduledExecutorService = Jarvis.newSingleThreadScheduledExecutor(prefixName);
        } else {
            // Jarvis's factory-aware variant, with its own patch hook
            Object[] jarvisArgs = {prefixName, threadFactory};
            ChangeQuickRedirect jarvisRedirect = Jarvis.redirectTarget;
            if (PatchProxy.isSupport(jarvisArgs, null, jarvisRedirect, true, "1e6f188b4be6d4d361b483e79c99eabb", 4611686018427387904L)) {
                scheduledExecutorService = (ScheduledExecutorService) PatchProxy.accessDispatch(jarvisArgs, null, jarvisRedirect, true, "1e6f188b4be6d4d361b483e79c99eabb");
            } else {
                scheduledExecutorService = ThreadPoolManager.getInstance().newSingleThreadScheduledExecutor(prefixName, threadFactory, null);
            }
        }
        // The fallback uses the caller's factory when one is given and the default factory
        // otherwise.
        if (scheduledExecutorService == null) {
            return threadFactory == null ? Executors.newSingleThreadScheduledExecutor() : Executors.newSingleThreadScheduledExecutor(threadFactory);
        }
        return scheduledExecutorService;
    }

    /**
     * Returns a scheduled executor with nThreads core threads. It follows the same factory split
     * and fallback as newFixedExecutor.
     */
    public static ScheduledExecutorService newScheduledExecutor(String name, int nThreads, ThreadFactory threadFactory) {
        ScheduledExecutorService scheduledExecutorService;
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        Object[] objArr = {name, Integer.valueOf(nThreads), threadFactory};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "581a751759fe56ec0c21cfe9291fb1e6", 4611686018427387904L)) {
            return (ScheduledExecutorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "581a751759fe56ec0c21cfe9291fb1e6");
        }
        String prefixName = prefixPoolName(name);
        if (threadFactory == null) {
            scheduledExecutorService = Jarvis.newScheduledThreadPool(prefixName, nThreads);
        } else {
            // Jarvis's factory-aware variant, with its own patch hook
            Object[] jarvisArgs = {prefixName, Integer.valueOf(nThreads), threadFactory};
            ChangeQuickRedirect jarvisRedirect = Jarvis.redirectTarget;
            if (PatchProxy.isSupport(jarvisArgs, null, jarvisRedirect, true, "202fe984f789c06917366fbf25848037", 4611686018427387904L)) {
                scheduledExecutorService = (ScheduledExecutorService) PatchProxy.accessDispatch(jarvisArgs, null, jarvisRedirect, true, "202fe984f789c06917366fbf25848037");
            } else {
                scheduledExecutorService = ThreadPoolManager.getInstance().newScheduledThreadPool(prefixName, nThreads, threadFactory, null);
            }
        }
        // Executors.newScheduledThreadPool throws IllegalArgumentException when nThreads is
        // negative. It accepts zero.
        if (scheduledExecutorService == null) {
            return threadFactory == null ? Executors.newScheduledThreadPool(nThreads) : Executors.newScheduledThreadPool(nThreads, threadFactory);
        }
        return scheduledExecutorService;
    }

    /**
     * Here the parameter named handler is a ThreadFactory. Whether it is null decides which Jarvis
     * overload is called and which ThreadPoolExecutor constructor the fallback uses.
     */
    public static ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory handler) {
        ThreadPoolExecutor threadPoolExecutor;
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        Object[] objArr = {name, Integer.valueOf(corePoolSize), Integer.valueOf(maximumPoolSize), new Long(keepAliveTime), unit, workQueue, handler};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a6eea309a6cc1b498a3dfc692882a9ef", 4611686018427387904L)) {
            return (ThreadPoolExecutor) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a6eea309a6cc1b498a3dfc692882a9ef");
        }
        String prefixName = prefixPoolName(name);
        if (handler == null) {
            threadPoolExecutor = Jarvis.newThreadPoolExecutor(prefixName, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        } else {
            threadPoolExecutor = Jarvis.newThreadPoolExecutor(prefixName, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        }
        // The fallback constructor throws IllegalArgumentException when corePoolSize is below
        // zero, maximumPoolSize is zero or less, maximumPoolSize is below corePoolSize, or
        // keepAliveTime is negative. It throws NullPointerException when unit or workQueue is
        // null.
        if (threadPoolExecutor == null) {
            return handler == null ? new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue) : new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        }
        return threadPoolExecutor;
    }

    /**
     * Gives the thread name used by newThread. String concatenation turns a null name into
     * "xm_t_null" rather than throwing.
     */
    public static String prefixThreadName(String name) {
        Object[] objArr = {name};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8f71bd70d0f19af2e38e6cdda90b8021", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8f71bd70d0f19af2e38e6cdda90b8021");
        }
        return THREAD_PREFIX + name;
    }

    /**
     * Gives the pool name used by every executor method. A null name becomes "xm_p_null", and an
     * empty name leaves just the prefix.
     */
    public static String prefixPoolName(String name) {
        Object[] objArr = {name};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "719edb199190269652416015842717c3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "719edb199190269652416015842717c3");
        }
        return POOL_PREFIX + name;
    }
}
