/*
 * Publishes event objects to the shared bus from EventBusHolder, after a static, process-wide
 * EventInterceptor gets the chance to swallow each one. post(Object) forwards to the two-argument
 * post, which skips delivery when the interceptor returns true. postAsync hands the same post call
 * to TaskRunner instead of running it in the caller's call. When AppConfig.isDebug is set, an
 * exception thrown by the bus reaches the caller; otherwise it is caught and its stack trace goes
 * through LogUtils2.
 */
package com.meituan.banma.base.common.model;

import com.meituan.banma.base.common.AppConfig;
import com.meituan.banma.base.common.TaskRunner;
import com.meituan.banma.base.common.bus.EventBusHolder;
import com.meituan.banma.base.common.log.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class EventPoster {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag for stack traces of failed posts; LogUtils2 drops any message whose tag is empty, so
     * this must stay non-empty.
     */
    final static String TAG = "a";

    /**
     * Because this is static, one interceptor is shared by every subclass and instance; while it
     * is null, every event goes to the bus.
     */
    static EventInterceptor interceptor;

    public static void setInterceptor(EventInterceptor interceptor) {
        EventPoster.interceptor = interceptor;
    }

    public final void post(Object event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "937809f687d9e67d03529a40f4ae69b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "937809f687d9e67d03529a40f4ae69b9");
        } else {
            post(event, true);
        }
    }

    public final void post(Object event, boolean sticky) {
        if (PatchProxy.isSupport(new Object[]{event, (byte) 1}, this, changeQuickRedirect, false, "87512127a492031af5a91e3d7ac30862", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event, (byte) 1}, this, changeQuickRedirect, false, "87512127a492031af5a91e3d7ac30862");
            return;
        }
        // Short-circuiting means intercept is called only when an interceptor is set; a true
        // result consumes the event, so the bus never sees it.
        boolean needIntercept = interceptor != null && interceptor.intercept(event);

        if (!needIntercept) {
            // With isDebug on, the exception is left uncaught so that it surfaces at the caller.
            if (AppConfig.isDebug) {
                EventBusHolder.getInstance().post(event);
            } else {
                try {
                    EventBusHolder.getInstance().post(event);
                } catch (Exception e) {
                    // The stack trace goes to the LogPrinter handler when one is set; otherwise
                    // it is printed only while logging is enabled.
                    LogUtils2.logStackTrace(TAG, e);
                }
            }
        }
    }

    public final void postAsync(final Object event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "72f0bb67d67d87d9b01c6e33c6e1fb03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "72f0bb67d67d87d9b01c6e33c6e1fb03");
        } else {
            // The anonymous Runnable captures the event, so interception and delivery happen
            // later, when TaskRunner runs it, rather than within this call.
            TaskRunner.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8332dfbc2a04de9267f9ddadbbe82c83", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8332dfbc2a04de9267f9ddadbbe82c83");
                    } else {
                        post(event);
                    }
                }
            });
        }
    }
}
