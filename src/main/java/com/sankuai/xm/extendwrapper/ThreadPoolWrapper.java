/*
 * Each overridden ThreadPoolService method forwards its call to whatever service is held in the
 * static volatile sTarget, so callers can use the one process-wide wrapper from getInstance
 * whatever implementation backs it. Each method first asks PatchProxy.isSupport whether a redirect
 * exists for it; if so, PatchProxy.accessDispatch handles the call and the rest of the body is
 * skipped. Otherwise the method reads sTarget once into a local, logs and does nothing when it is
 * null, and logs any Exception thrown by the target instead of passing it on. isPoolActive, the
 * one override with a result, answers false in both of those cases. No call order is enforced:
 * calls made while sTarget is null are dropped, not queued for later.
 */
package com.sankuai.xm.extendwrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.log.LogUtils2;
import com.sankuai.xm.threadpool.ThreadPoolService;

public class ThreadPoolWrapper implements com.sankuai.xm.threadpool.ThreadPoolService {
    /**
     * Passed to PatchProxy.isSupport by every guarded method, together with that method's own
     * string key; the method's own body runs only when isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag under which every caught exception is logged.
     */
    public static final String TAG = "ThreadPoolWrapper";
    /**
     * Shared by all forwarding methods and read without a lock; volatile makes a store from one
     * thread visible to the next read on any other thread. Nothing in this class assigns it, so it
     * holds whatever was last stored from outside, possibly null.
     */
    public static volatile ThreadPoolService sTarget;
    /**
     * Created once, lazily, by getInstance.
     */
    private static ThreadPoolWrapper sInstance;

    /**
     * Returns the single wrapper, or whatever a patch redirect returns. It uses double-checked
     * locking: the outer null test skips the class lock once the instance exists, and the test
     * inside the lock handles threads that raced past the outer test.
     */
    public static ThreadPoolWrapper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static form of the guard: it passes null as the receiver and true, where the instance
        // methods pass this and false.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "189698f5cc7fa6c3d1b2250262b1941c", 4611686018427387904L)) {
            return (ThreadPoolWrapper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "189698f5cc7fa6c3d1b2250262b1941c");
        }
        if (sInstance == null) {
            synchronized (ThreadPoolWrapper.class) {
                // Rechecked under the lock so a thread that waited while another thread created
                // the instance does not replace it with a second one.
                if (sInstance == null) {
                    sInstance = new ThreadPoolWrapper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns sTarget as it stands; the forwarding methods below read the field directly instead.
     */
    private ThreadPoolService getTarget() {
        return sTarget;
    }

    @Override // com.sankuai.xm.threadpool.ThreadPoolService
    public final void shutdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // With a redirect, the patched code replaces the whole body, including the null check and
        // the exception logging below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "123f10b21e9ce538af1aa11063519c54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "123f10b21e9ce538af1aa11063519c54");
            return;
        }
        try {
            // Read into a local once so the null test and the call use the same reference even if
            // another thread changes sTarget in between.
            ThreadPoolService target = sTarget;
            if (target == null) {
                // A null target makes this call a logged no-op; no exception reaches the caller.
                LogUtils2.log("ThreadPoolWrapper::shutdown sTarget null");
            } else {
                target.shutdown();
            }
        } catch (Exception e) {
            // Catches Exception, not Throwable, so an Error from the target still propagates; any
            // exception is logged under TAG and swallowed, and the caller cannot tell that the
            // call failed.
            LogUtils2.logException(e, TAG);
        }
    }

    @Override // com.sankuai.xm.threadpool.ThreadPoolService
    public final void removeTask(Runnable runnable) {
        // The argument array mirrors the parameter list in order so a redirect receives the same
        // values.
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f1b26ce2f1d732fe989c2a9142bdb7d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f1b26ce2f1d732fe989c2a9142bdb7d5");
            return;
        }
        try {
            ThreadPoolService target = sTarget;
            if (target == null) {
                LogUtils2.log("ThreadPoolWrapper::removeTask sTarget null");
            } else {
                target.removeTask(runnable);
            }
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override // com.sankuai.xm.threadpool.ThreadPoolService
    public final void removeTaskDelayed(Runnable runnable, long delay) {
        // The long delay is boxed because the array holds Object values only.
        Object[] objArr = {runnable, new Long(delay)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c76df487334ed1415deba66c681218e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c76df487334ed1415deba66c681218e1");
            return;
        }
        try {
            ThreadPoolService target = sTarget;
            if (target == null) {
                LogUtils2.log("ThreadPoolWrapper::removeTaskDelayed sTarget null");
            } else {
                // The delay is passed through unchanged; its unit and any range check are left to
                // the target.
                target.removeTaskDelayed(runnable, delay);
            }
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override // com.sankuai.xm.threadpool.ThreadPoolService
    public final void submitTask(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc338e241d4a6800ff5033bd5aa10207", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc338e241d4a6800ff5033bd5aa10207");
            return;
        }
        try {
            ThreadPoolService target = sTarget;
            if (target == null) {
                LogUtils2.log("ThreadPoolWrapper::submitTask sTarget null");
            } else {
                // A null runnable is not rejected here; it reaches the target as is.
                target.submitTask(runnable);
            }
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override // com.sankuai.xm.threadpool.ThreadPoolService
    public final void submitTaskDelayed(Runnable runnable, long delay) {
        Object[] objArr = {runnable, new Long(delay)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2723e4ddb27859c4909482ea63b743e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c2723e4ddb27859c4909482ea63b743e");
            return;
        }
        try {
            ThreadPoolService target = sTarget;
            if (target == null) {
                LogUtils2.log("ThreadPoolWrapper::submitTaskDelayed sTarget null");
            } else {
                target.submitTaskDelayed(runnable, delay);
            }
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override // com.sankuai.xm.threadpool.ThreadPoolService
    public final void executeOnPool(int type, Runnable runnable) {
        // Integer.valueOf boxes the pool type; the value is not checked, so any int reaches the
        // target.
        Object[] objArr = {Integer.valueOf(type), runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f55472fa0e4e6015ba0cb0f615a4f2ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f55472fa0e4e6015ba0cb0f615a4f2ed");
            return;
        }
        try {
            ThreadPoolService target = sTarget;
            if (target == null) {
                LogUtils2.log("ThreadPoolWrapper::executeOnPool sTarget null");
            } else {
                target.executeOnPool(type, runnable);
            }
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override // com.sankuai.xm.threadpool.ThreadPoolService
    public final void executeOnPoolDelayed(int type, Runnable runnable, long delay) {
        Object[] objArr = {Integer.valueOf(type), runnable, new Long(delay)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "65d2fb73cdd5ac68410a85c68011026b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "65d2fb73cdd5ac68410a85c68011026b");
            return;
        }
        try {
            ThreadPoolService target = sTarget;
            if (target == null) {
                LogUtils2.log("ThreadPoolWrapper::executeOnPoolDelayed sTarget null");
            } else {
                target.executeOnPoolDelayed(type, runnable, delay);
            }
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override // com.sankuai.xm.threadpool.ThreadPoolService
    public final void executeWithPriority(int type, int priority, Runnable runnable) {
        Object[] objArr = {Integer.valueOf(type), Integer.valueOf(priority), runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5f5f4187788141247204a83c632294d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5f5f4187788141247204a83c632294d");
            return;
        }
        try {
            ThreadPoolService target = sTarget;
            if (target == null) {
                LogUtils2.log("ThreadPoolWrapper::executeWithPriority sTarget null");
            } else {
                target.executeWithPriority(type, priority, runnable);
            }
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override // com.sankuai.xm.threadpool.ThreadPoolService
    public final void executeWithPriorityDelayed(int type, int priority, Runnable runnable, long delay) {
        // Four values are boxed in parameter order: type, priority, runnable, delay.
        Object[] objArr = {Integer.valueOf(type), Integer.valueOf(priority), runnable, new Long(delay)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d24272e5308ae3b6cc65e96ee0e1c747", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d24272e5308ae3b6cc65e96ee0e1c747");
            return;
        }
        try {
            ThreadPoolService target = sTarget;
            if (target == null) {
                LogUtils2.log("ThreadPoolWrapper::executeWithPriorityDelayed sTarget null");
            } else {
                target.executeWithPriorityDelayed(type, priority, runnable, delay);
            }
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override // com.sankuai.xm.threadpool.ThreadPoolService
    public final void setThreadCount(int count) {
        Object[] objArr = {Integer.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6bea6fcfb5463a4b3f0c284a64dd58ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6bea6fcfb5463a4b3f0c284a64dd58ba");
            return;
        }
        try {
            ThreadPoolService target = sTarget;
            if (target == null) {
                LogUtils2.log("ThreadPoolWrapper::setThreadCount sTarget null");
            } else {
                // count is forwarded without a range check, so zero or negative values reach the
                // target.
                target.setThreadCount(count);
            }
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override // com.sankuai.xm.threadpool.ThreadPoolService
    public final boolean isPoolActive(String name, int type) {
        Object[] objArr = {name, Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b5cfc208252bf0a7e7b1cdb02f388edf", 4611686018427387904L)) {
            // The patched result comes back as an Object and is cast to Boolean and unboxed, so a
            // redirect has to yield a non-null Boolean.
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b5cfc208252bf0a7e7b1cdb02f388edf")).booleanValue();
        }
        try {
            ThreadPoolService target = sTarget;
            if (target == null) {
                LogUtils2.log("ThreadPoolWrapper::isPoolActive sTarget null");
                // A missing target answers false, so a caller cannot tell an absent service from
                // an inactive pool.
                return false;
            }
            return target.isPoolActive(name, type);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
            // A throwing target also answers false, for the same reason.
            return false;
        }
    }
}
