/*
 * Holds process-wide AOP setup in one instance that is created eagerly. Callers set the action
 * callback, config provider, event listener and biz type, then call init to register the activity
 * tracker and keep the application context; the overload with a monitor id also creates a
 * reporter. createRequest builds an interceptor from whatever values are set at that moment. init,
 * setDebugMode, reportMessage and createRequest first ask the patch hook whether to divert, and
 * return early if it does.
 */
package com.meituan.qcs.android.aop;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.aop.interfaces.AopActionCallback;
import com.meituan.qcs.android.aop.interfaces.AopConfigProvider;
import com.meituan.qcs.android.aop.interfaces.AopEventListener;
import com.meituan.qcs.android.aop.model.AopData;
import com.meituan.qcs.android.aop.utils.ActivityTracker;
import com.meituan.qcs.android.aop.utils.MonitorReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AopHolder {
    /**
     * Stays null until init(Application, int) runs, so setDebugMode and reportMessage do nothing
     * before then.
     */
    @Nullable
    MonitorReporter reporter;
    /**
     * Static hook target passed to every PatchProxy check; when a check succeeds, the method body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static AopHolder INSTANCE = new AopHolder();
    @Nullable
    public AopEventListener config;
    @Nullable
    public AopActionCallback listener;
    @Nullable
    public AopConfigProvider logger;
    @Nullable
    public Context context;
    public String bizType;

    /**
     * The constants list the expected biz type strings, but setBizType takes a plain String and
     * does not check it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BizType {
        String BIZTYPE_KUAI = "kuai";
        String BIZTYPE_PASSENGER = "passenger";
        String BIZTYPE_TAXI = "taxi";
    }

    public static AopHolder getInstance() {
        return INSTANCE;
    }

    public final void setListener(@Nullable AopActionCallback listener) {
        this.listener = listener;
    }

    public final void setLogger(@Nullable AopConfigProvider logger) {
        this.logger = logger;
    }

    public final void setBizType(String bizType) {
        this.bizType = bizType;
    }

    // The reporter is created with the monitor id passed in.
    public final void init(Application application, int monitorId) {
        // The patch hook is handed monitorId, in line with the reporter below.
        if (PatchProxy.isSupport(new Object[]{application, monitorId}, this, changeQuickRedirect, false, "490082c22bf1a9ad202c433ba0fadc2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{application, monitorId}, this, changeQuickRedirect, false, "490082c22bf1a9ad202c433ba0fadc2e");
            return;
        }

        // Running the one-argument init first registers the tracker and sets context before the
        // reporter is built.
        init(application);
        reporter = new MonitorReporter(application, monitorId);
    }

    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, false, "8ef4585c1859f39225eb5d7a58d16b67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, false, "8ef4585c1859f39225eb5d7a58d16b67");
            return;
        }

        // From here the tracker singleton receives lifecycle events for every activity; getContext
        // returns null until this line's method has run.
        application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        context = application;
    }

    public final void setDebugMode(boolean debugMode) {
        // The boolean reaches the hook as byte 1 or 0.
        if (PatchProxy.isSupport(new Object[]{debugMode ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b331064523f752f1781fe781c1065b55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{debugMode ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "b331064523f752f1781fe781c1065b55");
            return;
        }

        // Without a reporter the flag is dropped rather than stored, so setDebugMode only takes
        // effect after init(Application, int).
        if (reporter != null) {
            reporter.setDebugEnabled(debugMode);
        }
    }

    @Nullable
    public final Context getContext() {
        return this.context;
    }

    public final void reportMessage(AopData messageModel, String url) {
        if (PatchProxy.isSupport(new Object[]{messageModel, url}, this, changeQuickRedirect, false, "cdd624499d69ef37e6c446bd93d17e22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{messageModel, url}, this, changeQuickRedirect, false, "cdd624499d69ef37e6c446bd93d17e22");
            return;
        }

        if (reporter != null) {
            reporter.reportMessage(messageModel, url);
        }
    }

    @Nullable
    public final AopInterceptor createRequest(boolean fg) {
        if (PatchProxy.isSupport(new Object[]{fg ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "984cbd44f04d76dff0ff55b9b52a8eba", 4611686018427387904L)) {
            // When the hook handles the call, its result is cast and returned instead of a new
            // interceptor.
            return (AopInterceptor) PatchProxy.accessDispatch(new Object[]{fg ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "984cbd44f04d76dff0ff55b9b52a8eba");
        }

        // Passes the current field values, so a setter called afterwards does not change an
        // interceptor already built.
        return new AopInterceptor(this.listener, this.logger, this.bizType, fg);
    }

    /**
     * config is not handed to createRequest; it is only read back through getConfig.
     */
    public final void setConfig(@Nullable AopEventListener aopEventListener) {
        this.config = aopEventListener;
    }

    @Nullable
    public final AopEventListener getConfig() {
        return this.config;
    }
}
