/*
 * Runs tasks on one background HandlerThread owned by a lazily created singleton. start() launches
 * the thread and sets started, but the Handler is built only by a later getInstance() call that
 * finds started true and ready false. Until ready is set, post and postDelayed discard tasks, and
 * postDelayed keeps rescheduling its task at a fixed interval. quit() clears both flags and ends
 * the looper; release() also drops the singleton.
 */
package com.meituan.crashreporter.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 根据信号旗来判断
 */
public class ThreadManager {
    public static ChangeQuickRedirect quickRedirect;
    private static volatile ThreadManager instance;

    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * ready means handler can take tasks; started means handlerThread is running. getInstance
     * treats "started but not ready" as a handler still to be made.
     */
    public volatile boolean ready;
    public volatile boolean started;

    public ThreadManager() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "591a18c8abf806b7d18a293bf06d6c82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "591a18c8abf806b7d18a293bf06d6c82");
            return;
        }
        ready = false;
    }

    public final void start() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cc7cd2962172e74673437983bf5e346d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cc7cd2962172e74673437983bf5e346d");
            return;
        }
        handlerThread = new HandlerThread("ThreadManager");
        handlerThread.start();
        started = true;
    }


    public final void createHandler() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9b07ed60dc49483fc116085f08341076", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9b07ed60dc49483fc116085f08341076");
            return;
        }
        // Requires start() to have run first, since handlerThread is null before that. getLooper
        // waits until the new thread has prepared its looper, so the Handler is bound to that
        // thread.
        handler = new Handler(handlerThread.getLooper());
        ready = true;
    }

    public static ThreadManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "caade55fe61992f4f28e07f56d288e36", 4611686018427387904L)) {
            return (ThreadManager) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "caade55fe61992f4f28e07f56d288e36");
        }
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        // Handler creation is deferred to here, so a caller that ran start() gets a ready manager
        // from its next getInstance().
        if (instance.started && !instance.ready)
            instance.createHandler();
        return instance;
    }


    public final void post(SafeRunnable task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, quickRedirect, false, "edd8de08de694ce24670feeace2f2d62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, quickRedirect, false, "edd8de08de694ce24670feeace2f2d62");
            return;
        }
        // Before the handler is ready, the task is discarded rather than queued.
        if (ready && handler != null)
            handler.post(task);
    }

    public final void postDelayed(final SafeRunnable task, final long delayed, final long interval) {
        if (PatchProxy.isSupport(new Object[]{task, new Long(delayed), new Long(interval)}, this, quickRedirect, false, "225bb950a90d124a52a251133f3c4faa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{task, new Long(delayed), new Long(interval)}, this, quickRedirect, false, "225bb950a90d124a52a251133f3c4faa");
            return;
        }
        if (!ready || handler == null)
            return;
        // After each run, the wrapper reposts itself through the current handler. For example,
        // delayed 1000 and interval 5000 run the task at about 1 s, 6 s, 11 s and so on. The
        // interval counts from the end of each run, so a slow task pushes later runs back.
        Runnable r = new Runnable() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "24a29810ebac83ee3dd6fa592c8fee95", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "24a29810ebac83ee3dd6fa592c8fee95");
                    return;
                }
                task.run();
                getHandler(ThreadManager.this).postDelayed(this, interval);
            }
        };
        handler.postDelayed(r, delayed);
    }

    public static Handler getHandler(ThreadManager threadManager) {
        return threadManager.handler;
    }

    public final void quit() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3a604b8dd01339ce34891ea5a16dabb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3a604b8dd01339ce34891ea5a16dabb8");
            return;
        }
        // The flags drop first, so post and postDelayed stop accepting work. The handler field is
        // kept, so a repeating task reposts to a looper that has quit, and the post is rejected.
        started = false;
        ready = false;
        if (handlerThread != null)
            handlerThread.quit();
    }

    public static void release() {
        if (PatchProxy.isSupport(new Object[]{}, null, quickRedirect, true, "5b988ed1c551e9b4a22afea912aeff6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, null, quickRedirect, true, "5b988ed1c551e9b4a22afea912aeff6d");
            return;
        }
        if (instance != null)
            instance.quit();
        // After release, the next getInstance() builds a new manager that needs start() again
        // before it accepts tasks.
        instance = null;
    }
}
