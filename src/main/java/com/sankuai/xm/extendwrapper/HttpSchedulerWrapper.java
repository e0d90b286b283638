/*
 * Forwards HTTP request scheduling to a replaceable static HttpScheduler target installed by
 * WrapperInitializer, so callers keep one wrapper instance no matter when the network service is
 * set. Each method lets a Robust patch take the call first, then reads target once. A request is
 * dropped with a log line if no target is installed. Any Exception the target throws is logged and
 * swallowed, so callers never see an error.
 */
package com.sankuai.xm.extendwrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.log.LogUtils2;
import com.sankuai.xm.network.HttpRequest;
import com.sankuai.xm.network.HttpScheduler;

/**
 * HttpScheduler代理类
 * Robust替换代码时Hack对象
 */
public class HttpSchedulerWrapper implements HttpScheduler {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "HttpSchedulerWrapper";

    /**
     * The real scheduler; volatile so a target installed on one thread is used by requests made
     * from other threads.
     */
    public static volatile HttpScheduler target;

    private static HttpSchedulerWrapper sInstance;

    /**
     * Double-checked creation: the unlocked check avoids locking once the instance exists, and the
     * locked recheck keeps two first callers from both constructing it.
     */
    public static HttpSchedulerWrapper getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "cf378b8dc68f25883df4d0d681479690", 4611686018427387904L)) {
            return (HttpSchedulerWrapper) PatchProxy.accessDispatch(args, null, redirect, true, "cf378b8dc68f25883df4d0d681479690");
        }
        if (sInstance == null) {
            synchronized (HttpSchedulerWrapper.class) {
                if (sInstance == null) {
                    sInstance = new HttpSchedulerWrapper();
                }
            }
        }
        return sInstance;
    }


    private HttpScheduler getTarget() {
        return target;
    }

    /**
     * Hands request to the target's executeRequest. A request issued before a target is installed
     * is discarded, not retried.
     */
    @Override
    public final void executeRequest(HttpRequest request) {
        Object[] args = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e9395654999aff2c0a674496d1346d78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e9395654999aff2c0a674496d1346d78");
            return;
        }
        try {
            HttpScheduler target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("HttpSchedulerWrapper::executeRequest sTarget null");
                return;
            }
            target.executeRequest(request);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    /**
     * Forwards to the target's one-argument postRequest; like executeRequest, it silently drops
     * the request when no target exists.
     */
    @Override
    public final void postRequest(HttpRequest request) {
        Object[] args = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1ee42fc1828af0415d4515502d341c71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1ee42fc1828af0415d4515502d341c71");
            return;
        }
        try {
            HttpScheduler target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("HttpSchedulerWrapper::postRequest sTarget null");
                return;
            }
            target.postRequest(request);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }

    /**
     * delay is forwarded unchanged; the wrapper neither checks its range nor waits itself.
     */
    @Override
    public final void postRequest(HttpRequest request, int delay) {
        Object[] args = {request, delay};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "232ebb92f53f769b3b3366be241d13a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "232ebb92f53f769b3b3366be241d13a0");
            return;
        }
        try {
            HttpScheduler target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("HttpSchedulerWrapper::postRequest sTarget null");
                return;
            }
            target.postRequest(request, delay);
        } catch (Exception e) {
            LogUtils2.logException(e, TAG);
        }
    }
}
